/*
 * Describes a task bound from short JSON keys: tid, text, a, ps and pss map to id, text, times,
 * reward_times and reward_yuwan; parseJson hands the string to fastjson.
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

public class TaskBean {

    @JSONField(name = "tid")
    public int id;
    @JSONField(name = "text")
    public String text;
    @JSONField(name = "a")
    public int times;
    @JSONField(name = "ps")
    public int reward_times;


    @JSONField(name = "pss")
    public String reward_yuwan;


    public static TaskBean parseJson(String str){
        return  JSON.parseObject(str,TaskBean.class);
    }
}
