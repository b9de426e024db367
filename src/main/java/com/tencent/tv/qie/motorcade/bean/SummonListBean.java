/*
 * Holds one summon entry as parsed by fastjson, and SummonListResponseBean supplies a list of
 * these entries. Each @JSONField name attribute decides which JSON key fills the field, so keys
 * such as last_time or summon_status differ from the Java field names. The nested Captain type
 * carries only the captain's nickname.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SummonListBean implements Serializable {

    @JSONField(name = "captain")
    private Captain captain;
    @JSONField(name = "carId")
    private String carId;
    @JSONField(name = "flag")
    private String flag;
    /**
     * Mapped from last_time; it stays 0 when the key is absent, because a long field defaults to
     * 0.
     */
    @JSONField(name = "last_time")
    private long lastTime;
    @JSONField(name = "name")
    private String name;
    /**
     * summonCompleteNum and summonNum come from separate keys and nothing here relates them; each
     * reads 0 when its key is missing.
     */
    @JSONField(name = "summon_complete_num")
    private int summonCompleteNum;
    @JSONField(name = "summon_icon")
    private String summonIcon;
    @JSONField(name = "summon_id")
    private String summonId;
    @JSONField(name = "summon_num")
    private int summonNum;
    @JSONField(name = "summon_status")
    private int summonStatus;

    public Captain getCaptain() {
        return captain;
    }

    public void setCaptain(Captain captain) {
        this.captain = captain;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSummonCompleteNum() {
        return summonCompleteNum;
    }

    public void setSummonCompleteNum(int summonCompleteNum) {
        this.summonCompleteNum = summonCompleteNum;
    }

    public String getSummonIcon() {
        return summonIcon;
    }

    public void setSummonIcon(String summonIcon) {
        this.summonIcon = summonIcon;
    }

    public String getSummonId() {
        return summonId;
    }

    public void setSummonId(String summonId) {
        this.summonId = summonId;
    }

    public int getSummonNum() {
        return summonNum;
    }

    public void setSummonNum(int summonNum) {
        this.summonNum = summonNum;
    }

    public int getSummonStatus() {
        return summonStatus;
    }

    public void setSummonStatus(int summonStatus) {
        this.summonStatus = summonStatus;
    }

    /**
     * This is the nested object under the captain key; only nickname is mapped to a field, so no
     * other key in that object is stored here.
     */
    public static class Captain {

        @JSONField(name = "nickname")
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
