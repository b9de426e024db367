/*
 * Generic wrapper for one home-page module: type names the module, matched against the TYPE_
 * constants, and data holds that module's payload.
 */
package com.tencent.tv.qie.home.reco.bean;

/**
 * 首页模块
 */
public class Index<T> {

    /**
     * 轮播图
     */
    public static final String TYPE_SLIDE = "slide";
    /**
     * 通知公告
     */
    public static final String TYPE_AD_INFO = "ad_info";
    /**
     * 我的关注
     */
    public static final String TYPE_LIKE_CATE = "like_cate";
    /**
     * 推荐分类
     */
    public static final String TYPE_RECOMMEND = "recommend";
    /**
     * 玩域娱乐
     */
    public static final String TYPE_TYNS_CATE = "tyns_cate";
    /**
     * 热门赛事
     */
    public static final String TYPE_TODAY_HOT = "today_hot";
    /**
     * 简版热门赛事
     */
    public static final String TYPE_TODAY_HOT_V2 = "today_hot_v2";
    /**
     * 专题
     */
    public static final String TYPE_SPECIAL = "special";
    /**
     * 专题V2
     */
    public static final String TYPE_SPECIAL_V2 = "special_v2";

    /**
     * 每日推荐
     */
    public static final String TYPE_RECOMMEND_ANCHOR = "recommend_anchor";

    /**
     * 今日头榜
     * 热门赛事
     */
    public static final String TYPE_HOT_MATCH = "hot_match";

    /**
     * 明星主播，粉丝排行，全部竞猜，猜你喜欢
     */
    public static final String TYPE_ANCHOR_RANK = "anchor_rank";

    /**
     * No field carries a JSONField name, so the keys are cateId, data, title and type exactly.
     */
    private int cateId;
    /**
     * The element type depends on type; with fastjson, reading this without a concrete type for T
     * leaves data as a generic JSONObject or JSONArray.
     */
    private T data;
    private String title;
    /**
     * Expected to match one of the TYPE_ strings above; the class itself does not check this.
     */
    private String type;

    public int getCateId() {
        return cateId;
    }

    public T getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
