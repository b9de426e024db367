/*
 * Holds one ranking row as parsed from the rank response's row list. Values are stored as given
 * through plain getters and setters, with no checks. In the shown code ItemAdapter reads icon,
 * teamName, serial, name and value, and the other fields are only carried along.
 */
package com.tencent.tv.qie.match.classify.football;

/**
 * Description:队伍积分实体类
 */
public class TeamRank {

    /**
     * Avatar address; ItemAdapter passes it through Uri.parse to a SimpleDraweeView.
     */
    private String icon;
    private String teamName;
    /**
     * Rank label shown in the number cell, kept as text rather than as a number.
     */
    private String serial;
    private String name;
    /**
     * Statistic for the value column, already formatted as a string.
     */
    private String value;
    private String teamLogo;
    private String playerId;
    /**
     * Stored as an int code; the shown adapters do not read it from this class.
     */
    private int labelColorType;
    private int bgColorType;
    private String detailUrl;
    private int appearCount;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public int getLabelColorType() {
        return labelColorType;
    }

    public void setLabelColorType(int labelColorType) {
        this.labelColorType = labelColorType;
    }

    public int getBgColorType() {
        return bgColorType;
    }

    public void setBgColorType(int bgColorType) {
        this.bgColorType = bgColorType;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getAppearCount() {
        return appearCount;
    }

    public void setAppearCount(int appearCount) {
        this.appearCount = appearCount;
    }
}
