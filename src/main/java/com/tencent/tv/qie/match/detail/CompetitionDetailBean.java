/*
 * Serializable model of one match's detail, decoded by fastjson from the match_detail response
 * that MatchDetailModel loads. @JSONField maps snake_case keys onto camelCase fields, while week,
 * id, urls and videos bind by their own names. Its gameId is what the subscribe and cancel
 * requests send as mid.
 */
package com.tencent.tv.qie.match.detail;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CompetitionDetailBean implements Serializable {
    @JSONField(name = "news_cid")
    public String newsCid;
    @JSONField(name = "is_show_score")
    public String isShowScore;
    @JSONField(name = "game_id")
    public String gameId;
    @JSONField(name = "category_id")
    public String categoryId;
    @JSONField(name = "team1_name")
    public String team1Name;
    /**
     * Flag-like values here are boxed Integer, so a key missing from the JSON leaves null rather
     * than 0, and unboxing one without a check throws.
     */
    @JSONField(name = "is_starting")
    public Integer isStarting;
    /**
     * Primitive fields such as this one and liveType fall back to 0 when their key is absent.
     */
    @JSONField(name = "start_time_stamp")
    public long startTimeStamp;
    @JSONField(name = "app_view")
    public Integer appView;
    @JSONField(name = "app_ban")
    public String appBan;
    @JSONField(name = "live_type")
    public int liveType;
    @JSONField(name = "has_collection")
    public Integer hasCollection;
    @JSONField(name = "category_name")
    public String categoryName;
    public String week;
    @JSONField(name = "is_hot")
    public Integer isHot;
    @JSONField(name = "program_id")
    public String programId;
    @JSONField(name = "team1_id")
    public String team1Id;
    @JSONField(name = "team2_icon")
    public String team2Icon;
    @JSONField(name = "start_date")
    public String startDate;
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "end_time")
    public String endTime;
    @JSONField(name = "qq_category_id")
    public String qqCategoryId;
    @JSONField(name = "end_date")
    public String endDate;
    @JSONField(name = "game_level")
    public String gameLevel;
    @JSONField(name = "team1_icon")
    public String team1Icon;
    @JSONField(name = "anchor_ids")
    public String anchorIds;
    @JSONField(name = "has_guess")
    public Integer hasGuess;
    @JSONField(name = "app_index_show")
    public String appIndexShow;
    @JSONField(name = "program_desc")
    public String programDesc;
    @JSONField(name = "team2_name")
    public String team2Name;
    @JSONField(name = "program_title")
    public String programTitle;
    @JSONField(name = "team2_id")
    public String team2Id;
    @JSONField(name = "team1_score")
    public String team1Score;
    @JSONField(name = "game_team_icon")
    public String gameTeamIcon;
    public String id;
    @JSONField(name = "game_team_name")
    public String gameTeamName;
    @JSONField(name = "is_vip")
    public String isVip;
    @JSONField(name = "game_type")
    public String gameType;
    @JSONField(name = "game_label")
    public String gameLabel;
    @JSONField(name = "qq_game_id")
    public String qqGameId;
    /**
     * urls and video_info keep their elements untyped as Object, so callers get whatever fastjson
     * builds for each element.
     */
    public List<Object> urls = null;
    @JSONField(name = "game_desc")
    public String gameDesc;
    @JSONField(name = "has_recording")
    public Integer hasRecording;
    @JSONField(name = "play_status")
    public String playStatus;
    @JSONField(name = "game_team_id")
    public String gameTeamId;
    @JSONField(name = "team2_score")
    public String team2Score;
    @JSONField(name = "is_yuyue")
    public Integer isYuYue;
    @JSONField(name = "game_desc_is_red")
    public String gameDescIsRed;
    @JSONField(name = "video_info")
    public List<Object> videoInfo = null;
    /**
     * The lists default to null and stay null when their key is missing, so callers need a null
     * check before iterating.
     */
    @JSONField(name = "tab_config")
    public List<TabConfig> tabConfig = null;
    public List<Videos> videos = null;
    /**
     * Anchor entries decode into AnchorInfoBean, the item type MatchRoomListAdapter binds.
     */
    @JSONField(name = "anchor_data")
    public List<AnchorInfoBean> anchorData = null;
}
