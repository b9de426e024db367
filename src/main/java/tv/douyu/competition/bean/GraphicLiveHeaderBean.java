/*
 * Holds the score header of a text live room: away score, home score and current quarter. All
 * three are strings, read and set through plain getters and setters.
 */
package tv.douyu.competition.bean;

import java.io.Serializable;

/**
 * 图文直播间头部分数片段
 */
public class GraphicLiveHeaderBean implements Serializable {

    private String awayGoal;
    private String homeGoal;
    private String quarter;

    public String getAwayGoal() {
        return awayGoal;
    }

    public void setAwayGoal(String awayGoal) {
        this.awayGoal = awayGoal;
    }

    public String getHomeGoal() {
        return homeGoal;
    }

    public void setHomeGoal(String homeGoal) {
        this.homeGoal = homeGoal;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }
}
