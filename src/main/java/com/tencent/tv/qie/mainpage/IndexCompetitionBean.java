/*
 * Carries one match or event entry parsed by fastjson. Each snake_case key is bound to a private
 * camelCase field by @JSONField and exposed through plain getters and setters. As a
 * MultiItemEntity it gives the multi-type adapter a layout key: getItemType reduces game_type to
 * one of the two constants. week and isAlarmed have no @JSONField key, and isAlarmed starts false.
 * toString joins the start date and both team names.
 */
package com.tencent.tv.qie.mainpage;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class IndexCompetitionBean implements MultiItemEntity,Serializable {
    /**
     * These two ints double as the only values getItemType returns, so any layout keyed on item
     * type has to use exactly these.
     */
    public final static int DOUBLE_TEAM = 1;//多对战
    public final static int SINGLE_TEAM = 2;//单一赛事
    @JSONField(name = "category_id")
    private String categoryId;
    @JSONField(name = "category_name")
    private String categoryName;
    @JSONField(name = "game_desc")
    private String gameDesc;
    /**
     * Stored as a String rather than a boolean, so the server's raw text is kept unchanged.
     */
    @JSONField(name = "game_desc_is_red")
    private String gameDescIsRed;
    @JSONField(name = "game_id")
    private String gameId;
    @JSONField(name = "game_label")
    private String gameLabel;
    @JSONField(name = "game_level")
    private String gameLevel;
    @JSONField(name = "game_name")
    private String gameName;
    @JSONField(name = "game_team_icon")
    private String gameTeamIcon;
    @JSONField(name = "game_team_id")
    private String gameTeamId;
    @JSONField(name = "game_team_name")
    private String gameTeamName;
    /**
     * The only field that decides getItemType. Any value other than DOUBLE_TEAM, including 0 when
     * the key is absent, is treated as SINGLE_TEAM.
     */
    @JSONField(name = "game_type")
    private int gameType;
    /**
     * has_guess, is_video, is_yuyue and play_status are ints, so an absent key leaves each at 0.
     */
    @JSONField(name = "has_guess")
    private int hasGuess;
    /**
     * is_hot and is_show_score are text despite their flag-like names, so checks on them must
     * compare strings.
     */
    @JSONField(name = "is_hot")
    private String isHot;
    @JSONField(name = "is_show_score")
    private String isShowScore;
    @JSONField(name = "is_video")
    private int isVideo;
    @JSONField(name = "is_yuyue")
    private int isYuyue;
    @JSONField(name = "live_type")
    private String liveType;
    @JSONField(name = "play_status")
    private int playStatus;
    @JSONField(name = "program_desc")
    private String programDesc;
    @JSONField(name = "program_id")
    private String programId;
    @JSONField(name = "program_logo")
    private String programLogo;
    @JSONField(name = "program_title")
    private String programTitle;
    @JSONField(name = "qq_game_id")
    private String qqGameId;
    /**
     * The date and time are kept as separate strings, and toString uses only start_date.
     */
    @JSONField(name = "start_date")
    private String startDate;
    @JSONField(name = "start_time")
    private String startTime;
    /**
     * Two parallel groups, team1_* and team2_*, each hold an icon, id, name and score as strings.
     * The game_team_* fields above form a separate single set.
     */
    @JSONField(name = "team1_icon")
    private String team1Icon;
    @JSONField(name = "team1_id")
    private String team1Id;
    @JSONField(name = "team1_name")
    private String team1Name;
    /**
     * Scores are strings, so ordering or arithmetic needs parsing first, and a missing score stays
     * null.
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
     * Kept as text, not a number.
     */
    @JSONField(name = "total_online")
    private String totalOnline;
    private String week;
    /**
     * Its accessors are named isAlarmed and setAlarmed, so bean-based JSON binding sees this
     * property as alarmed.
     */
    private boolean isAlarmed;//默认未预约

    /**
     * The accessors below are plain pass-throughs with no checks, so null is stored and returned
     * as given.
     */
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getGameDescIsRed() {
        return gameDescIsRed;
    }

    public void setGameDescIsRed(String gameDescIsRed) {
        this.gameDescIsRed = gameDescIsRed;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameLabel() {
        return gameLabel;
    }

    public void setGameLabel(String gameLabel) {
        this.gameLabel = gameLabel;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameTeamIcon() {
        return gameTeamIcon;
    }

    public void setGameTeamIcon(String gameTeamIcon) {
        this.gameTeamIcon = gameTeamIcon;
    }

    public String getGameTeamId() {
        return gameTeamId;
    }

    public void setGameTeamId(String gameTeamId) {
        this.gameTeamId = gameTeamId;
    }

    public String getGameTeamName() {
        return gameTeamName;
    }

    public void setGameTeamName(String gameTeamName) {
        this.gameTeamName = gameTeamName;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getHasGuess() {
        return hasGuess;
    }

    public void setHasGuess(int hasGuess) {
        this.hasGuess = hasGuess;
    }

    public String getIsHot() {
        return isHot;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public String getIsShowScore() {
        return isShowScore;
    }

    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsYuyue() {
        return isYuyue;
    }

    public void setIsYuyue(int isYuyue) {
        this.isYuyue = isYuyue;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
    }

    public String getQqGameId() {
        return qqGameId;
    }

    public void setQqGameId(String qqGameId) {
        this.qqGameId = qqGameId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTeam1Icon() {
        return team1Icon;
    }

    public void setTeam1Icon(String team1Icon) {
        this.team1Icon = team1Icon;
    }

    public String getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam1Name() {
        return team1Name;
    }

    public void setTeam1Name(String team1Name) {
        this.team1Name = team1Name;
    }

    public String getTeam1Score() {
        return team1Score;
    }

    public void setTeam1Score(String team1Score) {
        this.team1Score = team1Score;
    }

    public String getTeam2Icon() {
        return team2Icon;
    }

    public void setTeam2Icon(String team2Icon) {
        this.team2Icon = team2Icon;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    public String getTeam2Name() {
        return team2Name;
    }

    public void setTeam2Name(String team2Name) {
        this.team2Name = team2Name;
    }

    public String getTeam2Score() {
        return team2Score;
    }

    public void setTeam2Score(String team2Score) {
        this.team2Score = team2Score;
    }

    public String getTotalOnline() {
        return totalOnline;
    }

    public void setTotalOnline(String totalOnline) {
        this.totalOnline = totalOnline;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isAlarmed() {
        return isAlarmed;
    }

    /**
     * The parameter is named alarmed, so the field needs no this qualifier.
     */
    public void setAlarmed(boolean alarmed) {
        isAlarmed = alarmed;
    }
    @Override
    public String toString() {
        // Joins three fields with single spaces. For example, startDate "D" with teams "A" and "B"
        // gives "D A B", and a null field prints as "null", as in "null A B".
        return startDate + " " + team1Name + " " + team2Name;
    }

    @Override
    public int getItemType() {
        // A gameType of 1 gives 1. The values 2, 0 and 3 all give 2, so unknown types fall back to
        // the single layout.
        return gameType==DOUBLE_TEAM?DOUBLE_TEAM:SINGLE_TEAM;
    }
}
