/*
 * One player leaderboard entry: name, icon, team, player id, team logo and value, all as strings.
 */
package tv.douyu.competition.mvp.bean;

import java.io.Serializable;

public class PlayerRankBean implements Serializable {
    public String name;
    public String icon;
    public String team;
    public String player_id;
    public String team_logo;
    public String value;
}
