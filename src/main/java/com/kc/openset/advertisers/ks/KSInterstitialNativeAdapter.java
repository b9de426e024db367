/*
 * Adapts a Ks SDK self-rendered native ad so it can serve as an interstitial through the bridge
 * base class. Loading builds a KsScene for one ad, optionally carrying a server-to-server bid
 * response. It then checks the first returned ad's material and interaction type before storing it
 * in mKsNativeAd and reporting success or failure. Showing picks a view from KSMixAdViewUtil by
 * material type and wraps it in a dialog whose dismissal reports the close. Win and loss callbacks
 * report price or loss stage back to the SDK through the stored ad, so a load must succeed before
 * show, price or bid reporting do anything.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.NativeAdExtraData;

import java.util.List;

/**
 * 快手自渲染插屏广告适配器。
 *
 */
public class KSInterstitialNativeAdapter extends BaseInterstitialBridge {
    private final static String ADVERTISERS = "kuaishou";
    private final static String FRONT = "KS";
    private final static String TAG = "KSInterstitialNativeAdapter";
    /**
     * Set only when a loaded ad passes the material and interaction checks, even if it is later
     * filtered. Cleared by destroyAd, and every show, price and bid method tests it for null
     * first.
     */
    private KsNativeAd mKsNativeAd;

    /**
     * 创建自渲染信息流事件交互监听器
     *
     * @return 自渲染信息流事件交互监听器
     */
    private KSMixAdViewUtil.KSMixNativeAdInteractionListener createAndSetAdInteractionListener() {
        // A new listener is built for each show, and each callback forwards straight to the
        // bridge's impression, click or show-failure reporting.
        return new KSMixAdViewUtil.KSMixNativeAdInteractionListener() {
            @Override
            public void onAdShow() {
                doAdImp();
            }

            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onAdShowFail(String code, String msg) {
                doAdShowFail(code, msg);
            }
        };
    }

    /**
     * 构建请求广告时的 KsScenes
     *
     * @param bidResponse s2s返回的token信息
     * @return 构建好的 KsScene
     */
    private KsScene createKsScene(String bidResponse) {
        // parseLong throws if the position id is not numeric; toLoadAd and toLoadS2SAd catch that
        // and report load failure 70015. Exactly one ad is requested, with rotate and shake
        // interactions enabled.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPosId()))
                .adNum(1)
                .setNativeAdExtraData(new NativeAdExtraData()
                        .setEnableRotate(true)
                        .setEnableShake(true));
        // A null or empty bid response gives a plain request. toLoadAd and getS2SInfo pass "", so
        // only toLoadS2SAd attaches one.
        if (!TextUtils.isEmpty(bidResponse)) {
            builder.setBidResponseV2(bidResponse);
        }
        return builder.build();
    }

