/*
 * Serializable holder of a round id mapped from round_id, a single EggLevelBean for the user and a
 * list of EggLevelBean configuration entries.
 */
package com.tencent.tv.qie.room.model.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class OnlineRewardBean implements Serializable {

    @JSONField(name = "round_id")
    private String roundId;

    public EggLevelBean userOnlineLevel;
    public List<EggLevelBean> onlineLevelConfig;

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }
}
