/*
 * Holds one entry of a match list as decoded from JSON. Apart from a List of MatchListAnchorData,
 * every field is a String, and each is reached through a plain getter and setter. The JSONField
 * annotations tie the snake_case keys of the payload to the camelCase fields, so fastjson can fill
 * an instance through its no-argument constructor and setters. Nothing here validates or converts
 * a value, and the class keeps no state beyond the fields themselves. Being Serializable, a whole
 * instance, list included, can be written out with standard Java serialization.
 */
package com.tencent.tv.qie.match.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so Java supplies the public no-argument one that fastjson needs to
 * create an instance before it calls setters. Adding a constructor with parameters would require
 * keeping a no-argument one as well.
 */
public class MatchListBean implements Serializable {
    /**
     * The only non-String field. Java serialization of this bean walks into this list, so it
     * succeeds only if the list and each element in it are serializable. It stays null when the
     * key is missing from the payload.
     */
    @JSONField(name = "anchor_data")
    private List<MatchListAnchorData> anchorData;

    /**
     * Kept as the raw string from the payload; any split into separate ids is left to callers, as
     * this class never parses it.
     */
    @JSONField(name = "anchor_ids")
    private String anchorIds;

    @JSONField(name = "app_ban")
    private String appBan;

    /**
     * Like the other app_ fields, kept as text exactly as sent; no code in this class derives one
     * field from another.
     */
    @JSONField(name = "app_index_show")
    private String appIndexShow;

    @JSONField(name = "app_view")
    private String appView;

    @JSONField(name = "category_id")
    private String categoryId;

    @JSONField(name = "category_name")
    private String categoryName;

    @JSONField(name = "end_date")
    private String endDate;

    @JSONField(name = "end_time")
    private String endTime;

    @JSONField(name = "game_desc")
    private String gameDesc;

    /**
     * Flag fields such as this one are Strings rather than booleans, so callers compare text. They
     * must also allow for null when the key is absent, instead of relying on a false default.
     */
    @JSONField(name = "game_desc_is_red")
    private String gameDescIsRed;

    @JSONField(name = "game_id")
    private String gameId;

    @JSONField(name = "game_label")
    private String gameLabel;

    @JSONField(name = "game_level")
    private String gameLevel;

    @JSONField(name = "game_team_icon")
    private String gameTeamIcon;

    @JSONField(name = "game_team_id")
    private String gameTeamId;

    @JSONField(name = "game_team_name")
    private String gameTeamName;

    @JSONField(name = "game_type")
    private String gameType;

    /**
     * The three has_ fields are independent Strings; nothing here keeps them consistent with each
     * other or with playStatus.
     */
    @JSONField(name = "has_collection")
    private String hasCollection;

    @JSONField(name = "has_guess")
    private String hasGuess;

    @JSONField(name = "has_recording")
    private String hasRecording;

    /**
     * Carries no JSONField annotation, so it is bound under its own name, which matches the
     * payload key directly.
     */
    private String id;

    @JSONField(name = "is_hot")
    private String isHot;

    @JSONField(name = "is_show_score")
    private String isShowScore;

    @JSONField(name = "is_starting")
    private String isStarting;

    @JSONField(name = "is_vip")
    private String isVip;

    @JSONField(name = "is_yuyue")
    private String isYuYue;

    @JSONField(name = "live_type")
    private String liveType;

    @JSONField(name = "play_status")
    private String playStatus;

    @JSONField(name = "program_desc")
    private String programDesc;

    @JSONField(name = "program_id")
    private String programId;

    @JSONField(name = "program_title")
    private String programTitle;

    @JSONField(name = "qq_category_id")
    private String qqCategoryId;

    @JSONField(name = "qq_game_id")
    private String qqGameId;

    /**
     * Date and time arrive as separate strings, startDate and startTime here and endDate and
     * endTime above. No code here combines or parses them, so any ordering or comparison needs the
     * caller to parse them first.
     */
    @JSONField(name = "start_date")
    private String startDate;

    @JSONField(name = "start_time")
    private String startTime;

    /**
     * The four team1 fields mirror the four team2 fields, one group per side. Nothing ties a group
     * together, so each setter updates only its own field.
     */
    @JSONField(name = "team1_icon")
    private String team1Icon;

