package tv.douyu.main;

public class Constants {
    /**
     * Each value is an exact event key; renaming a constant keeps the key, but editing the literal
     * changes what any consumer of the key receives.
     */
    public final static String SEDCLASS_BANNER_CLICK = "6_sedclass_banner_click";  //分类页轮播banner点击
    public final static String HOME_REC_BANNER_CLICK = "6_home_rec_banner_click";  //首页banner
    public final static String HOME_REC_MID_BANNER_SHOW = "6_home_rec_mid_banner_show";  //首页中间的浮层广告（曝光次数）
    public final static String HOME_REC_MID_BANNER_CLICK = "6_home_rec_mid_banner_click";  //首页中间的浮层广告（点击）
    public final static String HOME_REC_REMIND_CLICK = "6_home_rec_remind_click";  //首页比赛模块的开播提醒点击次数
    public final static String HOME_REC_GODDESS_CLICK = "6_home_rec_goddess_click";  //首页女神频道tab点击次数
    public final static String HOME_REC_FOLLOW_CLICK = "6_home_rec_follow_click";  //首页关注tab点击次数
    public final static String HOME_REC_RANK_CLICK = "6_home_rec_rank_click";  //首页排位tab点击次数
    public final static String HOME_REC_SUBJECT_CLICK = "6_home_rec_subject_click";  //首页专题tab点击次数
    public final static String HOME_REC_SEARCH_CHICK = "6_home_rec_search_chick";  //首页搜索按钮点击次数
    public final static String HOME_REC_LIKE_CLICK = "6_home_rec_like_click";  //首页全部喜欢用户点击次数
    public final static String HOME_REC_REPLACE_CLICK = "6_home_rec_replace_click";  //首页换一换
    public final static String HOME_REC_MORE_CLICK = "6_home_rec_more_click";
    public final static String HOME_REC_TODAYHOT_CLICK = "6_home_rec_todayhot_click";  //首页今日热点
    public final static String HOME_REC_GAME_CLICK = "6_home_rec_game_click";
    public final static String HOME_REC_RECOMMEND_CLICK = "6_home_rec_recommend_click";
    /**
     * The bottom banner has a show key and a click key, as the middle banner does.
     */
    public final static String HOME_REC_BOTTOM_BANNER_SHOW = "6_home_rec_bottom_banner_show";
    public final static String HOME_REC_BOTTOM_BANNER_CLICK = "6_home_rec_bottom_banner_click";
}
