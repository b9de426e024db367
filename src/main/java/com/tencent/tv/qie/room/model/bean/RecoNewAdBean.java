/*
 * Models one recommended ad entry read from JSON, plus static, MMKV-backed counts of how often
 * each ad id was shown today. filterList reads the stored date and counters and clears them when
 * the stored date is not today. It then keeps the ads whose time window, new-install rule, per-day
 * cap and start threshold all pass. count adds one to an ad's counter in the shared static map and
 * stores the whole map again, so it expects that map to have been loaded from storage first.
 */
package com.tencent.tv.qie.room.model.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.MmkvManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecoNewAdBean implements Serializable {
    public String article;

    public String c_id;

    public String show_type;

    public long endtime;

    public int weight;

    public String black_id;

    public String link_content;

    public String countdown;

    public String id;

    public String external_mark;

    public String channel;

    public String show_style;

    public String name;

    public String cate_id;

    public String icon;

    public String is_gone;

    public long starttime;

    public String ad_type;

    public String versions;

    public String title;

    public String pos;

    public String linktype;

    public String cate_type;

    public String vendor_type;

    public String ad_app_id;

    public String is_one;

    public String ad_mark;

    public int day_show_limit;

    public int day_show_start;

    public boolean new_install_show;


    /**
     * Per-ad show counters keyed by the ad id as text. They are loaded lazily from
     * RECO_AD_SHOWTIMES_INFO and written back whole on each count. If count runs before anything
     * has loaded them, it starts from an empty map, and its write replaces the stored counts.
     */
    public static JSONObject splashShowTimesList;
    /**
     * Today's total, taken from RECO_AD_SHOW_TIMES_TODAY by filterList; within this class it is
     * only read or reset to 0.
     */
    public static int splashShowTimes;
    public static void count(RecoNewAdBean recoNewAdBean){
        if (recoNewAdBean == null){
            return;
        }
        if (splashShowTimesList == null){
            splashShowTimesList = new JSONObject();
        }
        // getIntValue gives 0 for a missing key, so a first show stores 1, and {"7":2} becomes
        // {"7":3}. Joining with "" turns a null id into the key "null".
        splashShowTimesList.put("" + recoNewAdBean.id,splashShowTimesList.getIntValue("" + recoNewAdBean.id) + 1);
        MmkvManager.Companion.getInstance().getMMKV().putString("RECO_AD_SHOWTIMES_INFO",splashShowTimesList.toJSONString());
    }
    public static List<RecoNewAdBean> filterList(List<RecoNewAdBean> data) {
        List<RecoNewAdBean> list = new ArrayList<>();
        JSONObject splashShowTimesList = getSplashShowTimesList();
        // Defaults to 0, the epoch, which is never today, so the first call on a fresh store takes
        // the reset branch.
        long timeDate = MmkvManager.Companion.getInstance().getMMKV().getLong("RECO_AD_SHOW_TIME_DATE",0);
        splashShowTimes = MmkvManager.Companion.getInstance().getMMKV().getInt("RECO_AD_SHOW_TIMES_TODAY",0);
        if (!DateUtils.isSameDay(new Date(timeDate))){
            //时间已经过去一天了
            splashShowTimes = 0;
            MmkvManager.Companion.getInstance().getMMKV().putInt("RECO_AD_SHOW_TIMES_TODAY", 0);
            MmkvManager.Companion.getInstance().getMMKV().putLong("RECO_AD_SHOW_TIME_DATE", System.currentTimeMillis());
            RecoNewAdBean.splashShowTimesList = new JSONObject();
            MmkvManager.Companion.getInstance().getMMKV().putString("RECO_AD_SHOWTIMES_INFO",RecoNewAdBean.splashShowTimesList.toJSONString());
            // Nulling the local copy skips the per-ad cap check below for this call, since every
            // counter was just cleared.
            splashShowTimesList = null;
        }
        // Install timestamp: while it falls on today, only ads with new_install_show pass. A
        // missing value of 0 is never today, so then every ad passes this check.
        long l = MmkvManager.Companion.getInstance().getMMKV().getLong("NEW_INSTALL",0);
        if (data !=null && data.size()>0){
            for (RecoNewAdBean recoNewAdBean : data){
                // starttime and endtime are in seconds and are scaled to milliseconds. Both ends
                // are inclusive: starttime 1700 admits times from 1,700,000 ms on.
                if (System.currentTimeMillis() >= recoNewAdBean.starttime * 1000 && System.currentTimeMillis() <= recoNewAdBean.endtime * 1000){
                    if (!DateUtils.isSameDay(new Date(l)) || recoNewAdBean.new_install_show){
                        // A day_show_limit of 0 means no cap. With a cap of 3 and a stored count
                        // of 3, the ad is skipped.
                        if (splashShowTimesList != null && recoNewAdBean.day_show_limit != 0 && recoNewAdBean.day_show_limit <= splashShowTimesList.getIntValue("" + recoNewAdBean.id)){
                            continue;
                        }else if (splashShowTimes+1>=recoNewAdBean.day_show_start){
                                list.add(recoNewAdBean);
                        }
                    }
                }

            }
        }
        return list;
    }

    /**
     * Returns the cached map, or else parses the stored JSON, or else makes an empty map. The
     * result is cached in the static field and is never null.
     */
    private static JSONObject getSplashShowTimesList(){
        if (splashShowTimesList == null){
            String recoAdShowTimesInfo = MmkvManager.Companion.getInstance().getMMKV().getString("RECO_AD_SHOWTIMES_INFO",null);
            if (!TextUtils.isEmpty(recoAdShowTimesInfo)){
                splashShowTimesList = JSON.parseObject(recoAdShowTimesInfo);
            }
        }
        if (splashShowTimesList == null){
            splashShowTimesList = new JSONObject();
        }
        return splashShowTimesList;
    }

}
