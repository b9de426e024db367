/*
 * One betting option of a GuessGoingBean; its count is a String here but an int in the room-side
 * OddsBean.
 */
package com.tencent.tv.qie.guess.author.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class GuessOddsBean implements Serializable {
    @JSONField(name = "option_id")
    public String optionId;
    @JSONField(name = "option_name")
    public String optionName;
    @JSONField(name = "total_count")
    public String totalCount; // 该选项下注数量
}
