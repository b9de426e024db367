/*
 * One player in a starting lineup, with every field held as a string. FirstPublishItemAdapter
 * shows the name, jersey number and icon, and FirstPublishFragment uses the team to choose the
 * column.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

public class StartingPlayer {
    private String isStart;

    /**
     * A string, not a number, shown with 号 appended, so "23" becomes "23号".
     */
    private String jerseyNum;

    /**
     * Parsed with Uri.parse and loaded into the row's image view.
     */
    private String playerIcon;
    private String playerId;
    private String playerName;
    private String playerUrl;
    private String position;
    private String squardPlace;
    /**
     * Only a value that trims to exactly "left" puts the player in the left column; any other
     * value, or null, puts them in the right.
     */
    private String team;

    public String getIsStart() {
        return isStart;
    }

    public String getJerseyNum() {
        return jerseyNum;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getSquardPlace() {
        return squardPlace;
    }

    public String getTeam() {
        return team;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public void setJerseyNum(String jerseyNum) {
        this.jerseyNum = jerseyNum;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setSquardPlace(String squardPlace) {
        this.squardPlace = squardPlace;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
