/*
 * Serializable winner record with a nickname, a string uid and an int team_cvalue, accessed
 * through getters and setters.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class BattleWinnerInfoBean implements Serializable {

    /**
     * An int here, unlike the String team_cvalue in BattleTeamInfoBean.
     */
    private int team_cvalue;

    private String nickname;

    private String uid;

    public String getNickname() {
        return nickname;
    }

    public int getTeam_cvalue() {
        return team_cvalue;
    }

    public String getUid() {
        return uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTeam_cvalue(int team_cvalue) {
        this.team_cvalue = team_cvalue;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
