/*
 * Mutable holder for a two-sided match header. For each of left and right it keeps a name, id,
 * goal count, badge and team URL, plus one quarter description, all as strings with a getter and
 * setter each.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

public class TeamInfo {

    private String quarterDesc;
    /**
     * Goals are strings, not numbers, so comparing or summing scores needs parsing first, and an
     * unset value is null.
     */
    private String rightGoal;
    private String leftGoal;
    private String leftName;
    private String rightName;
    private String rightId;
    private String leftId;
    /**
     * The team URL fields use an l/r prefix and their accessors are getLTeamUrl and getRTeamUrl,
     * unlike the left/right spelling of the other fields; code that maps properties by name must
     * match these spellings.
     */
    private String lTeamUrl;
    private String leftBadge;
    private String rightBadge;
    private String rTeamUrl;

    public String getQuarterDesc() {
        return quarterDesc;
    }

    public void setQuarterDesc(String quarterDesc) {
        this.quarterDesc = quarterDesc;
    }

    public String getRightGoal() {
        return rightGoal;
    }

    public void setRightGoal(String rightGoal) {
        this.rightGoal = rightGoal;
    }

    public String getLeftGoal() {
        return leftGoal;
    }

    public void setLeftGoal(String leftGoal) {
        this.leftGoal = leftGoal;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getLeftId() {
        return leftId;
    }

    public void setLeftId(String leftId) {
        this.leftId = leftId;
    }

    public String getLTeamUrl() {
        return lTeamUrl;
    }

    public void setLTeamUrl(String lTeamUrl) {
        this.lTeamUrl = lTeamUrl;
    }

    public String getRTeamUrl() {
        return rTeamUrl;
    }

    public void setRTeamUrl(String rTeamUrl) {
        this.rTeamUrl = rTeamUrl;
    }

    public void setLeftBadge(String leftBadge) {
        this.leftBadge = leftBadge;
    }

    public void setRightBadge(String rightBadge) {
        this.rightBadge = rightBadge;
    }

    public String getLeftBadge() {

        return leftBadge;
    }

    public String getRightBadge() {

        return rightBadge;
    }
}
