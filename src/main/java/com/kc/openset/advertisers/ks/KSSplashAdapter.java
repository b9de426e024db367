/*
 * Adapts a Kuaishou splash ad to the BaseSplashBridge lifecycle. toLoadAd and toLoadS2SAd both
 * build a KsScene and start an asynchronous load, and that load's listener stores the returned ad,
 * applies isFilter and reports success or failure to the base class. toShowAd needs a loaded ad.
 * It takes the ad's view with an interaction listener that forwards clicks, impressions, closes,
 * skips and show errors, then fills the given container with that view. bidSuccess and bidFail
 * push the auction result into the stored ad, and destroyAd releases the ad and empties the
 * container.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.kwad.sdk.api.model.SplashAdExtraData;

public class KSSplashAdapter extends BaseSplashBridge {
    private static final String ADVERTISERS = "kuaishou";
    private static final String FRONT = "KS";
    private static final String TAG = "KSSplashAdapter";

    /**
     * Set only by a non-null load callback and cleared by destroyAd. isUsable, getEcpm, toShowAd
     * and both bid reports read it, so it always holds the most recently loaded ad.
     */
    private KsSplashScreenAd mKsSplashScreenAd;
    /**
     * Remembered so destroyAd can remove the view that toShowAd added; null before any show and
     * after destroyAd.
     */
    private ViewGroup mContainerView = null;

    @Override
    public boolean isUsable() {
        // Returns false before a load or after destroyAd; otherwise it defers to the SDK's own
        // enablement check of the loaded ad.
        if (mKsSplashScreenAd != null) {
            return mKsSplashScreenAd.isAdEnable();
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
        return "ks_splash";
    }

    @Override
    public Object getAdObj() {
        return mKsSplashScreenAd;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public String getS2SInfo() {
        // The token comes from the same scene a plain load would use, with no bid response
        // attached.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public int getEcpm() {
        // With no ad object this logs error 70043 and returns the base class's default price
        // instead of throwing.
        if (mKsSplashScreenAd != null) {
            return mKsSplashScreenAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    /**
     * Long.parseLong throws if the position id is not numeric; both load paths catch that and
     * report error 70015.
     */
    private KsScene createKsScene(String adm) {
        SplashAdExtraData data = new SplashAdExtraData();
        // All three gesture interactions follow one switch: when sensor use is forbidden,
        // canUseSensor is false and shake, rotate and slide are all disabled.
        data.setDisableShakeStatus(!GlobalConfigBridge.canUseSensor());
        data.setDisableRotateStatus(!GlobalConfigBridge.canUseSensor());
        data.setDisableSlideStatus(!GlobalConfigBridge.canUseSensor());

        // adNum(1) asks the SDK for a single ad per load.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPosId()))
                .screenOrientation(1)
                .setSplashExtraData(data)
                .adNum(1);

        // A non-empty bid response means a server-to-server bidding load
        if (!TextUtils.isEmpty(adm)) {
            builder.setBidResponseV2(adm);
        }
        return builder.build();
    }

    @Override
    public void toLoadAd() {
        try {
            // An empty bid response makes createKsScene build a plain, non-bidding scene.
            loadAndSetAdLoadListener(createKsScene(""));
        } catch (Exception e) {
            // Any exception from building the scene or starting the load is turned into load
            // failure 70015 instead of propagating to the caller.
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
        // The result arrives later through this listener, and the base class hears of success or
        // failure only from its callbacks.
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {

            @Override
            public void onError(int errorCode, String s) {
                doAdLoadFailed(String.valueOf(errorCode), s);
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                if (ksSplashScreenAd != null) {
                    // The ad is stored before the filter check, so a filtered ad stays held and a
                    // later bidFail can report it with reason 0.
                    mKsSplashScreenAd = ksSplashScreenAd;
                    boolean filter = isFilter();
                    if (filter) {
                        // A filtered ad ends as load failure 70063 and never reaches
                        // doAdLoadSuccess.
                        doAdLoadFailed(String.valueOf(70063), "广告已过滤");
                        return;
                    }

                    doAdLoadSuccess();
                    LogUtilsBridge.writeD(TAG, "快手广告信息=" + ksSplashScreenAd.getMediaExtraInfo());
                } else {
                    // The SDK signalled success but returned null. This is reported as failure
                    // 70020, and any ad stored earlier is left in place.
                    doAdLoadFailed(String.valueOf(70020), "快手开屏广告加载成功，但是返回的广告对象是null");
                }
            }

            @Override
            public void onRequestResult(int i) {
                LogUtilsBridge.writeD(TAG, String.format("onRequestResult number=%s", i));
            }
        });
    }

    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        // Saved before the null checks, so destroyAd can empty this container even when showing
        // fails.
        mContainerView = container;
        View view = getViewAndSetAdPlayEventListener(mKsSplashScreenAd);
        // A null view from the SDK or a null container ends as show failure 70026, and the message
        // records both values.
        if (view != null && container != null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
        } else {
            doAdShowFail(String.valueOf(70026), "view=" + view + ", container=" + container);
        }
    }

    private View getViewAndSetAdPlayEventListener(KsSplashScreenAd splashScreenAd) {
        // Show start maps to an impression and show end to a close. Skip, click and show error go
        // to their matching base reports, and the download-dialog events are only logged.
        return splashScreenAd.getView(getContext(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                doAdClick();
            }

            @Override
            public void onAdShowError(int errorCode, String extra) {
                doAdShowFail(String.valueOf(errorCode), extra);
            }

            @Override
            public void onAdShowStart() {
                doAdImp();
            }

            @Override
            public void onAdShowEnd() {
                doAdClose();
            }

            @Override
            public void onSkippedAd() {
                doAdSkip();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogDismiss");
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogCancel");
            }
        });
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsSplashScreenAd != null) {
            // BaseConfig derives the second price from this adapter's price. Both prices go to the
            // SDK ad before the base class is told of the win.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsSplashScreenAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            // With no ad there is nothing to report to the SDK, so error 70017 is logged and
            // doBidSuccess is not called.
            requestErrorLogUpLoad(String.valueOf(70017), " mKsSplashScreenAd=" + mKsSplashScreenAd,getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isSDKNotify) {
        // A loss notified by the SDK itself is not reported back again.
        if (isSDKNotify) {
            return;
        }
        if (mKsSplashScreenAd == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsSplashScreenAd=" + mKsSplashScreenAd,getErrorTypeOther());
            return;
        }

        // Exposure failure code reported to the SDK: 0 when filtered, 2 when usable, 3 when no longer usable
        int reason;
        // KSInitAdapter derives the SDK's reason object from the winner's data.
        AdExposureFailedReason ksReason = KSInitAdapter.getBiddingFailReason(winAdData);
        // For example, an enabled ad that passed the filter reports 2, while an ad whose
        // isAdEnable has turned false reports 3 even if it was filtered.
        if (isUsable()) {
            reason = isFilter() ? 0 : 2;
            mKsSplashScreenAd.reportAdExposureFailed(reason, ksReason);
        } else {
            reason = 3;
            mKsSplashScreenAd.reportAdExposureFailed(reason, ksReason);
        }

        // The base class receives both the SDK reason and the numeric code.
        doBidFail(KSInitAdapter.getBidFailExtraInfo(ksReason, reason));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isSDKNotify);
    }

    @Override
    public void destroyAd() {
        // After this, isUsable returns false and getEcpm falls back to the default price.
        mKsSplashScreenAd = null;
        if (mContainerView != null) {
            // removeAllViews clears every child of the container, not only the ad view.
            mContainerView.removeAllViews();
        }
        mContainerView = null;
    }
}