    @JSONField(name = "team1_id")
    private String team1Id;

    @JSONField(name = "team1_name")
    private String team1Name;

    /**
     * Scores are Strings too, so a numeric comparison needs parsing first; compared as text, "10"
     * sorts before "9".
     */
    @JSONField(name = "team1_score")
    private String team1Score;

    @JSONField(name = "team2_icon")
    private String team2Icon;

    @JSONField(name = "team2_id")
    private String team2Id;

    @JSONField(name = "team2_name")
    private String team2Name;

    @JSONField(name = "team2_score")
    private String team2Score;

    /**
     * Also unannotated and so bound under the key "week"; its content is stored as given.
     */
    private String week;

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * this bean.
     */
    public List<MatchListAnchorData> getAnchorData() {
        return anchorData;
    }

    public String getAnchorIds() {
        return anchorIds;
    }

    public String getAppBan() {
        return appBan;
    }

    public String getAppIndexShow() {
        return appIndexShow;
    }

    public String getAppView() {
        return appView;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public String getGameDescIsRed() {
        return gameDescIsRed;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameLabel() {
        return gameLabel;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getGameTeamIcon() {
        return gameTeamIcon;
    }

    public String getGameTeamId() {
        return gameTeamId;
    }

    public String getGameTeamName() {
        return gameTeamName;
    }

    public String getGameType() {
        return gameType;
    }

    public String getHasCollection() {
        return hasCollection;
    }

    public String getHasGuess() {
        return hasGuess;
    }

    public String getHasRecording() {
        return hasRecording;
    }

    /**
     * Returns whatever the payload or setId stored; no default is generated, so it is null until
     * one of them sets it.
     */
    public String getId() {
        return id;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsShowScore() {
        return isShowScore;
    }

    public String getIsStarting() {
        return isStarting;
    }

    public String getIsVip() {
        return isVip;
    }

    public String getIsYuYue() {
        return isYuYue;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public String getQqCategoryId() {
        return qqCategoryId;
    }

    public String getQqGameId() {
        return qqGameId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public String getTeam2Icon() {
        return team2Icon;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public String getWeek() {
        return week;
    }

    /**
     * Keeps the reference it is given, so the caller and the bean then share one list; passing
     * null clears the anchor data.
     */
    public void setAnchorData(List<MatchListAnchorData> anchorData) {
        this.anchorData = anchorData;
    }

    public void setAnchorIds(String anchorIds) {
        this.anchorIds = anchorIds;
    }

    public void setAppBan(String appBan) {
        this.appBan = appBan;
    }

    public void setAppIndexShow(String appIndexShow) {
        this.appIndexShow = appIndexShow;
    }

    public void setAppView(String appView) {
        this.appView = appView;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public void setGameDescIsRed(String gameDescIsRed) {
        this.gameDescIsRed = gameDescIsRed;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameLabel(String gameLabel) {
        this.gameLabel = gameLabel;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public void setGameTeamIcon(String gameTeamIcon) {
        this.gameTeamIcon = gameTeamIcon;
    }

    public void setGameTeamId(String gameTeamId) {
        this.gameTeamId = gameTeamId;
    }

    public void setGameTeamName(String gameTeamName) {
        this.gameTeamName = gameTeamName;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setHasCollection(String hasCollection) {
        this.hasCollection = hasCollection;
    }

    public void setHasGuess(String hasGuess) {
        this.hasGuess = hasGuess;
    }

    public void setHasRecording(String hasRecording) {
        this.hasRecording = hasRecording;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public void setIsStarting(String isStarting) {
        this.isStarting = isStarting;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public void setIsYuYue(String isYuYue) {
        this.isYuYue = isYuYue;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public void setQqCategoryId(String qqCategoryId) {
        this.qqCategoryId = qqCategoryId;
    }

    public void setQqGameId(String qqGameId) {
        this.qqGameId = qqGameId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeam1Icon(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public void setTeam2Icon(String team2Icon) {
        this.team2Icon = team2Icon;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    /**
     * Like every setter here, it assigns without checks, so an empty or null string is stored as
     * is and later returned unchanged by getWeek.
     */
    public void setWeek(String week) {
        this.week = week;
    }
}
