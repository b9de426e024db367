/*
 * Connects Kuaishou feed ads to the BaseNativeBridge lifecycle. Loading goes through toLoadAd, or
 * toLoadS2SAd for server-to-server bidding. Both build a KsScene for one ad and keep the first ad
 * returned in mKsFeedAd, then report success or failure to the base class. bidSuccess and bidFail
 * report the bidding result to both the ad and the base class. toShowAd needs a loaded ad: it
 * fetches the feed view, renders it and routes click, impression and dislike events to the base
 * doAd* callbacks. destroyAd clears the stored ad and view.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;

public class KSNativeAdapter extends BaseNativeBridge {
    private static final String ADVERTISERS = "kuaishou";
    private static final String FRONT = "KS";
    private static final String TAG = "KSNativeAdapter";
    /**
     * Set by the load callback. It is null before a load and after destroyAd, and it is used
     * without a null check in toShowAd.
     */
    private KsFeedAd mKsFeedAd;
    /**
     * Set in toShowAd and passed to the click, impression, close and render-failure callbacks.
     */
    private View mNativeView;

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getParentAdId() {
        return "ks_native";
    }

    @Override
    public String getS2SInfo() {
        // The token is requested for a scene built with an empty bid response.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsFeedAd != null) {
            // The second price is derived from this adapter's price by BaseConfig. Both prices are
            // passed to the ad and to the base class's success report.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsFeedAd.setBidEcpm(getPrice(), secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG, "竞胜上报成功" + " 快手价格:" + getEcpm() + " 上报二价:" + secondPrice);
        } else {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsFeedAd=" + mKsFeedAd, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLoadFail) {
        if (isLoadFail) {
            // Losses caused by a load failure are not reported.
            return;
        }
        if (mKsFeedAd != null) {
            int win_price;
            AdExposureFailedReason adExposureFailedReason = KSInitAdapter.getBiddingFailReason(winAdData);
            if (isUsable()) {
                // The value sent with the loss depends on the ad's state. A usable, unfiltered ad
                // sends 2, a usable but filtered ad sends 0, and an expired ad sends 3. The same
                // value goes into the extra info.
                win_price = isFilter() ? 0 : 2;
                mKsFeedAd.reportAdExposureFailed(win_price, adExposureFailedReason);
            } else {
                mKsFeedAd.reportAdExposureFailed(3, adExposureFailedReason);
                win_price = 3;
            }
            doBidFail(KSInitAdapter.getBidFailExtraInfo(adExposureFailedReason, win_price));
            LogUtilsBridge.writeD(TAG, "竞败上报成功" + " 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + isLoadFail);
        } else {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsFeedAd=" + mKsFeedAd, getErrorTypeOther());
        }
    }

    @Override
    public void toLoadAd() {
        try {
            // Exceptions raised while building the scene or starting the load are reported as
            // 70015. For example, a non-numeric position id makes Long.parseLong throw.
            loadAndSetAdLoadListener(createKsScene(""));
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public void toLoadS2SAd(String requestInfo) {
        try {
            loadAndSetAdLoadListener(createKsScene(requestInfo));
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public boolean isUsable() {
        // The ad counts as usable until the default cache time has passed since caching began. For
        // example, a start of 1000 ms with now at 5000 ms and a cache time of 3000 ms gives 4000,
        // which is not less than 3000, so the ad is unusable.
        return mKsFeedAd != null && SystemClock.elapsedRealtime() - getStartCacheTime() < getDefaultCacheTime();
    }

    @Override
    public void toShowAd(Activity activity) {
        mNativeView = mKsFeedAd.getFeedView(activity);
        // The render success callback passes the view rendered by the SDK. The other callbacks use
        // mNativeView.
        setAdRenderListener(mKsFeedAd);
        setAdPlayEventListener(mKsFeedAd);
    }

    @Override
    public Object getAdObj() {
        return mKsFeedAd;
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
    public int getEcpm() {
        // Without an ad, the call uploads an error log and returns the base class's default bid
        // price.
        if (mKsFeedAd != null) {
            return mKsFeedAd.getECPM();
        } else {
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public void destroyAd() {
        mKsFeedAd = null;
        mNativeView = null;
    }

    private KsScene createKsScene(String responseBody) {
        // Requests a single ad for the numeric position id.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPosId())).adNum(1);
        // A non-empty response body attaches the server-to-server bid response. The empty string
        // from toLoadAd skips this step.
        if (!TextUtils.isEmpty(responseBody)) {
            builder.setBidResponseV2(responseBody);
        }
        return builder.build();
    }

    private void loadAndSetAdLoadListener(KsScene scene) {
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);
            }

            @Override
            public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
                if (adList != null && !adList.isEmpty()) {
                    // A filtered ad is still stored, but the load is reported as failed with
                    // 70063.
                    mKsFeedAd = adList.get(0);
                    if (isFilter()) {
                        doAdLoadFailed(String.valueOf(70063), "广告已过滤");
                    } else {
                        doAdLoadSuccess();
                    }
                } else {
                    doAdLoadFailed(String.valueOf(70020), "快手信息流广告加载成功，但是返回对象为空。list=" + adList);
                }
            }
        });
    }

    private void setAdRenderListener(KsFeedAd mKsFeedAd) {
        mKsFeedAd.render(new KsFeedAd.AdRenderListener() {
            @Override
            public void onAdRenderFailed(int code, String msg) {
                doAdRenderFail(mNativeView, String.valueOf(code), msg);
            }

            @Override
            public void onAdRenderSuccess(View ksFeedAdView) {
                doAdRenderSuccess(ksFeedAdView);
            }
        });
    }

    private void setAdPlayEventListener(KsFeedAd mKsFeedAd) {
        mKsFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                doAdClick(mNativeView);
            }

            @Override
            public void onAdShow() {
                doAdImp(mNativeView);
            }

            @Override
            public void onDislikeClicked() {
                doAdClose(mNativeView);
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(getLogTag(), "onDownloadTipsDialogShow");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(getLogTag(), "onDownloadTipsDialogDismiss");
            }
        });
    }
}
