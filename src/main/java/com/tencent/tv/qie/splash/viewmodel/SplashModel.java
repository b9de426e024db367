/*
 * Keeps the splash-screen configuration and the daily display counters in static state backed by
 * MMKV, and picks which entry to show. updateSplashInfo fetches the list from the server, starts
 * video downloads into adDir, stores the list as JSON and deletes stale files. getNextSplashInfo
 * loads the cached or stored list and filters it through filterList. It then counts one more
 * opening for today and draws an entry at random by weight. The chosen entry is recorded in
 * currentInfo and in the per-id counter map. SplashDelegate shares this state through isBackground
 * and getCurrentSplashInfo.
 */
package com.tencent.tv.qie.splash.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.tv.qie.base.BaseViewModel;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.net.HttpResultListener;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.splash.bean.SplashInfoBean;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtil;
import com.tencent.tv.qie.util.download.DownloadUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.jetbrains.annotations.NotNull;

import tv.douyu.misc.util.FileUtil;

public class SplashModel extends BaseViewModel {
    /**
     * Ends with a separator, because video file names are built as adDir + id + ".mp4", both when
     * downloading and when checking.
     */
    public static String adDir = DownloadUtil.getDirPath("ad") + File.separator;
    public static boolean isBackground = false;
    /**
     * Number of splash openings counted today. filterList reloads it from SHOW_TIMES_TODAY and
     * getNextSplashInfo increments and stores it.
     */
    public static int splashShowTimes = 0;
    //数量统计
    public static final String SHOW_TIMES_TODAY = "SHOW_TIMES_TODAY";

    /**
     * In-memory copy of the configuration list. Null means it has not been loaded yet, and
     * getSplashInfoList then reads SPLASH_INFO from MMKV.
     */
    private static List<SplashInfoBean> splashInfoList;

    public static List getCachedSplashInfoList() {
        return splashInfoList;
    }


    public static void setSplashInfoList(List splashInfoList) {
        SplashModel.splashInfoList = splashInfoList;
    }

    private static final String SPLASH_INFO = "SplashInfo";//保存配置信息
    private static final String SPLASH_SHOWTIMES_INFO = "SPLASH_SHOWTIMES_INFO";//广告展示次数

    private static final String SHOW_TIME_DATE = "SHOW_TIME_DATE";//展示次数统计日期
    public static final String INSTALL_DATE = "NEW_INSTALL";//首次安装时间

    private static SplashInfoBean currentInfo = null;
    /**
     * Map from entry id (as a string) to the number of times that entry was shown today, persisted
     * under SPLASH_SHOWTIMES_INFO.
     */
    public static JSONObject splashShowTimesList = null;

    public static void count(SplashInfoBean info) {
        if (info == null) {
            return;
        }
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }

