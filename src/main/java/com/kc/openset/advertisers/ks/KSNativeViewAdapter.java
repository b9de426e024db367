/*
 * Connects a KsAdSDK native ad to the bridge base class: loading, bid reporting, rendering into a
 * ViewHolder, and click routing. toLoadAd and toLoadS2SAd build a one-ad KsScene and start an
 * async load. The load callback checks the material and interaction types, stores the ad in
 * mKsNativeAd, then reports success or failure. toShowAd later fills the ViewHolder from that
 * stored ad, registers click views with the SDK and passes the container to viewLoadToShow.
 * bidSuccess and bidFail report price outcomes on the same ad, and destroyAd clears it. The
 * app-info URLs are saved while rendering and read by onClick.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kc.openset.activity.OSETNativeViewAdAppInfoWebViewActivity;
import com.kc.openset.ad.base.ViewHolderManager;
import com.kc.openset.ad.base.bridge.BaseNativeViewBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

/**
 * 快手 自渲染 实现类
 */
public class KSNativeViewAdapter extends BaseNativeViewBridge implements View.OnClickListener{
    /**
     * These constants are returned unchanged by getLogTag, getAdFront and getAdvertisers.
     */
    private static final String TAG="KSNativeViewAdapter";
    private static final String FRONT="KS";
    private static final String ADVERTISERS="kuaishou";
    /**
     * Set only once a loaded ad passes the type checks. It is null before that and after
     * destroyAd. createNativeAd reads it without a null check, so toShowAd must follow a
     * successful load.
     */
    private KsNativeAd mKsNativeAd;
    /**
     * Assigned in createNativeAd and read by onClick and the interaction callbacks to find the
     * container and the app-info views.
     */
    private ViewHolderManager.ViewHolder mViewHolder;
    /**
     * 开发者权限信息页面链接
     */
    private String mPermissionInfoUrl;
    /**
     * 开发者介绍信息页面链接
     */
    private String mIntroductionInfoUrl;
    /**
     * 应用隐私页面链接
     */
    private String mAppPrivacyUrl;

    /**
     * App 名称
     */
    private String mAppName;

    @Override
    public void toLoadAd(){
        // Any exception from building the scene or starting the load is reported as a load failure
        // with this code. This includes Long.parseLong rejecting a non-numeric posId.
        try{
            KsScene scene=createKsScene("");
            loadAndSetAdLoadListener(scene);
        }catch (Exception e){
            String errorCode = String.valueOf(70015);
            // 异常
            doAdLoadFailed(errorCode,e);
        }
    }

    @Override
    public void toLoadS2SAd(String admStr) {
        try{
            // Same as toLoadAd, but the server bid string is passed so the scene carries it as the
            // bid response.
            KsScene scene=createKsScene(admStr);
            loadAndSetAdLoadListener(scene);
        }catch (Exception e){
            String errorCode = String.valueOf(70015);
            // 异常
            doAdLoadFailed(errorCode,e);
        }
    }


