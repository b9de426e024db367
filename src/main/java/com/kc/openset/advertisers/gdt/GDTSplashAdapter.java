/*
 * Adapts the GDT splash SDK (com.qq.e) to the BaseSplashBridge lifecycle. toLoadAd builds a
 * SplashAD whose listener forwards SDK events to the bridge's doAd callbacks, and fetches the ad
 * without showing it. toShowAd later shows the ad in a container, polling on the main thread until
 * the container is on screen. Bid reports, eCPM, validity and the request id all go through the
 * same mSplashAD, which destroyAd clears, so these calls depend on an earlier load.
 */
package com.kc.openset.advertisers.gdt;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.GlobalConfigBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.util.TrackUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class GDTSplashAdapter extends BaseSplashBridge {
    private static final String TAG = "GDTSplashAdapter";

    private static final String ADVERTISERS = "guangdiantong";
    private static final String FRONT = "GDT";
    private SplashAD mSplashAD;


    /**
     * One listener maps each SDK event onto a bridge callback, and the same SplashAD object is
     * used for both loading and showing.
     */
    private SplashAD createAndSetAdAllListener() {
        return new SplashAD(getContext(), getPosId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                doAdClose();
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK reports load and display failures through this one callback, so
                // isLoadSuccess decides the kind: before a successful load it is raised as a load
                // failure, after it as a show failure.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    doAdLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                LogUtilsBridge.writeD(TAG, "onADPresent");
            }

            @Override
            public void onADClicked() {
                doAdClick();
            }

            @Override
            public void onADTick(long l) {
                LogUtilsBridge.writeD(TAG, "onADTick time=" + l);
            }

            @Override
            public void onADExposure() {
                doAdImp();
            }

            @Override
            public void onADLoaded(long l) {
                doAdLoadSuccess();
            }
        });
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
    public void toLoadAd() {
        // The personalized-ad setting is passed to the SDK as the "shakable" flag, "1" or "0", and
        // is set globally before the SplashAD is created.
        Map<String, String> userData = new HashMap<>();
        if (GlobalConfigBridge.isOpenPersonalizedAd()) {
            userData.put("shakable", "1");
        } else {
            userData.put("shakable", "0");
        }
        GlobalSetting.setExtraUserData(userData);
        mSplashAD = createAndSetAdAllListener();
        // Fetches without displaying; toShowAd later calls mSplashAD directly, so it relies on
        // this having run first.
        mSplashAD.fetchAdOnly();
    }


    /**
     * Counts polls across retries and is not reset by toShowAd; at 100 polls of 10 ms each, about
     * one second of waiting, the show fails.
     */
    int checkNum = 0;
    // Polls every 10 ms until the container becomes visible, giving up after 100 checks
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (checkNum >= 100) {
                doAdShowFail(String.valueOf(70027), "优量汇广告容器不可见");
                return;
            }
            // obj carries the container that toShowAd attached to the first message.
            ViewGroup container = (ViewGroup) msg.obj;
            boolean isExposed = isViewExposed(container);
            if (isExposed) {
                mSplashAD.showAd(container);
            } else {
                // A copy is sent because the Looper recycles msg once handleMessage returns; the
                // copy keeps the container in obj.
                handler.sendMessageDelayed(Message.obtain(msg), 10);
            }
            checkNum++;
        }
    };

    @Override
    public void toShowAd(Activity activity, ViewGroup container) {
        if (container == null) {
            doAdShowFail(String.valueOf(70026), "优量汇开屏广告播放失败，容器不能为空container=null");
            return;
        }

        // If the container is already on screen the ad is shown at once; otherwise the first poll
        // is queued 10 ms later.
        boolean isExposed = isViewExposed(container);
        if (isExposed) {
            mSplashAD.showAd(container);
        } else {
            Message message = Message.obtain();
            message.obj = container;
            handler.sendMessageDelayed(message, 10);
        }
    }


    @Override
    public void destroyAd() {
        // Dropping queued polls keeps handleMessage from calling showAd after mSplashAD is
        // cleared.
        handler.removeCallbacksAndMessages(null);
        mSplashAD = null;
    }


    @Override
    public boolean isUsable() {
        // Before loading or after destroyAd there is no ad, which counts as unusable; otherwise
        // the SDK decides.
        if (mSplashAD != null) {
            return mSplashAD.isValid();
        }
        return false;
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mSplashAD != null) {
            // The win info is derived from getPrice, sent to the SDK, and the same map is then
            // converted for the bridge's own report.
            HashMap<String, Object> extraInfo = GDTInitAdapter.getBidSuccessExtraInfo(getPrice());
            mSplashAD.sendWinNotification(extraInfo);//bid 成功参数设置，向广点通sdk上报媒体竞胜信息
            doBidSuccess(GDTInitAdapter.getBidSendInfo(extraInfo));
            LogUtilsBridge.w(TAG, "广点通开屏竞胜上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通开屏竞胜上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mSplashAD=" + mSplashAD, getErrorTypeOther());
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isTimeOut) {
        // The loss info is built even when there is no ad object, but it is only sent when one
        // exists; otherwise an error log is uploaded.
        Map<String, Object> extraInfo = GDTInitAdapter.getBidFailExtraInfo(isTimeOut, winAdData);
        if (mSplashAD != null) {
            mSplashAD.sendLossNotification(extraInfo); //loss 失败参数设置，向广点通sdk上报媒体竞败信息
            doBidFail(GDTInitAdapter.getBidSendInfo(extraInfo));
            LogUtilsBridge.w(TAG, "广点通开屏竞败上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通开屏竞败上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mSplashAD=" + mSplashAD, getErrorTypeOther());
        }
    }

    @Override
    public String getParentAdId() {
        // Any failure here, such as no loaded ad or no extra info, returns a trace string in place
        // of the request id.
        try {
            String requestId = (String) mSplashAD.getExtraInfo().get("request_id"); //用于追踪本次广告请求的请求ID
            LogUtilsBridge.writeD(getLogTag(), "广点通开屏广告唯一id=" + requestId);
            return requestId;
        } catch (Exception e) {
            return TrackUtils.getTrackStr(e);
        }
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }


    @Override
    public int getEcpm() {
        int expectedEcpm;
        // Without an ad object, the bridge's fallback price is returned and the missing object is
        // logged.
        if (mSplashAD != null) {
            expectedEcpm = mSplashAD.getECPM();
        } else {
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            expectedEcpm = getAdObjIsNullBidDefaultPrice(); //默认兜底价格
        }
        return expectedEcpm;
    }


    /**
     * 判断View是否可见，通过View判断
     *
     * @param view View
     * @return true：可见，false：不可见
     */
    public boolean isViewExposed(View view) {
        // Zero width or height means the view is not laid out or is collapsed; otherwise
        // getGlobalVisibleRect is true when any part of it lies in the visible screen area.
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        } else {
            Rect rect = new Rect();
            return view.getGlobalVisibleRect(rect);
        }
    }
}
