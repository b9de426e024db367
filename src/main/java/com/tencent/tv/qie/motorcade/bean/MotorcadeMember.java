/*
 * Holds one motorcade member as fastjson maps it: uid, nickname, user level, fan card name and
 * icon, the nobel_level code, power and role. It is embedded as the captain of MotorcadeInfoBean,
 * the user of MotorcadeNews, the entries of the member and online lists and the payload of detail
 * and management rows, so a change to a key or type here affects each of them.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class MotorcadeMember implements Serializable {

    @JSONField(name = "fans_card")
    private String fansCard;

    @JSONField(name = "fans_icon")
    private String fansIcon;

    @JSONField(name = "level")
    private int level;

    @JSONField(name = "nickname")
    private String nickname;

    @JSONField(name = "nobel_level")
    private int nobelLevel;

    @JSONField(name = "power")
    private int power;

    /**
     * role is a raw int code; this class defines no constants for its values and stores any number
     * sent.
     */
    @JSONField(name = "role")
    private int role;

    @JSONField(name = "uid")
    private String uid;

    public String getFansCard() {
        return fansCard;
    }

    public void setFansCard(String fansCard) {
        this.fansCard = fansCard;
    }

    public String getFansIcon() {
        return fansIcon;
    }

    public void setFansIcon(String fansIcon) {
        this.fansIcon = fansIcon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNobelLevel() {
        return nobelLevel;
    }

    public void setNobelLevel(int nobelLevel) {
        this.nobelLevel = nobelLevel;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
