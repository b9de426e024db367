/*
 * Adapts a Kuaishou reward video to the BaseRewardBridge lifecycle. Plain and server-to-server
 * loads share one scene builder and one listener, which keeps the first returned ad, applies
 * isFilter and reports the load result. A separate callback reports when the video has been
 * cached. toShowAd attaches an interaction listener that maps playback and reward events to
 * base-class reports, then plays the ad in the given activity. Bid results are pushed into the
 * stored ad, and destroyAd drops it.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

public class KsRewardAdapter extends BaseRewardBridge {
    private static final String ADVERTISERS = "kuaishou";
    private static final String FRONT = "KS";
    private static final String TAG = "KsRewardAdapter";

    /**
     * Set by a successful load callback and cleared by destroyAd. isUsable, getEcpm, toShowAd and
     * the bid reports all read it.
     */
    private KsRewardVideoAd mKsRewardVideoAd;

    @Override
    public boolean isUsable() {
        // Returns false before a load or after destroyAd; otherwise it uses the SDK's enablement
        // check.
        if (mKsRewardVideoAd != null) {
            return mKsRewardVideoAd.isAdEnable();
        }
        return false;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getParentAdId() {
        return "ks_reward";
    }

    @Override
    public Object getAdObj() {
        return mKsRewardVideoAd;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getS2SInfo() {
        // The token is built from a plain scene with no bid response.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public int getEcpm() {
        // With no ad this logs error 70043 and returns the base class's default price.
        if (mKsRewardVideoAd != null) {
            return mKsRewardVideoAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    private KsScene createKsScene(String adm) {
        // Only orientation and the optional bid response are set here, and no ad count or gesture
        // settings. A non-numeric position id throws, which both load paths turn into error 70015.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPosId()))
                .screenOrientation(1);
        // A non-empty bid response means a server-to-server bidding load
        if (!TextUtils.isEmpty(adm)) {
            builder.setBidResponseV2(adm);
        }
        return builder.build();
    }

    @Override
    public void toLoadAd() {
        try {
            loadAndSetAdLoadListener(createKsScene(""));
        } catch (Exception e) {
            // Any exception from building the scene or starting the load becomes load failure
            // 70015.
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public void toLoadS2SAd(String adm) {
        try {
            loadAndSetAdLoadListener(createKsScene(adm));
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    private void loadAndSetAdLoadListener(KsScene scene) {
        // onRewardVideoResult decides load success or failure, while onRewardVideoAdLoad, called
        // separately, only signals that the video is cached.
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                doAdLoadFailed(String.valueOf(errorCode), errorMsg);
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                if (list != null && !list.isEmpty()) {
                    // Only the first ad is kept and any others are ignored. It is stored before
                    // the filter check, so a filtered ad can still be reported by bidFail.
                    mKsRewardVideoAd = list.get(0);
                    boolean filter = isFilter();
                    if (filter) {
                        // A filtered ad ends as failure 70063 and never reaches doAdLoadSuccess.
                        doAdLoadFailed(String.valueOf(70063), "广告已过滤");
                        return;
                    }

                    doAdLoadSuccess();
                } else {
                    // A null or empty list ends as failure 70020, and the list is included in the
                    // message.
                    doAdLoadFailed(String.valueOf(70020), "快手全屏广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                // The list is not inspected; this only tells the base class the video is cached.
                doAdVideoCache();
            }
        });
    }

    @Override
    public void toShowAd(Activity activity) {
        // The listener is attached before playback starts, so events from the start of the video
        // reach it.
        setAdPlayEventListener(mKsRewardVideoAd);
        // Plays with the SDK's default play configuration.
        mKsRewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
    }

    private void setAdPlayEventListener(KsRewardVideoAd rewardVideoAd) {
        rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onPageDismiss() {
                doAdClose();
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                // Both integers from the SDK are forwarded as strings, the first as the error code
                // and the second as the message.
                doAdShowFail(String.valueOf(i), String.valueOf(i1));
            }

            @Override
            public void onVideoPlayEnd() {
                doAdVideoEnd();
            }

            @Override
            public void onVideoPlayStart() {
                // Playback start counts as both an impression and a video start, reported in that
                // order.
                doAdImp();
                doAdVideoStart();
            }

            @Override
            public void onVideoSkipToEnd(long playDuration) {
                // A skip reports only doAdSkip; doAdVideoEnd comes solely from onVideoPlayEnd.
                doAdSkip();
            }

            @Override
            public void onRewardVerify() {
                // The reward is granted only from this no-argument callback; the extra and step
                // callbacks below only log.
                doAdReward();
            }

            @Override
            public void onRewardVerify(Map<String, Object> map) {

            }

            @Override
            public void onExtraRewardVerify(int extraRewardType) {
                LogUtilsBridge.writeD(TAG, "onExtraRewardVerify");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStep) {
                LogUtilsBridge.writeD(TAG, "onRewardStepVerify");
            }
        });
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsRewardVideoAd != null) {
            // BaseConfig derives the second price from this adapter's price, and both prices go to
            // the SDK ad before the base class is told of the win.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsRewardVideoAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            // With no ad, error 70017 is logged and doBidSuccess is not called.
            requestErrorLogUpLoad(String.valueOf(70017), " mKsRewardVideoAd=" + mKsRewardVideoAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isSDKNotify) {
        // A loss notified by the SDK itself is not reported back again.
        if (isSDKNotify) {
            return;
        }
        if (mKsRewardVideoAd == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsRewardVideoAd=" + mKsRewardVideoAd, getErrorTypeOther());
            return;
        }

        // Exposure failure code reported to the SDK: 0 when filtered, 2 when usable, 3 when no longer usable
        int reason;
        // KSInitAdapter derives the SDK's reason object from the winner's data.
        AdExposureFailedReason ksReason = KSInitAdapter.getBiddingFailReason(winAdData);
        // For example, an enabled ad that passed the filter reports 2, and an ad that is no longer
        // enabled reports 3 whatever the filter says.
        if (isUsable()) {
            reason = isFilter() ? 0 : 2;
            mKsRewardVideoAd.reportAdExposureFailed(reason, ksReason);
        } else {
            reason = 3;
            mKsRewardVideoAd.reportAdExposureFailed(reason, ksReason);
        }

        // The base class receives both the SDK reason and the numeric code.
        doBidFail(KSInitAdapter.getBidFailExtraInfo(ksReason, reason));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isSDKNotify);
    }

    @Override
    public void destroyAd() {
        // Only the ad reference is dropped, since this adapter holds no views; afterwards isUsable
        // is false.
        mKsRewardVideoAd = null;
    }
}