    @Override
    public String getS2SInfo() {
        // The token is built from a scene without a bid response. A non-numeric posId throws here,
        // since nothing catches it.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }


    @Override
    public void toShowAd(Activity activity, ViewHolderManager.ViewHolder viewHolder) {
        createNativeAd(activity,viewHolder);
    }

    @Override
    public String getLogTag() {
        return TAG;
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
    public String getParentAdId() {
        return "ks_native_view";
    }

    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    @Override
    public boolean isUsable() {
        // Usable means an ad is loaded and the time since caching, on the elapsedRealtime clock,
        // is still under the default cache time from the base class.
        return mKsNativeAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }

    @Override
    public int getEcpm() {
        if(mKsNativeAd != null){
            return mKsNativeAd.getECPM();
        }else{
            requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
            // With no ad, the error is logged and the base class's fallback bid price is returned
            // instead of 0.
            return getAdObjIsNullBidDefaultPrice();
        }
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean isLimitUp) {
        //开发者 竞败上报接口调用
        if(isLimitUp){
            // When isLimitUp is true, nothing is reported to the SDK or the base class.
            return;
        }
        //广告对象为空
        if(mKsNativeAd==null){
            LogUtilsBridge.writeD(TAG,"竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }else{
            AdExposureFailedReason reason = KSInitAdapter.getBiddingFailReason(winAdData);
            // The value sent to reportAdExposureFailed and the extra info depends on the case.
            // Usable and not filtered gives 2 for both. Usable but filtered reports 0 and keeps 0.
            // Not usable (expired) gives 3 for both.
            int downLevelMaterialType = 0;
            if(isUsable()){
                if(!isFilter()){
                    mKsNativeAd.reportAdExposureFailed(2, reason);
                    downLevelMaterialType = 2;
                }else{
                    mKsNativeAd.reportAdExposureFailed(0, reason);
                }
            }else{
                downLevelMaterialType = 3;
                mKsNativeAd.reportAdExposureFailed(downLevelMaterialType, reason);
            }
            // The extra info is built from the same reason and level that were just reported, so
            // both records match.
            doBidFail(KSInitAdapter.getBidFailExtraInfo(reason, downLevelMaterialType));
            // getEcpm here reads the SDK's price again. It does not reuse the value from the
            // auction.
            LogUtilsBridge.writeD(TAG,"竞败上报成功 快手价格:"+getEcpm()+"  竞胜信息:"+winAdData+ " isLoadFail:"+ isLimitUp);
        }
    }

    @Override
    public void bidSuccess(LossAdData lossAdData) {
        //广告对象为空
        if(mKsNativeAd != null){
            // The second price comes from BaseConfig using this ad's own getPrice. That pair is
            // sent to setBidEcpm and into the success extra info.
            int secondPrice = BaseConfig.getSecondPrice(getPrice());
            mKsNativeAd.setBidEcpm(getPrice(),secondPrice);
            doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), secondPrice));
            LogUtilsBridge.writeD(TAG,"竞胜上报成功 快手价格:"+getEcpm()+" 上报二价:"+secondPrice);
        }else{
            LogUtilsBridge.writeD(TAG,"竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
        }
    }

    @Override
    public void destroyAd() {
        // The ad reference is dropped and the holder is destroyed. After this, isUsable is false
        // and callbacks get a null container.
        mKsNativeAd = null;
        if(mViewHolder != null){
            mViewHolder.destroy();
            mViewHolder = null;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // With no holder there is nothing to route, so only the click is tracked.
        if(mViewHolder == null){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        View closeView = mViewHolder.getCloseView();
        // Clicks are matched by view identity. Close goes to doAdClose, and the permission,
        // privacy and function views open their URL with types 101, 100 and 102. Any other view is
        // only tracked.
        if(view.equals(closeView)){
            doAdClose(mViewHolder.getContainerView());
        }else if(view.equals(mViewHolder.getPermission())){
            returnWebPage(view.getContext(),mPermissionInfoUrl, 101);
        }else if(view.equals(mViewHolder.getAppPrivacy())){
            returnWebPage(view.getContext(),mAppPrivacyUrl, 100);
        }else if(view.equals(mViewHolder.getAppFunction())){
            returnWebPage(view.getContext(),mIntroductionInfoUrl, 102);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }



    /**
     * 返回网页
     * @param context 上下文
     * @param url 网址
     */
    private void returnWebPage(Context context, String url,int urlType) {
        // Callers here always open the page with isHtml set to true.
        returnWebPage(context,url,urlType,true);
    }

    /**
     * 返回网页
     * @param context 上下文
     * @param url 网址
     * @param isHtml  是否是h5
     */
    private void returnWebPage(Context context, String url,int urlType,boolean isHtml) {
        // The URL, the HTML flag, the saved app name and the URL type are passed as extras to the
        // web-view activity started from the clicked view's context.
        Intent intent = new Intent(context, OSETNativeViewAdAppInfoWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isHtml",isHtml);
        intent.putExtra("appName",mAppName);
        intent.putExtra("urlType",urlType);
        context.startActivity(intent);
    }

    private KsScene createKsScene(String s2sInfo){
        // The position id must parse as a long, and exactly one ad is requested, which is why the
        // load callback reads only index 0.
        KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getPosId()))
                .adNum(1); // 请求广告数量
        // TextUtils.isEmpty treats both null and "" as empty, so only a non-empty string sets the
        // bid response.
        if(!TextUtils.isEmpty(s2sInfo)){
            builder.setBidResponseV2(s2sInfo);
        }
        //非S2S不需下发竞价信息
        return builder.build();
    }


    private void createNativeAd(Activity activity, ViewHolderManager.ViewHolder viewHolder){
        // The holder is stored before the null check, so a null holder also replaces any earlier
        // one.
        this.mViewHolder = viewHolder;
        if(mViewHolder == null){
            return;
        }
        //广告描述
        String adTitle = mKsNativeAd.getAdDescription();
        //产品名称
        String adContent = mKsNativeAd.getProductName();
        // 关于推广应用的 logo 图片地址
        String appIconUrl = mKsNativeAd.getAppIconUrl();
        //广告来源
        String adSourceLogoUrl = mKsNativeAd.getAdSourceLogoUrl(1);
        //tital头下部
        String adSource = mKsNativeAd.getAdSource();
        //target按钮内部
        String actionDescription = mKsNativeAd.getActionDescription();
        //获取广告视频view
        View videoInfo = mKsNativeAd.getVideoView(getContext(), new KsAdVideoPlayConfig.Builder().build());
        //填充内容
        int materialType = mKsNativeAd.getMaterialType();
        // Interaction type 1 is treated below as an app-promotion ad.
        int interactionType = mKsNativeAd.getInteractionType();
        List<KsImage> imageInfo = mKsNativeAd.getImageList();

        boolean isVideo = false;
        KsImage mKsImage = null;
        // Only the first image is kept for image ads. For types not listed here there is no video
        // flag and no image, so no media is added. The load callback rejects those types anyway.
        switch (materialType){
            case 1: //纯视频广告
                isVideo = true;
                break;
            case 2: //纯图片广告
                //填充图片
                if(imageInfo != null){
                    // The load callback already rejected null or empty image lists for type 2, so
                    // index 0 exists here.
                    mKsImage = imageInfo.get(0);
                }
                break;
            case 8: //含图视频
                isVideo = true;
                break;
        }

        //是否是应用推广广告
        boolean isAppAd = interactionType == 1;
        //App名称
        mAppName = mKsNativeAd.getAppName();
        // 相关权限获取
        if (isAppAd){
            //开发者名称
            String appAuthor = mKsNativeAd.getCorporationName();
            mPermissionInfoUrl = mKsNativeAd.getPermissionInfoUrl();
            mIntroductionInfoUrl = mKsNativeAd.getIntroductionInfoUrl();
            // 应用隐私协议
            mAppPrivacyUrl = mKsNativeAd.getAppPrivacyUrl();
            //获取版本信息
            String appVersion=mKsNativeAd.getAppVersion();
            // Only app ads show the app-info block and wire its three views to this listener. That
            // is where the URLs read by onClick come from.
            mViewHolder.setAppInfoVisibility(true);
            mViewHolder.setAppName(mAppName);
            mViewHolder.setAppAuthorName(appAuthor);
            mViewHolder.setAppVersion(appVersion);
            mViewHolder.setClickListener(mViewHolder.getPermission(),this);
            mViewHolder.setClickListener(mViewHolder.getAppPrivacy(),this);
            mViewHolder.setClickListener(mViewHolder.getAppFunction(),this);
        } else{
            // For non-app ads the info block is hidden and its views get no listener.
            mViewHolder.setAppInfoVisibility(false);
        }
        mViewHolder.setAct(actionDescription);
        mViewHolder.setSource(adSource);
        mViewHolder.setSourceImg(activity,adSourceLogoUrl);
        //设置关闭按钮点击事件
        mViewHolder.setClickListener(mViewHolder.getCloseView(),this);

        //标题
        mViewHolder.setTitle(isAppAd ? mAppName : adContent);
        // 描述
        mViewHolder.setContent(adTitle);

        //图标
        mViewHolder.setIcon(activity,appIconUrl);
        //图片
        ViewGroup imgContainer=mViewHolder.getMediaView();
        // With no media container, neither the media nor the rotate view is added.
        if(imgContainer != null){
            if(isVideo){
                // The video view is built on every call, but it is added only for types 1 and 8.
                imgContainer.addView(videoInfo);
            }else if(mKsImage != null){
                String imgUrl = mKsImage.getImageUrl();
                // The holder supplies the ImageView, which is filled from the first image's URL
                // and then placed in the media container.
                ImageView adImgView=mViewHolder.getAdImgView(activity);
                ImgLoadUtilsBridge.loadImage(activity,imgUrl,adImgView);
                imgContainer.addView(adImgView);
            }
        }
        //支持扭转样式时，添加扭转视图
        if(mKsNativeAd.enableRotate()){
            // The rotate view is centred in the media container with wrap-content size, on top of
            // any media already added.
            View rotateView = mKsNativeAd.getRotateView(getContext());
            if(rotateView != null) {
                //居中显示
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity= Gravity.CENTER;
                if(imgContainer != null){
                    imgContainer.addView(rotateView,layoutParams);
                }
            }
        }
        //绑定view
        ViewGroup containerView = (ViewGroup) mViewHolder.getContainerView();

        // Every click view gets the same value: 2 for app ads and 1 otherwise. The map is then
        // passed to the SDK's registration.
        HashMap<View, Integer> clickViews = new HashMap<>();
        List<View> viewsList = mViewHolder.getClickViews();
        for (View view : viewsList){
            clickViews.put(view,isAppAd ? Integer.valueOf(2) : Integer.valueOf(1));
        }

        // Registration must happen before the container is handed on, so the SDK can report
        // exposure and clicks for these views.
        registerView(mKsNativeAd,activity,containerView,clickViews);

        // The container is then given to the base class for display.
        viewLoadToShow(containerView);
    }

    private void registerView(KsNativeAd ksNativeAd, Activity activity, ViewGroup containerView, HashMap<View, Integer> clickViews){
        // The callbacks read mViewHolder when they fire, so after destroyAd they report with a
        // null container.
        ksNativeAd.registerViewForInteraction(activity, containerView, clickViews, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                //广告点击时回调
                View mContainerView=null;
                if(mViewHolder != null){
                    mContainerView = mViewHolder.getContainerView();
                }
                doAdClick(mContainerView);
            }
            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                //广告曝光时回调
                View mContainerView=null;
                if(mViewHolder != null){
                    mContainerView = mViewHolder.getContainerView();
                }
                doAdImp(mContainerView);
            }
            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                LogUtilsBridge.writeD(TAG, "handleDownloadDialog");
                // 不自行处理下载弹窗
                return false;
            }
            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogShow");
            }
            @Override
            public void onDownloadTipsDialogDismiss() {

                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogDismiss");
            }
        });
    }

    private void loadAndSetAdLoadListener(KsScene scene){
        KsAdSDK.getLoadManager().loadNativeAd(scene,new KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's numeric error code is passed through as a string, together with its
                // message.
                doAdLoadFailed(String.valueOf(code),msg);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAdList) {
                // Only the first entry is used, matching adNum(1). A null or empty list, or a null
                // first entry, is a load failure.
                if(ksNativeAdList != null && !ksNativeAdList.isEmpty() && ksNativeAdList.get(0) != null){
                    KsNativeAd ksNativeAd=ksNativeAdList.get(0);
                    //物料类型
                    int materialType = ksNativeAd.getMaterialType();
                    switch (materialType){
                        case 1: //纯视频广告
                        case 8: //含图视频
                            // The video view is built here only to confirm the SDK can supply one.
                            // createNativeAd builds its own later.
                            View videoInfo = ksNativeAd.getVideoView(getContext(), new KsAdVideoPlayConfig.Builder().build());
                            if(videoInfo == null) {
                                doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，视频view对象返回空" );
                                return;
                            }
                            break;
                        case 2: //纯图片广告
                            List<KsImage> imageInfo = ksNativeAd.getImageList();
                            if(imageInfo == null || imageInfo.isEmpty()) {
                                doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，图片集合返回空");
                                return;
                            }
                            break;
                        default:
                            doAdLoadFailed(String.valueOf(70025),"快手自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有\"1、8、2\"，当前返回的广告素材类型是\"" + materialType+"\"");
                            return;
                    }
                    // 广告视频交互类型
                    int interActionType = ksNativeAd.getInteractionType();
                    if(interActionType == 0){
                        //interActionType为0 时，表示广告素材交互类型未定义，过滤此广告，不进行渲染
                        doAdLoadFailed(String.valueOf(70025),"快手自渲染广告加载成功，但是返回的广告素材交互类型不是当前所支持的类型，返回的广告交互类型是 interactionType="+interActionType);
                        return;
                    }
                    // The ad is stored before the filter check. A filtered ad stays in
                    // mKsNativeAd, so bidFail takes its filtered branch and reports 0.
                    mKsNativeAd=ksNativeAd;
                    if(isFilter()){
                        doAdLoadFailed(String.valueOf(70063),"广告已过滤");
                        return;
                    }
                    // Success is reported only after the material, interaction and filter checks
                    // have all passed.
                    doAdLoadSuccess();
                }else{
                    doAdLoadFailed(String.valueOf(70020),"快手原生自渲染加载成功，但是返回的广告集合为空，list="+ksNativeAdList);
                }
            }
        });
    }



}
