/*
 * Adapts one self-rendered native ad from the com.qq.e SDK to the BaseNativeViewBridge lifecycle.
 * toLoadAd asks the SDK for one ad, and the load listener keeps the first result in
 * mNativeUnifiedADData and reports success or failure to the base class. toShowAd then registers
 * the event listener and builds the view. It wraps the holder's container in a NativeAdContainer,
 * fills in text, icon, app-info links and image or video media, binds click and CTA views, and
 * hands the wrapper to viewLoadToShow. mNativeUnifiedADData and mViewHolder are shared by the
 * load, show, click and bidding paths, and destroyAd releases and clears both.
 */
package com.kc.openset.advertisers.gdt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.kc.openset.activity.OSETNativeViewAdAppInfoWebViewActivity;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.util.TrackUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADAppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广点通自渲染广告适配相关
 */
public class GDTNativeViewAdapter extends BaseNativeViewBridge implements View.OnClickListener {

    /**
     * Used as the log tag and returned by getLogTag; ADVERTISERS and FRONT below are likewise
     * returned unchanged by getAdvertisers and getAdFront.
     */
    private static final String TAG = "GDTNativeViewAdapter";
    private static final String ADVERTISERS = "guangdiantong";
    private static final String FRONT = "GDT";
    /**
     * Set by createNativeAd and read by the event listener and onClick; it is null before toShowAd
     * and after destroyAd, so those callbacks null-check it.
     */
    private ViewHolderManager.ViewHolder mViewHolder;
    /**
     * Holds the first ad from the last load; isUsable, getEcpm, getParentAdId and the bid reports
     * all read it, and destroyAd nulls it.
     */
    private NativeUnifiedADData mNativeUnifiedADData;

    //广点通提供的文字信息
    String mAppName, mPermissionsUrl, mDescriptionUrl, mPrivacyAgreement;

