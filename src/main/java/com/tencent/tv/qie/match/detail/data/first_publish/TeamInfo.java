/*
 * Header data of the lineup response: the id, name, badge and score for the left and right teams,
 * the current period text, and a page link for each team. Every value, scores included, is a
 * String, so any arithmetic on a score needs parsing first.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

public class TeamInfo {

    //left_id --左侧球队id
    private String leftId;
    //left_name --左侧球队名称
    private String leftName;
    //left_badge --左侧球队logo
    private String leftBadge;
    //left_goal --左侧总比分
    private String leftGoal;
    //right_id --右侧球队id
    private String rightId;
    //right_name --右侧球队名称
    private String rightName;
    //right_badge --右侧球队logo
    private String rightBadge;
    //right_goal --右侧总比分
    private String rightGoal;
    //quarter_desc --当前节次
    private String quarterDesc;
    //l_team_url --左边球队
    private String lTeamUrl;
    //r_team_url --右边球队
    private String rTeamUrl;

    /**
     * Fields come in left and right pairs with matching accessors, so code that fills one side
     * should fill the other side the same way.
     */
    public void setLeftId(String leftId) {
        this.leftId = leftId;
    }

    public String getLeftId() {
        return leftId;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftBadge(String leftBadge) {
        this.leftBadge = leftBadge;
    }

    public String getLeftBadge() {
        return leftBadge;
    }

    public void setLeftGoal(String leftGoal) {
        this.leftGoal = leftGoal;
    }

    /**
     * The score is text, so comparing two scores as strings puts "10" before "9".
     */
    public String getLeftGoal() {
        return leftGoal;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightBadge(String rightBadge) {
        this.rightBadge = rightBadge;
    }

    public String getRightBadge() {
        return rightBadge;
    }

    public void setRightGoal(String rightGoal) {
        this.rightGoal = rightGoal;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public void setQuarterDesc(String quarterDesc) {
        this.quarterDesc = quarterDesc;
    }

    /**
     * The period description is stored as given, not as a number.
     */
    public String getQuarterDesc() {
        return quarterDesc;
    }

    /**
     * The accessors for lTeamUrl and rTeamUrl capitalize the leading letter, which gives names
     * such as setLTeamUrl and getRTeamUrl.
     */
    public void setLTeamUrl(String lTeamUrl) {
        this.lTeamUrl = lTeamUrl;
    }

    public String getLTeamUrl() {
        return lTeamUrl;
    }

    public void setRTeamUrl(String rTeamUrl) {
        this.rTeamUrl = rTeamUrl;
    }

    public String getRTeamUrl() {
        return rTeamUrl;
    }
}
