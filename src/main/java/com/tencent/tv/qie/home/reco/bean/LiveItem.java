/*
 * Wraps a LiveBean with a second-level category name and a layout type for list display. TYPE_n is
 * numbered from zero, so TYPE_n equals n minus 1: TYPE_3 is 2 and TYPE_6 is 5.
 */
package com.tencent.tv.qie.home.reco.bean;

import com.alibaba.fastjson.annotation.JSONField;

import tv.douyu.model.bean.LiveBean;

/**
 * 直播间Item
 */
public class LiveItem {

    /**
     * 普通直播间
     */
    public static final int TYPE_1 = 0;
    /**
     * 右侧带标题
     */
    public static final int TYPE_2 = 1;
    /**
     * 视频直播间
     */
    public static final int TYPE_3 = 2;
    /**
     * 右侧悬浮标签
     */
    public static final int TYPE_4 = 3;
    /**
     * Value 4, between TYPE_4 (3) and TYPE_6 (5).
     */
    public static final int TYPE_5 = 4;
    /**
     * 手游竞技
     */
    public static final int TYPE_6 = 5;

    /**
     * The one-argument form leaves the category name null and the type at 0, which is TYPE_1.
     */
    public LiveItem(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    /**
     * Item 数据
     */
    private LiveBean mLiveBean;
    /**
     * 二级分类名称
     */
    private String mCateName;

    /**
     * The only field annotated and public; the other fields are private and set through
     * constructors or setters.
     */
    @JSONField(name = "micpk_status")
    public String micPkStatus;

    /**
     * Item 布局类型 {@link LiveItem#TYPE_1} 类似
     */
    private int mType;

    /**
     * Sets all three values at once, with type expected to be one of the TYPE_ constants.
     */
    public LiveItem(LiveBean liveBean, String cateName, int type) {
        mLiveBean = liveBean;
        mCateName = cateName;
        mType = type;
    }

    public String getCateName() {
        return mCateName;
    }

    public LiveBean getLiveBean() {
        return mLiveBean;
    }

    public int getType() {
        return mType;
    }

    public void setCateName(String cateName) {
        mCateName = cateName;
    }

    public void setLiveBean(LiveBean liveBean) {
        mLiveBean = liveBean;
    }

    public void setType(int type) {
        mType = type;
    }
}