    /**
     * 查看详情网页
     *
     * @param context 上下文
     * @param url     地址
     * @param isHtml  是否为HTML
     */
    private void returnWebPage(Context context, String url, int urlType, boolean isHtml) {
        // Opens the in-app web activity with the link, the HTML flag, the app name captured by
        // createNativeAd and a urlType that onClick sets to 100, 101 or 102 depending on which
        // app-info view was tapped.
        Intent intent = new Intent(context, OSETNativeViewAdAppInfoWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHtml", isHtml);
        intent.putExtra("appName", mAppName);
        intent.putExtra("urlType", urlType);
        context.startActivity(intent);
    }

    /**
     * 查看详情网页
     *
     * @param context 上下文
     * @param url     地址
     */
    private void returnWebPage(Context context, String url, int urlType) {
        // Defaults isHtml to true; the privacy and description links use this overload, while the
        // permissions link passes false explicitly.
        returnWebPage(context, url, urlType, true);
    }

    /**
     * Only builds the loader, bound to getContext() and getPosId(); loading starts when toLoadAd
     * calls loadData.
     */
    private NativeUnifiedAD createAndSetAdLoadListener() {

        return new NativeUnifiedAD(getContext(), getPosId(), new NativeADUnifiedListener() {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Only element 0 is kept, matching the request for one ad in toLoadAd; a null or
                // empty list is reported as load failure 70020 with the list printed into the
                // message.
                if (list != null && !list.isEmpty()) {
                    mNativeUnifiedADData = list.get(0);
                    int adType = mNativeUnifiedADData.getAdPatternType();
                    // Pattern type 3 is reported as load failure 70025; every other type counts as
                    // success, and type 2 is later rendered as video.
                    if (adType == 3) {
                        String msg = "广点通自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有\"4、1、2\"，当前返回的广告素材类型是\"" + adType + "\"";
                        doAdLoadFailed(String.valueOf(70025), msg);
                    } else {
                        doAdLoadSuccess();
                    }
                } else {
                    doAdLoadFailed(String.valueOf(70020), "广点通自渲染广告加载成功，但是返回对象为空。list=" + list);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // If the base class has already recorded a successful load, a later no-ad error is
                // reported as a show failure rather than as a second load result.
                if (isLoadSuccess()) {
                    doAdShowFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                } else {
                    doAdLoadFailed(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
                }
            }
        });
    }

    /**
     * 创建自渲染广告
     */
    private void createNativeAd(Activity activity, ViewHolderManager.ViewHolder viewHolder) {
        // The holder is stored before the null check, so a null holder also replaces the previous
        // one and the method returns without building any view.
        this.mViewHolder = viewHolder;
        if (mViewHolder == null) {
            return;
        }

        // This wrapper receives the holder's container view, becomes the holder's content view, is
        // the view passed to bindAdToView, and is finally handed to viewLoadToShow.
        NativeAdContainer nativeAdContainer = new NativeAdContainer(activity);
        nativeAdContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        nativeAdContainer.addView(mViewHolder.getContainerView());
        mViewHolder.setContentView(nativeAdContainer);
        // Requires mNativeUnifiedADData to be non-null, that is, a successful load with no
        // destroyAd since.
        String desc = mNativeUnifiedADData.getDesc();
        String title = mNativeUnifiedADData.getTitle();
        String iconUrl = mNativeUnifiedADData.getIconUrl();

        //应用类广告，获取AppInfo
        boolean isAppAd = mNativeUnifiedADData.isAppAd();
        NativeUnifiedADAppMiitInfo appInfo = mNativeUnifiedADData.getAppMiitInfo();
        String buttonStr = mNativeUnifiedADData.getButtonText();
        String ctaStr = mNativeUnifiedADData.getCTAText();
        // The app-info fields and the click listeners for the permission, privacy and function
        // views are set only on this branch; otherwise the app-info area is hidden.
        if (isAppAd && appInfo != null) {
            mAppName = appInfo.getAppName();
            String authorName = appInfo.getAuthorName();
            mPermissionsUrl = appInfo.getPermissionsUrl();
            mDescriptionUrl = appInfo.getDescriptionUrl();
            mPrivacyAgreement = appInfo.getPrivacyAgreement();
            String versionName = appInfo.getVersionName();
            mViewHolder.setAppInfoVisibility(true);
            mViewHolder.setAppName(mAppName);
            mViewHolder.setAppAuthorName(authorName);
            mViewHolder.setAppVersion(versionName);
            mViewHolder.setClickListener(mViewHolder.getPermission(), this);
            mViewHolder.setClickListener(mViewHolder.getAppPrivacy(), this);
            mViewHolder.setClickListener(mViewHolder.getAppFunction(), this);
        } else {
            mViewHolder.setAppInfoVisibility(false);
        }

        //素材样式为2时按视频素材处理
        int materialType = 0;
        // For example, pattern type 2 gives materialType 1 and goes through bindMedia below, while
        // types 1 and 4 keep 0 and bind a single image view.
        if (mNativeUnifiedADData.getAdPatternType() == 2) {
            materialType = 1;
        }


        //CTA按钮
        List<View> ctaViewList = new ArrayList<>();
        // The action view is bound both through bindCTAViews and as the CTA list of bindAdToView;
        // its label prefers the CTA text and falls back to the button text when the CTA text is
        // null or empty.
        ctaViewList.add(mViewHolder.getAct());
        mNativeUnifiedADData.bindCTAViews(ctaViewList);
        if (TextUtils.isEmpty(ctaStr)) {
            mViewHolder.setAct(buttonStr);
        } else {
            mViewHolder.setAct(ctaStr);
        }
        // Registers the wrapper, the holder's click views and the CTA view with the SDK, which
        // then delivers clicks and exposures to the listener set in setAdPlayEventListener.
        mNativeUnifiedADData.bindAdToView(activity, nativeAdContainer, null, mViewHolder.getClickViews(), ctaViewList);

        // The close view is handled by this class's onClick, not by the SDK.
        mViewHolder.setClickListener(mViewHolder.getCloseView(), this);

        mViewHolder.setTitle(title);
        mViewHolder.setContent(desc);
        mViewHolder.hideAdSource();
        mViewHolder.hideSourceImg();
        mViewHolder.setIcon(activity, iconUrl);
        //图片或者视频
        ViewGroup mediaView = mViewHolder.getMediaView();
        // Without a media container in the holder, neither an image nor a video is bound.
        if (mediaView != null) {
            if (materialType != 0) {
                //视频素材
                bindMedia(activity, mediaView);
            } else {
                //图片素材
                List<ImageView> mImageViews = new ArrayList<>();
                mImageViews.add(mViewHolder.getAdImgView(activity));
                mNativeUnifiedADData.bindImageViews(mImageViews, 0);
            }
        }

        // Passes the finished wrapper to the base class for display.
        viewLoadToShow(nativeAdContainer);
    }

    /**
     * 设置监听类
     */
    private void setAdPlayEventListener() {
        // Forwards SDK events to the base-class hooks with the holder's container view, or with
        // null once the holder has been cleared.
        mNativeUnifiedADData.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADClicked() {
                doAdClick(mViewHolder == null ? null : mViewHolder.getContainerView());
            }

            @Override
            public void onADError(AdError adError) {
                doAdShowFail(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            @Override
            public void onADExposed() {
                doAdImp(mViewHolder == null ? null : mViewHolder.getContainerView());
            }

            @Override
            public void onADStatusChanged() {
                // Refreshes the action label from getButtonText, not from the CTA text chosen at
                // bind time.
                if (mViewHolder != null && mNativeUnifiedADData != null) {
                    mViewHolder.setAct(mNativeUnifiedADData.getButtonText());
                }
                LogUtilsBridge.writeD(TAG, "onADStatusChanged");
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
        // Results arrive asynchronously in the listener from createAndSetAdLoadListener; the
        // argument requests a single ad.
        NativeUnifiedAD nativeUnifiedAD = createAndSetAdLoadListener();
        createAndSetAdLoadListener();
        nativeUnifiedAD.loadData(1);
    }

    @Override
    public boolean isUsable() {
        // Usable only when a loaded ad is held and the SDK still reports it as valid.
        if (mNativeUnifiedADData != null) {
            return mNativeUnifiedADData.isValid();
        }
        return false;
    }

    @Override
    public void destroyAd() {
        // Releases the SDK ad and the holder and nulls both, so later getters return their empty
        // or default values.
        if (mNativeUnifiedADData != null) {
            mNativeUnifiedADData.destroy();
            mNativeUnifiedADData = null;
        }

        if (mViewHolder != null) {
            mViewHolder.destroy();
            mViewHolder = null;
        }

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
    public String getAdUserName() {
        // Returns an empty string when there is no ad or no app info; otherwise it returns the app
        // name from the app info.
        if (mNativeUnifiedADData == null) {
            return "";
        }
        if (mNativeUnifiedADData.getAppMiitInfo() == null) {
            return "";
        }
        return mNativeUnifiedADData.getAppMiitInfo().getAppName();
    }

    @Override
    public String getAdTitle() {
        if (mNativeUnifiedADData == null) {
            return "";
        }
        return mNativeUnifiedADData.getTitle();
    }

    @Override
    public int getEcpm() {
        // Without an ad object, it logs error 70043 and falls back to the base class's default bid
        // price.
        if (mNativeUnifiedADData != null) {
            return mNativeUnifiedADData.getECPM();
        }

        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    @Override
    public String getParentAdId() {
        // Any exception, such as no ad, no extra-info map or a non-String value, makes the method
        // return the TrackUtils text of that exception instead of a request id.
        try {
            String requestId = (String) mNativeUnifiedADData.getExtraInfo().get("request_id");
            LogUtilsBridge.writeD(getLogTag(), "广点信息流广告唯一id=" + requestId);
            return requestId;
        } catch (Exception e) {
            return TrackUtils.getTrackStr(e);
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean loss) {
        // The loss info is built before the null check; with an ad present, it is sent to the SDK
        // and the same map is reported to the base class.
        Map<String, Object> map = GDTInitAdapter.getBidFailExtraInfo(loss, winAdData);

        if (mNativeUnifiedADData != null) {
            mNativeUnifiedADData.sendLossNotification(map);
            doBidFail(GDTInitAdapter.getBidSendInfo(map));
            LogUtilsBridge.w(TAG, "广点通自渲染竞败上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通自渲染竞败上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mNativeUnifiedADData=" + mNativeUnifiedADData, getErrorTypeOther());
        }
    }

    @Override
    public void bidSuccess(LossAdData lossADData) {

        if (mNativeUnifiedADData != null) {
            // The win notice carries the price from getPrice(), and the same map is reported
            // through doBidSuccess.
            HashMap<String, Object> map = GDTInitAdapter.getBidSuccessExtraInfo(getPrice());
            mNativeUnifiedADData.sendWinNotification(map);
            doBidSuccess(GDTInitAdapter.getBidSendInfo(map));
            LogUtilsBridge.w(TAG, "广点通自渲染竞胜上报调用成功");
        } else {
            LogUtilsBridge.w(TAG, "广点通自渲染竞胜上报调用失败");
            requestErrorLogUpLoad(String.valueOf(70017), " mNativeUnifiedADData=" + mNativeUnifiedADData, getErrorTypeOther());
        }
    }

    @Override
    public void toShowAd(Activity activity, ViewHolderManager.ViewHolder viewHolder) {
        // The event listener is registered before createNativeAd binds the views.
        setAdPlayEventListener();
        createNativeAd(activity, viewHolder);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The tracking helper is called on every path, including this early return.
        if (mViewHolder == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Matches the holder's views by equality: close leads to doAdClose, permissions opens
        // urlType 101 as non-HTML, privacy opens 100 and function opens 102; any other view is
        // only tracked.
        if (view.equals(mViewHolder.getCloseView())) {
            doAdClose(mViewHolder.getContainerView());
        } else if (view.equals(mViewHolder.getPermission())) {
            returnWebPage(view.getContext(), mPermissionsUrl, 101, false);
        } else if (view.equals(mViewHolder.getAppPrivacy())) {
            returnWebPage(view.getContext(), mPrivacyAgreement, 100);
        } else if (view.equals(mViewHolder.getAppFunction())) {
            returnWebPage(view.getContext(), mDescriptionUrl, 102);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 加载视频视图
     */
    public void bindMedia(Activity activity, ViewGroup mediaView) {
        // Public and not null-safe, so it needs a loaded mNativeUnifiedADData; the SDK plays into
        // a fresh MediaView with default VideoOption settings and no media listener.
        MediaView mediaView1 = new MediaView(activity);
        // The video fills the holder's media container.
        mediaView1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        //配置播放器的有关参数
        VideoOption videoOption1 = new VideoOption.Builder().build();
        //添加控件
        mediaView.addView(mediaView1);
        //绑定视频控件
        mNativeUnifiedADData.bindMediaView(mediaView1, videoOption1, null);

    }


}
