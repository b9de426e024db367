/*
 * Describes a daily fan reward as a prop id, gift id and prop count, all kept as strings and
 * mapped from snake_case keys.
 */
package com.tencent.tv.qie.room.fancard.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class FansDailyRewardBean implements Serializable {

    @JSONField(name = "prop_id")
    public String propId;

    @JSONField(name = "gift_id")
    public String giftId;

    @JSONField(name = "prop_num")
    public String propNum;
}
