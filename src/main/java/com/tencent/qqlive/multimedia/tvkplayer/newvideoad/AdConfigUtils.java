/*
 * Pushes per-channel ad settings into the ad SDK's shared AppAdConfig singleton, and caches a
 * device mid string used in ad requests. applyAdConfigForVideo passes a video's cid and play type
 * to applyAdConfig. That method looks up the matching AdConfig and copies its fields into the
 * singleton, so the last call applies to every ad in the app. getMid fetches the mid lazily and
 * keeps it in a static field for later calls.
 */
package com.tencent.qqlive.multimedia.tvkplayer.newvideoad;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.ads.service.AppAdConfig;
import com.tencent.ads.utility.AdSetting;
import com.tencent.odk.player.StatConfig;
import com.tencent.qqlive.multimedia.tvkcommon.baseinfo.BaseInfo;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfigProcess;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;
import com.tencent.qqlive.multimedia.tvkcommon.wrapper.AuthorizationChecker;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;

public class AdConfigUtils {
    private static final String TAG = "MediaPlayerMgr[TVKVideoAdUtils.java]";

    /**
     * Static cache filled by getMid. It stays null or empty until a lookup succeeds, so a failed
     * lookup is tried again on the next call.
     */
    private static String mid = null;

    /**
     * 对广告SDK进行设置。
     * <p>
     * AppAdConfig为单例，这里配置的对应用的所有广告都是生效的。
     *
     */
    public static void applyAdConfig(String cid, int playType) {
        AppAdConfig mAppAdConfig = AppAdConfig.getInstance();

        if (AuthorizationChecker.debugAd) {
            Logger2.info(TAG, "setAdConfig, debug ad");
            AdSetting.enableAdLog(true);
        }

        // A null cid becomes an empty string, so findAdConfigByCid always gets a non-null key.
        if (cid == null) {
            cid = "";
        }
        TVKMediaPlayerConfig.AdConfig adConfig = TVKConfigProcess.findAdConfigByCid(cid);

        // Negative limits from the config are collapsed to -99 before they reach the SDK. For
        // example, -1 becomes -99, while 0 is passed on unchanged. The per-video ad amount below
        // follows the same rule.
        if (adConfig.ad_times_one_day >= 0) {
            mAppAdConfig.setMaxAdFrequencyPerDay(adConfig.ad_times_one_day);
        } else {
            mAppAdConfig.setMaxAdFrequencyPerDay(-99);
        }
        if (adConfig.num_of_ad_for_one_video >= 0) {
            mAppAdConfig.setMaxAdAmount(adConfig.num_of_ad_for_one_video);
        } else {
            mAppAdConfig.setMaxAdAmount(-99);
        }
        mAppAdConfig.setChid(BaseInfo.getChid());
        mAppAdConfig.setSkipAdText(adConfig.skip_ad_text);
        mAppAdConfig.setEnableAdForCacheVideo(adConfig.offline_video_use_ad);
        // Play type 3 uses the offline request timeout; every other play type uses get_ad_timeout.
        if (playType == 3) {
            mAppAdConfig.setAdRequestTimeout(adConfig.offline_get_ad_timeout);
        } else {
            mAppAdConfig.setAdRequestTimeout(adConfig.get_ad_timeout);
        }
        mAppAdConfig.setMinAdInterval(adConfig.min_interval_ad);
        mAppAdConfig.setMaxSameAdInterval(adConfig.min_interval_thesame_ad);
        mAppAdConfig.setSkipAdThreshold(adConfig.min_videosize_for_show_skip_button);
        mAppAdConfig.setIsShowAdDetailButton(adConfig.is_show_ad_detail);
        mAppAdConfig.setAdDetailShowTime(adConfig.show_ad_detail_time);
        mAppAdConfig.setOpenLandingPageWay(adConfig.show_ad_mode);
        mAppAdConfig.setMinVideoDurationForAd(adConfig.min_videosize_for_play_ad);
        mAppAdConfig.setSupportFullscreenClick(adConfig.full_screen_can_click);
        mAppAdConfig.setUseMma(adConfig.is_use_mma);
        // The second argument is true only when url_list_type is 0.
        mAppAdConfig.setInterceptList(adConfig.url_list, adConfig.url_list_type == 0);
        mAppAdConfig.setEnableWarnerHaveAd(adConfig.isSpecielDealForSkipWarner);
        mAppAdConfig.setAppUI(adConfig.show_return, adConfig.show_countdown, adConfig.show_skip,
                adConfig.show_outputmute, adConfig.show_detail, adConfig.show_fullscreen);
        mAppAdConfig.setUseFullScreenClick(adConfig.use_fullscreen_click_detail);
    }

    public static void applyAdConfigForVideo(TVKPlayerVideoInfo videoInfo) {
        applyAdConfig(videoInfo.getCid(), videoInfo.getPlayType());
    }

    public static String getMid(Context context) {
        if (!TextUtils.isEmpty(mid)) {
            return mid;
        }
        // Any Throwable from StatConfig is logged and swallowed, so the method returns whatever
        // mid held, which may be null or empty.
        try {
            mid = StatConfig.getMid(context);
        } catch (Throwable tr) {
            Logger2.error(TAG, tr);
        }
        return mid;
    }
}
