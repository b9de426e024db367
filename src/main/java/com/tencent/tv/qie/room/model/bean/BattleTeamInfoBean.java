/*
 * Serializable description of one team: a name, an id, icons and a team_cvalue, all stored as
 * strings and reached only through getters and setters whose names match the snake_case fields.
 */
package com.tencent.tv.qie.room.model.bean;

import java.io.Serializable;

public class BattleTeamInfoBean implements Serializable {

    private String team_name;

    private String chat_icon;

    /**
     * Kept as a String here, while BattleWinnerInfoBean stores its team_cvalue as an int, so
     * callers comparing the two must convert.
     */
    private String team_cvalue;

    private String team_icon;

    private String team_id;

    private String web_chat_icon;

    public String getChat_icon() {
        return chat_icon;
    }

    public String getTeam_cvalue() {
        return team_cvalue;
    }

    public String getTeam_icon() {
        return team_icon;
    }

    public String getTeam_id() {
        return team_id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getWeb_chat_icon() {
        return web_chat_icon;
    }

    public void setChat_icon(String chat_icon) {
        this.chat_icon = chat_icon;
    }

    public void setTeam_cvalue(String team_cvalue) {
        this.team_cvalue = team_cvalue;
    }

    public void setTeam_icon(String team_icon) {
        this.team_icon = team_icon;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public void setWeb_chat_icon(String web_chat_icon) {
        this.web_chat_icon = web_chat_icon;
    }
}
