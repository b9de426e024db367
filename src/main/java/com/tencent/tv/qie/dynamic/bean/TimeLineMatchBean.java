/*
 * Serializable record for a match or program entry. Every value is kept as a String, including
 * scores, times and flag-like values, so callers must parse them before comparing or doing
 * arithmetic. Fields are private and are reached only through the public getters and setters. The
 * setters store values as given without checks. Most fields carry a fastjson annotation that maps
 * a snake_case key onto a camelCase name; the rest match their key by name.
 */
package com.tencent.tv.qie.dynamic.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TimeLineMatchBean implements Serializable {
    /**
     * No annotation, so it is filled from a key named "id".
     */
    private String id;
    /**
     * The two team sides use parallel id, name, icon and score fields with suffix 1 and 2.
     */
    @JSONField(name="team1_id")
    private String team1Id;
    @JSONField(name="team2_id")
    private String team2Id;
    @JSONField(name="team1_name")
    private String team1Name;
    @JSONField(name="team2_name")
    private String team2Name;
    @JSONField(name="team1_icon")
    private String team1Icon;
    @JSONField(name="team2_icon")
    private String team2Icon;
    /**
     * Start and end times and start and end dates arrive as separate strings from separate keys,
     * and nothing here derives one from another.
     */
    @JSONField(name="start_time")
    private String startTime;
    @JSONField(name="end_time")
    private String endTime;
    @JSONField(name="category_id")
    private String categoryId;
    @JSONField(name="game_level")
    private String gameLevel;
    @JSONField(name="game_team_id")
    private String gameTeamId;
    /**
     * Scores stay strings; comparing "10" with "9" as text orders them wrongly, so convert them to
     * numbers before comparing.
     */
    @JSONField(name="team1_score")
    private String team1Score;
    @JSONField(name="team2_score")
    private String team2Score;
    /**
     * No annotation, so it is filled from a key named "week".
     */
    private String week;
    @JSONField(name="start_date")
    private String startDate;
    @JSONField(name="end_date")
    private String endDate;
    /**
     * Flag-like values such as this one stay raw strings, so a check must compare text, not a
     * boolean.
     */
    @JSONField(name="is_vip")
    private String isVip;
    @JSONField(name="live_type")
    private String liveType;
    @JSONField(name="game_team_icon")
    private String gameTeamIcon;
    @JSONField(name="game_team_name")
    private String gameTeamName;
    @JSONField(name="play_status")
    private String playStatus;
    @JSONField(name="is_hot")
    private String isHot;
    @JSONField(name="has_guess")
    private String hasGuess;
    @JSONField(name="game_desc")
    private String gameDesc;
    @JSONField(name="is_yuyue")
    private String isYuYue;
    @JSONField(name="is_starting")
    private String isStarting;
    @JSONField(name="game_desc_is_red")
    private String gameDescIsRed;
    @JSONField(name="program_title")
    private String programTitle;
    @JSONField(name="program_id")
    private String programId;
    @JSONField(name="program_desc")
    private String programDesc;
    /**
     * Holds the "anchor_ids" value as one string; nothing here splits it into separate ids.
     */
    @JSONField(name="anchor_ids")
    private String anchorIds;
    @JSONField(name="game_type")
    private String gameType;
    @JSONField(name="has_recording")
    private String hasRecording;
    @JSONField(name="is_show_score")
    private String isShowScore;
    @JSONField(name="app_index_show")
    private String appIndexShow;
    @JSONField(name="category_name")
    private String categoryName;
    @JSONField(name="has_collection")
    private String hasCollection;
    @JSONField(name="game_label")
    private String gameLabel;
    /**
     * Filled from "qq_category_id"; like qq_game_id below, it sits beside the plain category and
     * game ids as a separate value.
     */
    @JSONField(name="qq_category_id")
    private String qqCategoryId;
    @JSONField(name="qq_game_id")
    private String qqGameId;
    @JSONField(name="app_view")
    private String appView;
    @JSONField(name="game_id")
    private String gameId;
    /**
     * Last of the annotated mappings; a new key needs its own annotated field plus a getter and
     * setter.
     */
    @JSONField(name="app_ban")
    private String appBan;

    /**
     * Each getter returns the stored string unchanged, which is null when the key was absent from
     * the JSON.
     */
    public String getId() {
        return id;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public String getTeam2Icon() {
        return team2Icon;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getGameTeamId() {
        return gameTeamId;
    }

    /**
     * Returns the score text exactly as received.
     */
    public String getTeam1Score() {
        return team1Score;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public String getWeek() {
        return week;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getGameTeamIcon() {
        return gameTeamIcon;
    }

    public String getGameTeamName() {
        return gameTeamName;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getHasGuess() {
        return hasGuess;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getIsYuYue() {
        return isYuYue;
    }

    public String getIsStarting() {
        return isStarting;
    }

    public String getGameDescIsRed() {
        return gameDescIsRed;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public String getAnchorIds() {
        return anchorIds;
    }

    public String getGameType() {
        return gameType;
    }

    public String getHasRecording() {
        return hasRecording;
    }

    public String getIsShowScore() {
        return isShowScore;
    }

    public String getAppIndexShow() {
        return appIndexShow;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getHasCollection() {
        return hasCollection;
    }

    public String getGameLabel() {
        return gameLabel;
    }

    public String getQqCategoryId() {
        return qqCategoryId;
    }

    public String getQqGameId() {
        return qqGameId;
    }

    public String getAppView() {
        return appView;
    }

    public String getGameId() {
        return gameId;
    }

    public String getAppBan() {
        return appBan;
    }

    /**
     * Each setter overwrites the field with the given value, null included, without validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam1Icon(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public void setTeam2Icon(String team2Icon) {
        this.team2Icon = team2Icon;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setGameTeamId(String gameTeamId) {
        this.gameTeamId = gameTeamId;
    }

    /**
     * Accepts any text; nothing checks that it is numeric.
     */
    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setGameTeamIcon(String gameTeamIcon) {
        this.gameTeamIcon = gameTeamIcon;
    }

    public void setGameTeamName(String gameTeamName) {
        this.gameTeamName = gameTeamName;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setHasGuess(String hasGuess) {
        this.hasGuess = hasGuess;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setIsYuYue(String isYuYue) {
        this.isYuYue = isYuYue;
    }

    public void setIsStarting(String isStarting) {
        this.isStarting = isStarting;
    }

    public void setGameDescIsRed(String gameDescIsRed) {
        this.gameDescIsRed = gameDescIsRed;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public void setAnchorIds(String anchorIds) {
        this.anchorIds = anchorIds;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setHasRecording(String hasRecording) {
        this.hasRecording = hasRecording;
    }

    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public void setAppIndexShow(String appIndexShow) {
        this.appIndexShow = appIndexShow;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setHasCollection(String hasCollection) {
        this.hasCollection = hasCollection;
    }

    public void setGameLabel(String gameLabel) {
        this.gameLabel = gameLabel;
    }

    public void setQqCategoryId(String qqCategoryId) {
        this.qqCategoryId = qqCategoryId;
    }

    public void setQqGameId(String qqGameId) {
        this.qqGameId = qqGameId;
    }

    public void setAppView(String appView) {
        this.appView = appView;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    /**
     * Final setter; the field, getter and setter lists follow the same order.
     */
    public void setAppBan(String appBan) {
        this.appBan = appBan;
    }
}