        // getIntValue yields 0 for an id not yet in the map, so an entry's first showing stores 1.
        // The whole map is rewritten to MMKV on every call.
        int count = splashShowTimesList.getIntValue(info.id + "");
        splashShowTimesList.put(info.id + "", count + 1);
        MmkvManager.Companion.getInstance().getMMKV().putString(SPLASH_SHOWTIMES_INFO, splashShowTimesList.toJSONString());
    }

    /**
     * 根据对应条件筛选一份list
     */
    private static List<SplashInfoBean> filterList(List<SplashInfoBean> list) {
        List<SplashInfoBean> mList = new ArrayList<>();
        //过滤掉超出次数的广告
        JSONObject showList = getSplashShowTimesList();//今日已经展示次数
        // SHOW_TIME_DATE marks the day the counters belong to. A stored 0 is a 1970 date, so the
        // first run always resets.
        long date = MmkvManager.Companion.getInstance().getMMKV().getLong(SHOW_TIME_DATE, 0);
        splashShowTimes = MmkvManager.Companion.getInstance().getMMKV().getInt(SHOW_TIMES_TODAY, 0);

        // On a new day this resets the opening count to 0, stamps the current time, empties the
        // per-id map and clears showList. Clearing showList skips the daily-cap check below for
        // this pass.
        if (!DateUtils.isSameDay(new Date(date))) {
            splashShowTimes = 0;
            MmkvManager.Companion.getInstance().getMMKV().putInt(SHOW_TIMES_TODAY, 0);
            MmkvManager.Companion.getInstance().getMMKV().putLong(SHOW_TIME_DATE, System.currentTimeMillis());

            splashShowTimesList = new JSONObject();
            MmkvManager.Companion.getInstance().getMMKV().putString(SPLASH_SHOWTIMES_INFO, splashShowTimesList.toJSONString());
            showList = null;
        }
        long installDate = MmkvManager.Companion.getInstance().getMMKV().getLong(INSTALL_DATE, 0);
        Date nowDate = new Date();
        Dlog.i("AppSplashActivity:筛选广告开始" + list);
        if (list != null && list.size() > 0) {
            Dlog.i("AppSplashActivity:筛选广告开始" + list.size());
            for (SplashInfoBean info : list) {
                Dlog.i("AppSplashActivity:先过滤过期的广告");
                // Start and end times are seconds and are scaled to milliseconds. An entry outside
                // its window, at either end, is dropped.
                if (System.currentTimeMillis() < info.showStartTime * 1000 || System.currentTimeMillis() > info.showEndTime * 1000) {
                    continue;
                }
                Dlog.i("AppSplashActivity:过滤安装当日是否展示");
                // installDate is written once by updateSplashInfo. While it is today, only entries
                // with new_install_show pass. An installDate of 0 is never today.
                if (DateUtils.isSameDay(new Date(installDate)) && !info.new_install_show) {
                    continue;
                }
                Dlog.i("AppSplashActivity:过滤每日展示次数过了的");
                // A cap of 0 means unlimited. With a cap of 3 and 3 showings today, 3 <= 3 and the
                // entry is dropped.
                if (showList != null && info.day_show_limit != 0 && info.day_show_limit <= showList.getIntValue("" + info.id)) {
                    continue;
                }
                Dlog.i("AppSplashActivity:来源为其它广告平台的开屏广告，不支持后台切回应用后展示");
                // When the pick comes from a return to the foreground, only entries with ad_type 1
                // remain.
                if (info.ad_type != 1) {//开屏广告&&后台切回
                    if (isBackground) {
                        continue;
                    }
                }
                Dlog.i("AppSplashActivity:过滤每日第n次开屏，开始展示配置广告");
                // splashShowTimes + 1 is the number of the opening being decided, because the
                // counter is bumped only after filtering. With day_show_start 3, openings 1 and 2
                // skip the entry (1 < 3, 2 < 3) and opening 3 can show it.
                if (splashShowTimes + 1 < info.day_show_start) {
                    continue;
                }
                Dlog.i("AppSplashActivity:过滤展示时段");
                // Hours are compared as start inclusive, end exclusive. Values 9 and 18 allow
                // 09:00 to 17:59, while both set to 0 reject every hour.
                if (nowDate.getHours() < info.effect_pstime || nowDate.getHours() >= info.effect_petime) {
                    continue;
                }
                Dlog.i("AppSplashActivity:过滤掉未下载完成的视频广告");
                // Video entries qualify only when their file already exists in adDir. A download
                // that is still running keeps the entry out.
                if (info.openType == 1) {
                    if (new File(adDir + info.id + ".mp4").exists()) {
                        mList.add(info);
                    }
                } else {
                    mList.add(info);
                }
            }
        }

        return mList;
    }


    /**
     * Returns the most recent pick. It stays null until a pick succeeds, and it keeps the previous
     * entry when a later call returns null early.
     */
    public static SplashInfoBean getCurrentSplashInfo() {
        return currentInfo;
    }

    //找到当期展示的位置
    private static SplashInfoBean getInfo(List<SplashInfoBean> list, int index) {
        // Scans in list order for the first entry whose id is at least index, and falls back to
        // the first entry. An empty list makes get(0) throw.
        for (int i = 0; i < list.size(); i++) {
            SplashInfoBean info = list.get(i);
            if (info.id >= index) {
                return info;
            }
        }

        return list.get(0);
    }

    /**
     * 获取下次展示广告，并统计展示次数
     */
    public static SplashInfoBean getNextSplashInfo() {
        List<SplashInfoBean> list = filterList(getSplashInfoList());
        // The opening count is stored before the empty check, so every call counts as an opening
        // even when nothing is shown.
        MmkvManager.Companion.getInstance().getMMKV().putInt(SHOW_TIMES_TODAY, ++splashShowTimes);
        if (list == null || list.isEmpty()) {
            return null;
        }

        int total = 0;
        for (SplashInfoBean info : list) {
            total += info.weight;
        }
        // A zero total, with every weight 0, returns null here, since Random.nextInt(0) would
        // throw.
        if (total == 0) {
            return null;
        }
        Random random = new Random();
        // index runs from 1 to total. With weights 2, 5 and 3 (total 10), index 1–2 picks the
        // first entry, 3–7 the second and 8–10 the third.
        int index = random.nextInt(total) + 1;
        int cur = 0;
        for (SplashInfoBean info : list) {
            int start = cur + 1;
            int end = cur + info.weight;
            if (index >= start && index <= end) {
                currentInfo = info;
                break;
            }
            cur = end;
        }
        count(currentInfo);
        return currentInfo;
    }

    private static List<SplashInfoBean> getSplashInfoList() {
        // Lazy load. A missing or empty stored string leaves the list null, and filterList then
        // returns an empty list.
        if (splashInfoList == null) {
            String json = MmkvManager.Companion.getInstance().getMMKV().getString(SPLASH_INFO, null);
            if (!TextUtils.isEmpty(json)) {
                splashInfoList = JSON.parseArray(json, SplashInfoBean.class);
            }
        }
        return splashInfoList;
    }

    private static JSONObject getSplashShowTimesList() {
        if (splashShowTimesList == null) {
            String json = MmkvManager.Companion.getInstance().getMMKV().getString(SPLASH_SHOWTIMES_INFO, null);
            if (!TextUtils.isEmpty(json)) {
                splashShowTimesList = JSON.parseObject(json);
            }
        }
        // Falls back to an empty map, so callers never receive null.
        if (splashShowTimesList == null) {
            splashShowTimesList = new JSONObject();
        }
        return splashShowTimesList;
    }

    /**
     * 获取闪屏页列表
     */
    public static void updateSplashInfo() {
        if (!StringUtil.hasData(adDir)) {
            adDir = FileUtil.createDir(SoraApplication.getInstance(),"ad");
        }
        //记录首次安装时间
        if (MmkvManager.Companion.getInstance().getMMKV().getLong(INSTALL_DATE, 0) == 0) {
            MmkvManager.Companion.getInstance().getMMKV().putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        QieNetClient.getIns()
                .put("width", "1080")
                .put("height", "1920")
                .GET("api/v1/get_ad_screen", new QieEasyListener<List<SplashInfoBean>>(){

                    @Override
                    public void onQieSuccess(@NotNull QieResult<List<SplashInfoBean>> result) {
                        // Replaces the cached list with the server data, which may be null or
                        // empty. The cleanup below handles that case.
                        SplashModel.setSplashInfoList(result.getData());
                        if (getCachedSplashInfoList() != null && getCachedSplashInfoList().size() > 0) {
                            //下载视频文件
                            for (SplashInfoBean info : (List<SplashInfoBean>) getCachedSplashInfoList()) {
                                if (info.openType == 1) {
                                    // Each video entry is downloaded asynchronously to adDir + id
                                    // + ".mp4", the same name filterList checks. Nothing waits for
                                    // these downloads, so the list below is saved before they
                                    // finish.
                                    QieNetClient.getIns().put().DOWNLOAD(info.videoSrc, new HttpResultListener<File>((LifecycleOwner) null){
                                        @Override
                                        public void onFailure(int stateCode, String msg) {
                                            super.onFailure(stateCode, msg);
                                            Dlog.i("AppSplashActivity: video download error:" +stateCode+msg);

                                        }
                                        @Override
                                        public void onSuccess(File result) {
                                            super.onSuccess(result);
                                            Dlog.i("AppSplashActivity: video download:"+result.getAbsolutePath());

                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }
                                    }, new File(adDir + info.id + ".mp4"));
                                }
                            }
                        }

                        MmkvManager.Companion.getInstance().getMMKV().putString(SPLASH_INFO,JSON.toJSONString(getCachedSplashInfoList()));
                        try {
                            File dir = new File(adDir);
                            // A missing directory or an empty list means no files are needed, so
                            // the directory is created and everything in it is deleted.
                            if (!dir.exists() || !dir.isDirectory() || getCachedSplashInfoList() == null || getCachedSplashInfoList().size() == 0) {
                                dir.mkdirs();
                                FileUtil.delAllFile(dir.getAbsolutePath());
                                return;
                            }
                            // 删除不再使用的视频文件
                            for (File file : dir.listFiles()) {
                                boolean isUsing = false;
                                for (SplashInfoBean info : (List<SplashInfoBean>) getCachedSplashInfoList()) {
                                    if (info.openType == 1 && TextUtils.equals(file.getName(), info.id + ".mp4")) {
                                        isUsing = true;
                                        break;
                                    }
                                }
                                if (!isUsing) {
                                    file.delete();
                                }
                            }
                        } catch (Exception e) {
                            // A failure during cleanup is only printed, and the saved list stays
                            // as written.
                            e.printStackTrace();
                        }

                    }
                });
    }
}
