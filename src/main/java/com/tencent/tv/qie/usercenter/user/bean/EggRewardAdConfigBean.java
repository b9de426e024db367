/*
 * Holds a response parsed by fastjson: a list of history entries, a next time, a round ID and a
 * status. Each field is read from the snake_case JSON key named in its JSONField annotation. The
 * getters and setters read and write the fields unchanged.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so instances can travel in an Intent or Bundle. The nested history
 * entries implement it too, because serializing the list requires every element to be
 * serializable.
 */
public class EggRewardAdConfigBean implements Serializable {

    @JSONField(name = "egg_history")
    private List<EggHistoryBean> eggHistory;

    @JSONField(name = "next_time")
    private long nextTime;

    @JSONField(name = "round_id")
    private String roundId;

    @JSONField(name = "status")
    private int status;

    public List<EggHistoryBean> getEggHistory() {
        return eggHistory;
    }

    public void setEggHistory(List<EggHistoryBean> eggHistory) {
        this.eggHistory = eggHistory;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public String getRoundId() {
        return roundId;
    }

    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class EggHistoryBean implements Serializable {
        /**
         * If the JSON leaves out egg or ex, the field keeps the primitive default of 0.
         */
        @JSONField(name = "egg")
        private int egg;
        @JSONField(name = "ex")
        private int ex;

        public int getEgg() {
            return egg;
        }

        public void setEgg(int egg) {
            this.egg = egg;
        }

        public int getEx() {
            return ex;
        }

        public void setEx(int ex) {
            this.ex = ex;
        }
    }
}
