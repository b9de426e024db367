/*
 * Holds one team's row in a basketball standings table: icon, name, wins, losses, winning
 * percentage, games back and score, all as strings.
 */
package tv.douyu.competition.mvp.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * description :篮球积分排名
 */

public class BasketballTeamRankBean implements Serializable {
    public String icon;
    public String name;
    public String wins;
    public String losses;
    public String wining_percentage;
    public String games_back;//胜局差
    public String score;//积分
    /**
     * fastjson fills this field from the JSON key bg_color_type.
     */
    @JSONField(name = "bg_color_type")
    public String bgColorType;
}
