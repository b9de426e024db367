/*
 * Wraps the list under the result key as MyKaipanItemBean records.
 */
package tv.douyu.guess.mvc.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class MyKaipanDetailBean implements Serializable {


    @JSONField(name = "result")
    public List<MyKaipanItemBean> kaipanRecordList;
}
