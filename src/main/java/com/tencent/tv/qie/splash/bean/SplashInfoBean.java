/*
 * Serializable record of one splash-screen entry, filled by fastjson, with JSONField mapping
 * server keys to the field names. SplashModel filters these entries by their time window, hour
 * range, daily limits, install-day flag and video presence. It then picks one at random, weighted
 * by weight. SplashDelegate reads durationTime from the current entry to decide whether returning
 * from the background re-shows the splash.
 */
package com.tencent.tv.qie.splash.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class SplashInfoBean implements Serializable {
    public int id;
    public String name;
    public int ad_type;//取值：0=广告闪屏；1=运营闪屏
    @JSONField(name = "ad_app_id_android")
    public String ad_app_id_android;

    @JSONField(name = "cate_type")
    public String cateType;

    @JSONField(name = "show_style")
    public String showStyle;
    /**
     * SplashDelegate compares this directly with the number of whole seconds the app spent in the
     * background.
     */
    @JSONField(name = "duration_time")
    public long durationTime;
    /**
     * Relative chance of selection in SplashModel.getNextSplashInfo. Entries with weights 2 and 8
     * are picked about 20% and 80% of the time.
     */
    public int weight;

    @JSONField(name = "link_type")
    public int linkType;

    @JSONField(name = "link_detail")
    public String linkDetail;

    /**
     * Seconds since the epoch, together with showEndTime. SplashModel multiplies both by 1000
     * before comparing them with the current milliseconds.
     */
    @JSONField(name = "effect_stime")
    public long showStartTime;

    @JSONField(name = "effect_etime")
    public long showEndTime;

    /**
     * Hour-of-day window checked as start inclusive, end exclusive. Values 8 and 22 allow hours 8
     * through 21.
     */
    public int effect_pstime;
    public int effect_petime;

    @JSONField(name = "end_time")
    public long endTime;

    /**
     * Per-id cap on showings per day. A value of 0 means no cap is applied.
     */
    public int day_show_limit;
    public int day_show_start;//day_show_start才开始展示配置闪屏
    @JSONField(name = "open_type")
    public int openType;//1视频
    @JSONField(name = "img_src")
    public String imgSrc;
    @JSONField(name = "video_src")
    public String videoSrc;
    @JSONField(name = "low_version")
    public String lowVersion;
    @JSONField(name = "high_version")
    public String highVersion;
    public String ad_mark_android;

    /**
     * When false, the entry is skipped on the day stored as the install date.
     */
    public boolean new_install_show;
}
