/*
 * Mutable serializable entry with nine private string fields, each read and written through a
 * plain getter and setter; no method converts or checks a value.
 */
package com.evmeto.lib.xdanmuku.bean;

import java.io.Serializable;

public class RankListBean implements Serializable {

    private String uid;
    private String strength;
    private String crk;
    private String lrk;
    private String gold;
    private String nickName;
    private String imageIcon;
    private String level;
    private String rs;
    public String getCrk() {
        return crk;
    }

    public String getGold() {
        return gold;
    }

    public String getImageIcon() {
        return imageIcon;
    }

    public String getLevel() {
        return level;
    }

    public String getLrk() {
        return lrk;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRs() {
        return rs;
    }

    public String getStrength() {
        return strength;
    }

    public String getUid() {
        return uid;
    }

    public void setCrk(String crk) {
        this.crk = crk;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setImageIcon(String imageIcon) {
        this.imageIcon = imageIcon;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLrk(String lrk) {
        this.lrk = lrk;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRs(String rs) {
        this.rs = rs;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // Only four of the nine fields are printed: uid, nickName, strength and gold. Two entries
        // that differ only in crk, lrk, imageIcon, level or rs therefore give the same text.
        return "RankListBean{" +
                "uid='" + uid + '\'' +
                ", nickName='" + nickName + '\'' +
                ", strength='" + strength + '\'' +
                ", gold='" + gold + '\'' +
                '}';
    }
}