    private void loadMixAd(KsScene scene) {
        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> adList) {
                // Only the first ad is used; a null list, an empty list or a null first element
                // all fall through to the 70020 failure below.
                if (adList != null && !adList.isEmpty() && adList.get(0) != null) {
                    KsNativeAd ad = adList.get(0);
                    int materialType = ad.getMaterialType();
                    switch (materialType) {
                        // Types 1 and 8 are treated as video, and the load fails unless the SDK
                        // can build a video view. That view is only checked here; toShowAd builds
                        // its own view later.
                        case 1:
                        case 8:
                            View videoView = ad.getVideoView(getContext(), new KsAdVideoPlayConfig.Builder().build());
                            if (videoView == null) {
                                doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，视频view对象返回空");
                                return;
                            }
                            break;
                        // Types 2 and 3 need a non-empty image list. Any other type fails with
                        // 70025, so only types 1, 8, 2 and 3 are ever stored for toShowAd.
                        case 2:
                        case 3:
                            List<KsImage> imageList = ad.getImageList();
                            if (imageList == null || imageList.isEmpty()) {
                                doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，图片集合返回空");
                                return;
                            }
                            break;
                        default:

                            doAdLoadFailed(String.valueOf(70025), "快手自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有\"1、8、2\"、2，" +
                                    "当前返回的广告素材类型是\"" + materialType + "\"");
                            return;
                    }

                    int interactionType = ad.getInteractionType();
                    // An interaction type of 0 is rejected even when the material check passed.
                    if (interactionType == 0) {
                        doAdLoadFailed(String.valueOf(70025), "快手自渲染广告加载成功，但是返回的广告素材交互类型不是当前所支持的类型，返回的广告交互类型是 interactionType=" + interactionType);
                    } else {
                        // The ad is stored before the filter check, so a filtered ad stays in
                        // mKsNativeAd and can still reach bidFail, where isFilter selects stage 0.
                        mKsNativeAd = ad;
                        if (isFilter()) {
                            doAdLoadFailed(String.valueOf(70063), "广告已过滤");
                        } else {
                            doAdLoadSuccess();
                        }
                    }
                } else {
                    doAdLoadFailed(String.valueOf(70020), "快手原生自渲染加载成功，但是返回的广告集合为空，list=" + adList);
                }
            }
        });
    }

    @Override
    public String getParentAdId() {
        return "ks_interstitial";
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getS2SInfo() {
        // The token comes from the same scene settings as a plain load, with no bid response
        // attached.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public void toLoadAd() {
        // Exceptions while building the scene or starting the request become load failures instead
        // of propagating to the caller.
        try {
            loadMixAd(createKsScene(""));
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public void toLoadS2SAd(String adm) {
        try {
            loadMixAd(createKsScene(adm));
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        // With no loaded ad the method returns without reporting any show failure.
        if (mKsNativeAd != null) {
            View view = null;
            // Type 3 uses the group-image view, type 2 the single-image view, and types 1 and 8
            // the video view. An unmatched type or a null view from the helper ends in show
            // failure 70028.
            switch (mKsNativeAd.getMaterialType()) {
                case 1:
                case 8:
                    view = KSMixAdViewUtil.getVideoItemView(activity, mKsNativeAd, createAndSetAdInteractionListener());
                    break;
                case 3:
                    view = KSMixAdViewUtil.getGroupImageItemView(activity, mKsNativeAd, createAndSetAdInteractionListener());
                    break;
                case 2:
                    view = KSMixAdViewUtil.getSingleImageItemView(activity, mKsNativeAd, createAndSetAdInteractionListener());
                    break;
            }
            if (view != null) {
                // The dialog is given the bridge's width-to-height ratio for sizing the ad view.
                KSNativeMixInterstitialDialog mixInterstitialDialog = new KSNativeMixInterstitialDialog(activity, view, getAdWhRatio());
                mixInterstitialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal reports the close first and then calls
                        // KSMixAdViewUtil.destroy.
                        doAdClose();
                        KSMixAdViewUtil.destroy();
                    }
                });
                mixInterstitialDialog.show();
            } else {
                LogUtilsBridge.writeD(TAG, "快手广告展示失败，不支持的素材类型");
                requestErrorLogUpLoad(String.valueOf(70028), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
                doAdShowFail(String.valueOf(70028), "快手广告展示失败，不支持的素材类型");
            }
        }
    }

    @Override
    public boolean isUsable() {
        // The cache age is measured with elapsedRealtime, so wall-clock changes do not affect it.
        // Example: cached at 10 000 ms, now 12 000 ms, default 5 000 ms gives an age of 2 000,
        // which is below 5 000, so the ad is usable.
        return mKsNativeAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public void destroyAd() {
        // Only the reference is dropped; no SDK release call is made here.
        mKsNativeAd = null;
    }

    @Override
    public int getEcpm() {
        // With no ad, an error log 70043 is uploaded and the bridge's fallback bid price is
        // returned instead of an SDK value.
        if (mKsNativeAd == null) {
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        } else {
            return mKsNativeAd.getECPM();
        }
    }

    @Override
    public Object getAdObj() {
        return mKsNativeAd;
    }

    @Override
    public void bidSuccess(LossAdData data) {
        if (mKsNativeAd == null) {
            LogUtilsBridge.writeD(getLogTag(), "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
            return;
        }
        //上报二价信息
        int price = BaseConfig.getSecondPrice(getPrice());
        mKsNativeAd.setBidEcpm(getPrice(), price);
        doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), price));
        LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + price);
    }

    @Override
    public void bidFail(WinAdData data, boolean isLoadFail) {
        // Losses caused by a load failure are not reported to the SDK at all.
        if (isLoadFail) {
            return;
        }
        if (mKsNativeAd == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
            return;
        }
        AdExposureFailedReason reason = KSInitAdapter.getBiddingFailReason(data);
        // A usable, filtered ad reports stage 0, and a usable, unfiltered ad keeps stage 2. An ad
        // past its cache time reports stage 3; for example, a stored ad older than the default
        // cache time makes isUsable false and sends stage 3.
        int stage = 2;
        //判断广告是否在缓存有效期内，据此选择上报的失败类型
        if (isUsable()) {
            if (isFilter()) {
                stage = 0;
            }
            mKsNativeAd.reportAdExposureFailed(stage, reason);
        } else {
            stage = 3;
            mKsNativeAd.reportAdExposureFailed(stage, reason);
        }
        // The same reason and stage sent to the SDK are passed on to the bridge's loss callback.
        doBidFail(KSInitAdapter.getBidFailExtraInfo(reason, stage));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + data + " isLoadFail:" + isLoadFail);

    }
}
