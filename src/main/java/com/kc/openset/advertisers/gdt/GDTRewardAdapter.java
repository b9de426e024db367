/*
 * Adapts a reward video ad from the com.qq.e SDK to the BaseRewardBridge lifecycle. toLoadAd
 * creates a RewardVideoAD whose listener forwards each SDK callback to the matching base-class
 * hook and then starts loading. toShowAd later calls showAD on that same object. mRewardVideoAD is
 * shared by isUsable, pricing, the request-id lookup and the bid reports, and destroyAd only drops
 * the reference.
 */
package com.kc.openset.advertisers.gdt;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.util.TrackUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * 广点通激励广告の广告适配类
 */
public class GDTRewardAdapter extends BaseRewardBridge {

    private static final String TAG = "GDTRewardAdapter";
    private static final String ADVERTISERS = "guangdiantong";
    private static final String FRONT = "GDT";
    /**
     * It is null before toLoadAd and after destroyAd; most methods check for that, but toShowAd
     * needs toLoadAd to have run first.
     */
    private RewardVideoAD mRewardVideoAD;


    /**
     * The placement id comes in as a parameter, and each SDK callback maps to exactly one
     * base-class hook.
     */
    private RewardVideoAD createAndSetAdAllListener(String posId) {
        return new RewardVideoAD(getContext(), posId, new RewardVideoADListener() {
            @Override
            public void onError(AdError adError) {

                // An error after a recorded successful load is reported as a show failure; before
                // that, it is reported as a load failure.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    doAdLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClick() {
                doAdClick();
            }

            // The SDK's show event marks the video start, while its exposure event marks the
            // impression.
            @Override
            public void onADShow() {
                doAdVideoStart();
            }

            @Override
            public void onADExpose() {
                doAdImp();
            }

            @Override
            public void onReward(Map<String, Object> map) {
                // The reward map from the SDK is not read; only the plain reward hook is called.
                doAdReward();
            }

            @Override
            public void onADClose() {
                doAdClose();
            }

            @Override
            public void onVideoComplete() {
                doAdVideoEnd();
            }

            @Override
            public void onVideoCached() {
                doAdVideoCache();
            }

            @Override
            public void onADLoad() {
                doAdLoadSuccess();
            }
        });
    }


    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void toLoadAd() {
        // Each load creates a new ad object, replacing any earlier one.
        mRewardVideoAD = createAndSetAdAllListener(getPosId());
        mRewardVideoAD.loadAD();
    }

    @Override
    public boolean isUsable() {
        if (mRewardVideoAD != null) {
            return mRewardVideoAD.isValid();
        }
        return false;
    }

    @Override
    public void destroyAd() {
        // Only drops the reference; afterwards isUsable returns false and getEcpm falls back to
        // the default price.
        mRewardVideoAD = null;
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
    public int getEcpm() {
        if (mRewardVideoAD != null) {
            return mRewardVideoAD.getECPM();
        }
        // Without an ad object, it logs error 70043 and returns the base class's default bid
        // price.
        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getParentAdId() {
        // Any exception, such as no ad, no extra-info map or a non-String value, returns the
        // TrackUtils text of that exception instead of the request id.
        try {
            String requestId = (String) mRewardVideoAD.getExtraInfo().get("request_id");
            LogUtilsBridge.writeD(getLogTag(), "广点通激励广告唯一id=" + requestId);
            return requestId;
        } catch (Exception e) {
            return TrackUtils.getTrackStr(e);
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean loss) {
        // With an ad present, the loss map is sent to the SDK and also reported through doBidFail;
        // otherwise error 70017 is logged.
        Map<String, Object> map = GDTInitAdapter.getBidFailExtraInfo(loss, winAdData);
        if (mRewardVideoAD != null) {
            mRewardVideoAD.sendLossNotification(map);
            doBidFail(GDTInitAdapter.getBidSendInfo(map));
            LogUtilsBridge.w(TAG, "广点通激励竞败上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通激励竞败上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mRewardVideoAD=" + mRewardVideoAD, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData lossADData) {
        if (mRewardVideoAD != null) {
            // The win notice carries getPrice(), and the same map is reported to the base class.
            HashMap<String, Object> map = GDTInitAdapter.getBidSuccessExtraInfo(getPrice());
            mRewardVideoAD.sendWinNotification(map);
            doBidSuccess(GDTInitAdapter.getBidSendInfo(map));
            LogUtilsBridge.w(TAG, "广点通激励竞胜上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通激励竞胜上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mRewardVideoAD=" + mRewardVideoAD, getErrorTypeOther());
        }
    }

    @Override
    public void toShowAd(Activity activity) {
        // Requires toLoadAd to have run with no destroyAd since; the Activity argument is not
        // passed to the SDK.
        mRewardVideoAD.showAD();
    }


}
