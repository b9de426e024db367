/*
 * Holds the full detail of one match, parsed by fastjson. Team and score fields come in pairs for
 * the two sides, and schedule fields are strings apart from the int start_time_stamp. Nested lists
 * carry the commentators as AnchorInfoBean, the live source links, the tab layout as Config and
 * recommended videos. Many yes/no flags are ints, while others such as is_show_score and app_ban
 * are strings, so readers must check each field's type.
 */
package tv.douyu.competition.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

import tv.douyu.competition.mvp.bean.OuterSourceUrlBean;
import tv.douyu.model.bean.VideoRecommendBean;

/**
 * 赛事详情 Bean
 */
public class CompetitionDetailBean implements Serializable {
    public String id;
    @JSONField(name = "category_id")
    public String categoryId;
    /**
     * Read as an int here, while CompetitionCommentChildBean holds game_id as a string.
     */
    @JSONField(name = "game_id")
    public int gameId;
    @JSONField(name = "game_label")
    public String gameLabel;
    @JSONField(name = "app_view")
    public int appView;
    @JSONField(name = "category_name")
    public String categoryName;
    @JSONField(name = "game_level")
    public String gameLevel;
    @JSONField(name = "game_type")
    public String gameType;
    /**
     * A string flag, not an int like isHot or isYuyue.
     */
    @JSONField(name = "is_show_score")
    public String isShowScore;
    @JSONField(name = "qq_game_id")
    public String qqGameId; //QQ赛事ID
    @JSONField(name = "qq_category_id")
    public String qqCategoryId; //QQ游戏分组 id
    @JSONField(name = "team1_name")
    public String team1Name;
    @JSONField(name = "team1_icon")
    public String team1Icon;
    @JSONField(name = "team1_id")
    public String team1Id;
    @JSONField(name = "team1_score")
    public String team1Score;
    @JSONField(name = "team2_icon")
    public String team2Icon;
    @JSONField(name = "team2_name")
    public String team2Name;
    @JSONField(name = "team2_id")
    public String team2Id;
    @JSONField(name = "team2_score")
    public String team2Score;
    @JSONField(name = "game_team_name")
    public String gameTeamName;
    @JSONField(name = "game_team_id")
    public String gameTeamId;
    @JSONField(name = "game_team_icon")
    public String gameTeamIcon;
    @JSONField(name = "start_date")
    public String startDate;
    @JSONField(name = "end_date")
    public String endDate;
    @JSONField(name = "start_time")
    public String startTime;
    @JSONField(name = "end_time")
    public String endTime;
    /**
     * The only schedule field held as a number; the date and time fields above are strings.
     */
    @JSONField(name = "start_time_stamp")
    public int startTimeStamp;
    @JSONField(name = "game_desc")
    public String gameDesc;
    @JSONField(name = "program_id")
    public String programId;
    @JSONField(name = "total_online")
    public String totalOnline; //总在线人数
    @JSONField(name = "anchor_data")
    public List<AnchorInfoBean> anchorList; //解说组
    @JSONField(name = "urls")
    public List<OuterSourceUrlBean> outerSourceUrls; //直播列表
    @JSONField(name = "live_type")
    public int liveType;
    @JSONField(name = "is_video")
    public int isVideo; //是否是视频节目
    @JSONField(name = "game_desc_is_red")
    public String gameDescIsRed;
    @JSONField(name = "play_status")
    public String playStatus;
    /**
     * No annotation, so it reads the key named tag.
     */
    public int tag;
    @JSONField(name = "is_hot")
    public int isHot; //是否热门
    @JSONField(name = "is_yuyue")
    public int isYuyue; //是否已预约
    @JSONField(name = "has_guess")
    public int hasGuess; //是否有竞猜
    /**
     * Field names match the keys, so these two need no renaming.
     */
    @JSONField(name = "team1_num")
    public int team1_num;
    @JSONField(name = "team2_num")
    public int team2_num;
    @JSONField(name = "head_bgcolor")
    public String headBgColor; //头部背景色
    /**
     * Each entry is a Config, whose private fields fastjson fills through its setType and
     * setTabName setters.
     */
    @JSONField(name = "tab_config")
    public List<Config> tabConfigs; //tab 配置
    @JSONField(name = "video_info")
    public List<VideoRecommendBean> videoList; //视频推荐
    @JSONField(name = "app_index_show")
    public String appIndexShow; //是否在 APP 首页显示
    @JSONField(name = "app_ban")
    public String appBan;
    /**
     * Named as the key, unlike the camelCase fields around it.
     */
    @JSONField(name = "is_starting")
    public int is_starting;
    @JSONField(name = "program_title")
    public String programTitle;
    @JSONField(name = "program_desc")
    public String programDesc;

}
