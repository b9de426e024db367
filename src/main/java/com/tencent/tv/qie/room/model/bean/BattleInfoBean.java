/*
 * Serializable record of one match: a game id, a winning team string, a type code and nested team
 * and winner beans, exposed through getters and setters. Two static fields hold a current id and a
 * current bean that are shared by every instance.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class BattleInfoBean implements Serializable {

    /**
     * Static, so it is shared by all instances, belongs to no particular bean and is not written
     * by Java serialization.
     */
    public static String id;//竞猜的id

    public static BattleInfoBean currentBean;//竞猜信息

    private String game_id;

    private String win_team;

    /**
     * The accessors are named getType and setType, so any getter/setter-based mapping sees this
     * property as type, not mType.
     */
    private int mType;

    private BattleTeamInfoBean teama;

    private BattleTeamInfoBean teamb;

    private BattleWinnerInfoBean win_user;

    private BattleWinnerInfoBean win_anchor;

    public String getGame_id() {
        return game_id;
    }

    public BattleTeamInfoBean getTeama() {
        return teama;
    }

    public BattleTeamInfoBean getTeamb() {
        return teamb;
    }

    public int getType() {
        return mType;
    }

    public BattleWinnerInfoBean getWin_anchor() {
        return win_anchor;
    }

    public String getWin_team() {
        return win_team;
    }

    public BattleWinnerInfoBean getWin_user() {
        return win_user;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setTeama(BattleTeamInfoBean teama) {
        this.teama = teama;
    }

    public void setTeamb(BattleTeamInfoBean teamb) {
        this.teamb = teamb;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public void setWin_anchor(BattleWinnerInfoBean win_anchor) {
        this.win_anchor = win_anchor;
    }

    public void setWin_team(String win_team) {
        this.win_team = win_team;
    }

    public void setWin_user(BattleWinnerInfoBean win_user) {
        this.win_user = win_user;
    }
}
