/*
 * Describes the two sides of a match as mirrored left and right field sets (id, name, badge, goal
 * count, link) plus a period label. Starting holds one of these beside its lineup groups. All
 * values are Strings kept exactly as set, with no validation.
 */
package tv.douyu.model.bean;

public class TeamInfo {
    private String leftId;
    private String leftName;
    private String leftBadge;
    /**
     * Goals are text, so a score such as "2" must be parsed before it can be added or compared
     * numerically; an unset value reads null.
     */
    private String leftGoal;
    private String rightId;
    private String rightName;
    private String rightBadge;
    private String rightGoal;
    /**
     * The period label is free text and is returned exactly as it was set.
     */
    private String quarterDesc;
    private String lTeamUrl;
    private String rTeamUrl;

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

    public String getQuarterDesc() {
        return quarterDesc;
    }

    /**
     * These accessor names begin with two capitals, so JavaBeans introspection keeps them as the
     * property names LTeamUrl and RTeamUrl instead of lowercasing the first letter.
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
