/*
 * Holds one lineup entry, reached through a StartingGroup's player list. Every field is a String
 * that is stored and returned exactly as set, with no parsing, defaults or null checks, so
 * anything never set reads back as null.
 */
package tv.douyu.model.bean;

public class StartingPlayer {
    private String playerId;
    /**
     * The jersey number is text, so sorting or arithmetic needs the caller to parse it first.
     */
    private String jerseyNum;
    private String position;
    /**
     * The start flag is a String rather than a boolean, so callers must compare its text
     * themselves.
     */
    private String isStart;
    private String squardPlace;
    private String playerIcon;
    private String playerName;
    private String playerUrl;
    /**
     * Team is a plain string with no reference to the TeamInfo ids here.
     */
    private String team;

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setJerseyNum(String jerseyNum) {
        this.jerseyNum = jerseyNum;
    }

    public String getJerseyNum() {
        return jerseyNum;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setIsStart(String isStart) {
        this.isStart = isStart;
    }

    public String getIsStart() {
        return isStart;
    }

    public void setSquardPlace(String squardPlace) {
        this.squardPlace = squardPlace;
    }

    public String getSquardPlace() {
        return squardPlace;
    }

    public void setPlayerIcon(String playerIcon) {
        this.playerIcon = playerIcon;
    }

    public String getPlayerIcon() {
        return playerIcon;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerUrl(String playerUrl) {
        this.playerUrl = playerUrl;
    }

    public String getPlayerUrl() {
        return playerUrl;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getTeam() {
        return team;
    }

}
