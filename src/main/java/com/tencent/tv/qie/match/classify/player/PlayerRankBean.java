/*
 * One ranked player row. fastjson maps player_id and team_logo onto playerId and teamLogo, and
 * value is displayed unchanged.
 */
package com.tencent.tv.qie.match.classify.player;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PlayerRankBean implements Serializable {
    public String icon;
    public String name;
    @JSONField(name = "player_id")
    public String playerId;
    public String team;
    @JSONField(name = "team_logo")
    public String teamLogo;
    public String value;

}
