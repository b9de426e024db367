/*
 * Holds a pay-type switch as the string status, plus a long count read from "prop_num".
 */
package tv.douyu.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GuessCoinPayTypeBean implements Serializable {
    public String status;// 0禁止 1允许
    @JSONField(name = "prop_num")
    public long propNum;// 斗鱼币
}
