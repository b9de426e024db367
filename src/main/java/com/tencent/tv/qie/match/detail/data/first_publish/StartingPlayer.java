/*
 * One player in the lineup data. Every field is held as a String, including the jersey number and
 * the starting flag.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

public class StartingPlayer {
    //playerId --球员id
    private String playerId;
    //jerseyNum --球衣号码
    private String jerseyNum;
    //position --位置
    private String position;
    //isStart --是否首发
    private String isStart;
    //squardPlace --首发梯队序 ---无首发时的 位置
    private String squardPlace;
    //playerIcon --球员头像
    private String playerIcon;
    //playerName --球员名字
    private String playerName;
    //playerUrl --球员详情页
    private String playerUrl;
    //team --球队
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

    /**
     * FirstPublishItemAdapter appends 号 to this value for display, so a null number shows as
     * "null号".
     */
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

    /**
     * Held as text rather than a boolean, so this keeps whatever value the data carried.
     */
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

    /**
     * Passed through Uri.parse into the row's SimpleDraweeView, so it is expected to be a full
     * image address.
     */
    public String getPlayerIcon() {
        return playerIcon;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * Shown unchanged in the row's mName view.
     */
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
