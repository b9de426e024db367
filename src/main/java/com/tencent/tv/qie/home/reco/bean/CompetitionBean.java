package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.model.bean.AnchorDataBean;

/**
 * Serializable record of one competition entry as read from JSON by fastjson. Every annotated
 * field maps a snake_case key, while week and isAlarmed carry no key name. It holds match timing
 * (startDate, startTime, week), the two teams with their icons, ids and scores, program details,
 * and nested lists of anchors and videos. toString joins the start date and both team names for a
 * short readable form.
 */
public class CompetitionBean implements Serializable {
    @JSONField(name = "anchor_data")
    private List<AnchorDataBean> anchorData;
    @JSONField(name = "category_id")
    private String categoryId;
    @JSONField(name = "category_name")
    private String categoryName;
    @JSONField(name = "game_desc")
    private String gameDesc;
    /**
     * Flags here are mixed: this one, isHot, isShowScore and liveType are text, while hasGuess,
     * isVideo and isYuyue are ints, so each must be compared with a value of its own type.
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
     * Game type is kept as text in this bean.
     */
    @JSONField(name = "game_type")
    private String gameType;
    /**
     * A missing key leaves int flags such as this one at 0, which cannot be told apart from an
     * explicit 0.
     */
    @JSONField(name = "has_guess")
    private int hasGuess;
    @JSONField(name = "is_hot")
    private String isHot;
    @JSONField(name = "is_show_score")
    private String isShowScore;
    @JSONField(name = "is_video")
    private int isVideo;
    //0 没有， 1 已预约,0 未预约
    @JSONField(name = "is_yuyue")
    private int isYuyue;
    @JSONField(name = "live_type")
    private String liveType;
    /**
     * Play status is an int; like the other int fields it stays 0 when the key is missing.
     */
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
    @JSONField(name = "start_date")
    private String startDate;
    @JSONField(name = "start_time")
    private String startTime;
    @JSONField(name = "team1_icon")
    private String team1Icon;
    @JSONField(name = "team1_id")
    private String team1Id;
    @JSONField(name = "team1_name")
    private String team1Name;
    /**
     * Scores are kept as text, so a caller that does arithmetic on them must parse them and handle
     * values that are not numbers.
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
     * The online count is text as well, so it is shown or parsed by the caller rather than summed
     * here.
     */
    @JSONField(name = "total_online")
    private String totalOnline;
    /**
     * Each element is a CompetitionVideoInfoBean; the field is null when the key is absent and
     * empty when the JSON array is empty.
     */
    @JSONField(name = "video_info")
    private List<CompetitionVideoInfoBean> videoInfo;
    /**
     * No JSONField name, so this reads the key week as spelled.
     */
    private String week;
    /**
     * Not annotated and accessed through isAlarmed and setAlarmed rather than a get-prefixed
     * getter, so it is state kept on the bean rather than a named JSON key.
     */
    private boolean isAlarmed;

    public List<AnchorDataBean> getAnchorData() {
        return anchorData;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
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

    public String getGameName() {
        return gameName;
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

    public int getHasGuess() {
        return hasGuess;
    }

    public String getIsHot() {
        return isHot;
    }

    public String getIsShowScore() {
        return isShowScore;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public int getIsYuyue() {
        return isYuyue;
    }

    public String getLiveType() {
        return liveType;
    }

    public int getPlayStatus() {
        // Returns the raw int with no check against any set of known codes.
        return playStatus;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramLogo() {
        return programLogo;
    }

    public String getProgramTitle() {
        return programTitle;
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
        // May be null or non-numeric text; the value is returned exactly as stored.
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

    public String getTotalOnline() {
        return totalOnline;
    }

    public List<CompetitionVideoInfoBean> getVideoInfo() {
        return videoInfo;
    }

    public String getWeek() {
        return week;
    }

    public boolean isAlarmed() {
        return isAlarmed;
    }

    /**
     * The only setter whose name differs from its field's name.
     */
    public void setAlarmed(boolean alarmed) {
        isAlarmed = alarmed;
    }

    public void setAnchorData(List<AnchorDataBean> anchorData) {
        this.anchorData = anchorData;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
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

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    public void setHasGuess(int hasGuess) {
        this.hasGuess = hasGuess;
    }

    public void setIsHot(String isHot) {
        this.isHot = isHot;
    }

    public void setIsShowScore(String isShowScore) {
        this.isShowScore = isShowScore;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public void setIsYuyue(int isYuyue) {
        this.isYuyue = isYuyue;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public void setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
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

    public void setTotalOnline(String totalOnline) {
        this.totalOnline = totalOnline;
    }

    public void setVideoInfo(List<CompetitionVideoInfoBean> videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // Joins the three values with single spaces; a null field prints as the word null, so a
        // bean with no data gives "null null null".
        return startDate + " " + team1Name + " " + team2Name;
    }
}
