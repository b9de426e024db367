/*
 * Serializable entry for one user in a team's gift list, holding a nickname, an int uid, an int
 * key and a text value cvalue.
 */
package com.tencent.tv.qie.room.normal.bean;

import java.io.Serializable;

public class BattleTeamGiftListBean implements Serializable {
    /**
     * cvalue stays a String beside the int key, so callers that need a number must parse it.
     */
    private String cvalue;
    private int key;
    private String nickname;
    private int uid;

    public String getCvalue() {
        return cvalue;
    }

    public int getKey() {
        return key;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setCvalue(String cvalue) {
        this.cvalue = cvalue;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
