/*
 * Carries one ad entry from the server plus client-only display state, with per-day show
 * bookkeeping kept in static fields backed by MMKV. count adds one to an ad's entry in the per-id
 * show map and persists it. filterList first resets that bookkeeping when a new day starts. It
 * then keeps ads whose time window covers now, that pass the install-day rule, that are under
 * their daily limit and whose start threshold is met. click and show report events named
 * IndexMidAd through SensorsManager.
 */
package com.tencent.tv.qie.mainpage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kc.openset.ad._native.OSETNativeAd;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.MmkvManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IndexRecoAdBean
        implements Serializable {
    public String black_id;
    public String ad_mark_android;
    /**
     * starttime and endtime are in seconds, and filterList multiplies them by 1000 before
     * comparing with the current time in ms.
     */
    public long starttime;
    public String ad_app_id_android;
    public String linktype;
    public String title;
    public String versions;
    public String ad_type;
    public String external_mark;
    public String c_id;
    public String countdown;
    public String cate_type;
    public String id;
    public String icon;

    public int day_show_limit;//该开屏广告的一天最多播放次数，0为不限。
    /**
     * filterList admits the ad only when today's total plus one reaches this value. For example, 3
     * needs splashShowTimes of 2 or more, while 0 or 1 always passes.
     */
    public int day_show_start;

    public int weight;
    public String channel;
    public String pos;
    public long endtime;
    public String is_one;
    public String name;
    public String article;
    public String link_content;
    public String vendor_type;
    public String show_type;
    public String show_style;
    public String is_gone;
    public String cate_id;

    /**
     * When false, the ad is dropped on the day stored under NEW_INSTALL.
     */
    public boolean new_install_show;

    /**
     * Client-side state of a DSP ad row: its native ad, when it was shown and clicked (ms), and
     * whether its last render failed. Not part of the server data.
     */
    public transient OSETNativeAd osetNativeAd;
    public transient long start_time;
    public transient long end_time;
    public transient boolean adFail;

    /**
     * Reports a click on a shown DSP ad, with the time from show to click in ms.
     */
    public static void click(IndexRecoAdBean bean) {
        // duration is end_time minus start_time, so showing at 1000 and clicking at 4500 gives
        // 3500. Both default to 0, giving 0 if neither was set.
        new SensorsManager.SensorsHelper()
                .put("Ad_Name", bean.name)
                .put("isClick", true)
                .put("isSuccess", true)
                .put("isShow", true)
                .put("isClose", false)
                .put("duration", bean.end_time - bean.start_time)
                .track("IndexMidAd");
    }

    /**
     * Reports that a DSP ad was exposed.
     */
    public static void show(IndexRecoAdBean bean) {
        new SensorsManager.SensorsHelper()
                .put("Ad_Name", bean.name)
                .put("isClick", false)
                .put("isSuccess", true)
                .put("isShow", true)
                .put("isClose", false)
                .track("IndexMidAd");
    }

    public static JSONObject splashShowTimesList;//记录每个开屏广告播放次数的列表
    public static int splashShowTimes;//今天开屏广告的播放次数

    /**
     * Keys the map by the id as text. fastjson's getIntValue returns 0 for a missing key, so a
     * first show stores 1 and a stored 2 becomes 3. The whole map is rewritten to
     * RECO_AD_SHOWTIMES_INFO each time.
     */
    public static void count(IndexRecoAdBean bean) {
        if (bean == null) {
            return;
        }
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }
        int times = splashShowTimesList.getIntValue(bean.id + "");
        splashShowTimesList.put(bean.id + "", ++times);
        MmkvManager.Companion.getInstance().getMMKV().putString("RECO_AD_SHOWTIMES_INFO", splashShowTimesList.toJSONString());
    }

    public static List<IndexRecoAdBean> filterList(List<IndexRecoAdBean> resultData) {
        List<IndexRecoAdBean> finalShowList = new ArrayList<>();
        //根据这一天过去的时间，算出应该显示的开屏广告
        //过滤1:去掉不满足时间范围的
        //过滤2:去掉对应今天播放过的次数多余当天投放次数的
        JSONObject splashShowTimesList = getSplashShowTimesList();

        // The stored date and today's count are read first, so the day check below can discard a
        // count left from an earlier day.
        long showTimeDate = MmkvManager.Companion.getInstance().getMMKV().getLong("RECO_AD_SHOW_TIME_DATE", 0);
        splashShowTimes = MmkvManager.Companion.getInstance().getMMKV().getInt("RECO_AD_SHOW_TIMES_TODAY", 0);
        if (!DateUtils.isSameDay(new Date(showTimeDate))) {
            splashShowTimes = 0;
            MmkvManager.Companion.getInstance().getMMKV().putInt("RECO_AD_SHOW_TIMES_TODAY", 0);
            MmkvManager.Companion.getInstance().getMMKV().putLong("RECO_AD_SHOW_TIME_DATE", System.currentTimeMillis());
            IndexRecoAdBean.splashShowTimesList = new JSONObject();
            MmkvManager.Companion.getInstance().getMMKV().putString("RECO_AD_SHOWTIMES_INFO", IndexRecoAdBean.splashShowTimesList.toJSONString());
            // Nulling the local copy skips the per-ad limit check for the rest of this call, since
            // every count was just reset to empty.
            splashShowTimesList = null;
        }
        long installTime = MmkvManager.Companion.getInstance().getMMKV().getLong("NEW_INSTALL", 0);

        if (resultData != null && resultData.size() > 0) {
            for (IndexRecoAdBean bean : resultData) {
                // Both ends of the window are inclusive.
                if (System.currentTimeMillis() >= bean.starttime * 1000 && System.currentTimeMillis() <= bean.endtime * 1000) {
                    // installTime is 0 when NEW_INSTALL was never written.
                    if (DateUtils.isSameDay(new Date(installTime)) && !bean.new_install_show) {//安装当天不播放
                        continue;
                    }
                    // A limit of 2 with 2 recorded shows drops the ad, while a limit of 2 with 1
                    // recorded show keeps it.
                    if (splashShowTimesList != null && bean.day_show_limit != 0
                            && bean.day_show_limit <= splashShowTimesList.getIntValue(bean.id + "")) {
                        continue;
                    }
                    if (splashShowTimes + 1 >= bean.day_show_start) {
                        finalShowList.add(bean);
                    }
                }
            }
        }

        return finalShowList;
    }

    /**
     * Loads the map from MMKV only when the static field is null and falls back to an empty object
     * when nothing is stored, so callers never receive null.
     */
    private static JSONObject getSplashShowTimesList() {
        if (splashShowTimesList == null) {
            String json = MmkvManager.Companion.getInstance().getMMKV().getString("RECO_AD_SHOWTIMES_INFO", null);
            if (!TextUtils.isEmpty(json)) {
                splashShowTimesList = JSON.parseObject(json);
            }
        }
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }
        return splashShowTimesList;
    }
}
