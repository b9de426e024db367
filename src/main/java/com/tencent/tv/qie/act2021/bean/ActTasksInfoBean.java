/*
 * Holds an id, a nickname and a heat value, all as Strings, behind plain getters and setters.
 */
package com.tencent.tv.qie.act2021.bean;

import java.io.Serializable;

public class ActTasksInfoBean implements Serializable {
    private String uid;
    private String nickname;
    /**
     * A String, so any arithmetic on it needs parsing and a null check by the caller.
     */
    private String heat_num;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeat_num() {
        return heat_num;
    }

    public void setHeat_num(String heat_num) {
        this.heat_num = heat_num;
    }
}
