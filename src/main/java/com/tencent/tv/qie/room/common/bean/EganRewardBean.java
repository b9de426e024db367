/*
 * Reward response mapped by fastjson. reward_exp, user_silver and reward_silver map to camelCase
 * fields, while code and message bind under their own names.
 */
package com.tencent.tv.qie.room.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EganRewardBean implements Serializable {

    /**
     * 经验
     */
    @JSONField(name = "reward_exp")
    public int rewardExp;
    @JSONField(name = "user_silver")
    public int userSilver;

    public int code;
    public String message;

    /**
     * 奖励积分
     */
    @JSONField(name = "reward_silver")
    public int rewardSilver;
}
