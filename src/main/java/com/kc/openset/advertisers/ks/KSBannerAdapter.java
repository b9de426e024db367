/*
 * Adapts a Kuaishou native ad into a self-rendered banner for the bridge layer: it loads one ad,
 * checks it, and renders it in its own layout. A load builds a KsScene, with the server bid
 * response when one is given, and asks the SDK's load manager for it. The callback checks the
 * first ad's material and interaction types and stores it in mKsNativeAd before reporting success
 * or failure. Later calls read that shared object, so it must be loaded before them: showing,
 * price reads, and the bid win or loss reports. destroyAd clears the stored ad and views.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kc.openset.ad.base.bridge.BaseBannerBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.ScreenUtilBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.AdExposureFailedReason;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * mActBtn is kept so the download listener can change the action button's text after rendering,
 * and mContainerView is the root passed to impression, click and close callbacks.
 */
public class KSBannerAdapter extends BaseBannerBridge implements View.OnClickListener {
    private static final String TAG = "KSBannerAdapter";
    private static final String FRONT = "KS";
    private static final String ADVERTISERS = "kuaishou";
    private KsNativeAd mKsNativeAd;
    private Button mActBtn;
    private ViewGroup mContainerView;

    @Override
    public boolean isUsable() {
        // Both conditions must hold: an ad was stored, and the time since getStartCacheTime() is
        // under getDefaultCacheTime(). For example, a start time of 1000 ms and a current elapsed
        // time of 5000 ms give 4000 ms, and that is what gets compared with the limit.
        return mKsNativeAd != null && (SystemClock.elapsedRealtime() - getStartCacheTime()) < getDefaultCacheTime();
    }


    @Override
    public void toLoadAd() {
        // Long.parseLong inside createKsScene throws on a non-numeric position id, so the catch
        // turns that, or any SDK exception, into a load failure.
        try {
            KsScene scene = createKsScene("");
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    @Override
    public void toLoadS2SAd(String bidResponse) {
        try {
            KsScene scene = createKsScene(bidResponse);
            loadAndSetAdLoadListener(scene);
        } catch (Exception e) {
            doAdLoadFailed(String.valueOf(70015), e);
        }
    }

    /**
     * 加载是否依赖 Activity
     *
     * @return 是则返回 true。
     */
    @Override
    public boolean isLoadByActivity() {
        return false;
    }

    /**
     * 服务端参数
     *
     * @return 参数
     */
    @Override
    public String getS2SInfo() {
        // Builds a scene without a bid response to get the request token; unlike the load methods,
        // an exception from parsing the position id reaches the caller here.
        return KSInitAdapter.getS2SRequestToken(createKsScene(""));
    }

    /**
     * 构造 广告请求体对象
     *
     * @return KsScene
     */
    private KsScene createKsScene(String bid) {
        String codeId = getPosId();
        //广告位id
        long posId = Long.parseLong(codeId);
        //构建广告请求，每次请求一条广告
        KsScene.Builder builder = new KsScene.Builder(posId).adNum(1);
        //服务端bid信息
        if (!TextUtils.isEmpty(bid)) {
            builder.setBidResponseV2(bid);
        }
        return builder.build();
    }

    @Override
    public void bidFail(WinAdData winAdData, boolean lossNotSupport) {
        // When loss reporting is not supported, nothing is reported at all, not even the local
        // doBidFail.
        if (lossNotSupport) {
            return;
        }
        if (mKsNativeAd == null) {
            LogUtilsBridge.writeD(TAG, "竞败上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
            return;
        }
        AdExposureFailedReason reason = KSInitAdapter.getBiddingFailReason(winAdData);
        int failType;
        // The fail type depends on the ad's state: 0 when it is still usable but was filtered, 2
        // when it is usable and not filtered, and 3 when it is no longer usable. A filtered ad can
        // reach this point because the load callback stores the ad before it checks isFilter.
        if (isUsable()) {
            if (isFilter()) {
                failType = 0;
            } else {
                failType = 2;
            }
            mKsNativeAd.reportAdExposureFailed(failType, reason);
        } else {
            failType = 3;
            mKsNativeAd.reportAdExposureFailed(failType, reason);
        }
        // The local report gets the same reason and fail type that were just sent to the SDK.
        doBidFail(KSInitAdapter.getBidFailExtraInfo(reason, failType));
        LogUtilsBridge.writeD(TAG, "竞败上报成功 快手价格:" + getEcpm() + "  竞胜信息:" + winAdData + " isLoadFail:" + lossNotSupport);
    }

    /**
     * 自渲染需要上报媒体竞价结果
     *
     * @param lossAdData 竞败参数
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (mKsNativeAd == null) {
            LogUtilsBridge.writeD(TAG, "竞胜上报失败，广告对象为空");
            requestErrorLogUpLoad(String.valueOf(70017), " mKsNativeAd=" + mKsNativeAd, getErrorTypeOther());
            return;
        }
        // The second price comes from BaseConfig from this adapter's own price; both values are
        // passed to setBidEcpm and to the local success report.
        int lower = BaseConfig.getSecondPrice(getPrice());
        //上报竞胜信息
        mKsNativeAd.setBidEcpm(getPrice(), lower);
        doBidSuccess(KSInitAdapter.getBidSuccessExtraInfo(getPrice(), lower));
        LogUtilsBridge.writeD(TAG, "竞胜上报成功 快手价格:" + getEcpm() + " 上报二价:" + lower);
    }

    @Override
    public void toShowAd(Activity activity) {
        // Rendering relies on mKsNativeAd having been set by a successful load; no null check is
        // made on this path.
        createNativeAd(activity);
    }


    /**
     * 获取广告对象的公端价格 用于快手竞价
     *
     * @return 快手反馈的公端价格
     */
    @Override
    public int getEcpm() {
        if (mKsNativeAd != null) {
            // This is the price the SDK reports for the ad, which can differ from getPrice(), the
            // value used when reporting a win.
            return mKsNativeAd.getECPM();
        }
        requestErrorLogUpLoad(String.valueOf(70043), "价格获取异常，广告对象为空");
        return getAdObjIsNullBidDefaultPrice();
    }

    private void loadAndSetAdLoadListener(KsScene scene) {
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        //发起信息流广告请求，设置监听器
        loadManager.loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
            //请求失败回调
            @Override
            public void onError(int code, String msg) {
                doAdLoadFailed(String.valueOf(code), msg);
            }

            //请求成功回调
            @Override
            public void onNativeAdLoad(@Nullable final List<KsNativeAd> ksNativeAds) {
                // Only the first ad in the list is used, because the scene asks for one ad; a null
                // or empty list, or a null first entry, fails the load.
                if (ksNativeAds == null || ksNativeAds.isEmpty() || ksNativeAds.get(0) == null) {
                    doAdLoadFailed(String.valueOf(70020),
                            "快手原生自渲染加载成功，但是返回的广告集合为空，list=" + ksNativeAds);
                    return;
                }
                KsNativeAd nativeAd = ksNativeAds.get(0);
                //check 素材类型的广告关键信息
                int materialType = nativeAd.getMaterialType();
                // Types 1 and 8 need a video view from the SDK, and type 2 needs a non-empty image
                // list; any other type is refused. This matches what createNativeAd can render.
                switch (materialType) {
                    case 1:
                    case 8:
                        //视频广告view 对象
                        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                                .build();
                        // This view is built only to check that one can be made; createNativeAd
                        // asks for a fresh one when showing.
                        View ksVideoViewObj = nativeAd.getVideoView(getContext(), videoPlayConfig);
                        if (ksVideoViewObj == null) {
                            doAdLoadFailed(String.valueOf(70020), "快手自渲染广告加载成功，视频view对象返回空");
                            return;
                        }
                        break;
                    case 2:
                        //图片广告
                        List<KsImage> ksImages = nativeAd.getImageList();
                        if (ksImages == null || ksImages.isEmpty()) {
                            doAdLoadFailed(String.valueOf(70020),
                                    "快手自渲染广告加载成功，图片集合返回空");
                            return;
                        }
                        break;
                    default:
                        //other
                        doAdLoadFailed(String.valueOf(70025),
                                "快手自渲染广告加载成功，但是返回的广告素材类型不是当前适配支持的广告类型，目前支持的广告类型有\"1、8、2\"，当前返回的广告素材类型是\"" + materialType + "\"");
                        return;
                }
                int interactionType = nativeAd.getInteractionType();
                // An interaction type of 0 is refused even when the material passed its check.
                if (interactionType == 0) {
                    doAdLoadFailed(String.valueOf(70025),
                            "快手自渲染广告加载成功，但是返回的广告素材交互类型不是当前所支持的类型，返回的广告交互类型是 interactionType=" + interactionType);
                    return;
                }
                //保存广告对象
                mKsNativeAd = nativeAd;
                if (isFilter()) {
                    doAdLoadFailed(String.valueOf(70063), "广告已过滤");
                    return;
                }
                doAdLoadSuccess();
            }
        });
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getParentAdId() {
        return "ks_banner";
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public void destroyAd() {
        // Clearing mActBtn makes the download callbacks do nothing if they arrive after destroy.
        mKsNativeAd = null;
        mActBtn = null;
        mContainerView = null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }


    @Override
    public String getAdTitle() {
        if (mKsNativeAd == null) {
            return "";
        }
        // The title is the app name, falling back to the product name when the app name is empty.
        // This does not depend on the interaction type the way the rendered title does.
        boolean nameIsEmpty = TextUtils.isEmpty(mKsNativeAd.getAppName());
        if (nameIsEmpty) {
            return mKsNativeAd.getProductName();
        }
        return mKsNativeAd.getAppName();
    }

    @Override
    public String getAdUserName() {
        if (mKsNativeAd == null) {
            return "";
        }
        return mKsNativeAd.getAdDescription();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the close icon has this listener, so a tap closes the banner through the container;
        // the Sensors call only records the click.
        doAdClose(mContainerView);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 创建广告
     *
     * @param activity 上下文
     */
    private void createNativeAd(Activity activity) {
        //所有可点击区域使用的点击类型
        Integer clickType = 2;
        // The layout is inflated without a parent; the root becomes mContainerView and is later
        // passed whole to bannerLoadToShow.
        View view = LayoutInflater.from(activity).inflate(R.layout.oset_ks_banner, null);
        mContainerView = (ViewGroup) view;
        LinearLayout linearLayout = view.findViewById(R.id.ll_ad_container);
        //关闭按钮
        ImageView ksBannerClose = view.findViewById(R.id.iv_ks_banner_close);
        //图片view
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_ks_banner_img);
        //描述text
        TextView tvContent = (TextView) view.findViewById(R.id.tv_ks_banner_content);
        //标题text
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_ks_banner_title);
        //视频container
        FrameLayout flAd = (FrameLayout) view.findViewById(R.id.fl_ks_banner_video);
        //快手行为 按钮
        Button actBtn = (Button) view.findViewById(R.id.btn_ks_banner_act);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_media);
        ImageView ivLogo = view.findViewById(R.id.iv_ad_logo);
        TextView tvName = view.findViewById(R.id.tv_ad_name);
        initAdSize(linearLayout);
        // When the SDK enables rotation and returns a view, that view is centered inside the media
        // RelativeLayout, on top of the image or video.
        if (mKsNativeAd.enableRotate()){
            View rotateView = mKsNativeAd.getRotateView(getContext());
            if (rotateView!=null){
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayout.addView(rotateView, layoutParams);
            }
        }
        mActBtn = actBtn;
        //描述
        String adDescription = mKsNativeAd.getAdDescription();
        //名称
        String productName = mKsNativeAd.getProductName();
        //视频
        KsAdVideoPlayConfig videoPlayConfig = new KsAdVideoPlayConfig.Builder()
                .build();
        // The video view is requested for every material type but is only added when isShowVideo
        // is true.
        View videoView = mKsNativeAd.getVideoView(getContext(), videoPlayConfig);
        //行为描述
        String actionDescription = mKsNativeAd.getActionDescription();
        //参考快手返回的素材类型 判断需要展示的布局内容
        int materialType = mKsNativeAd.getMaterialType();
        //类型
        int interactionType = mKsNativeAd.getInteractionType();
        List<KsImage> ksImages = mKsNativeAd.getImageList();
        //快手 logo 地址
        String sourceLogoUrl = mKsNativeAd.getAdSourceLogoUrl(1);
        String adSource = mKsNativeAd.getAdSource();
        //是否要显示 视频
        boolean isShowVideo = false;
        //图片素材
        KsImage ksImage = null;
        // Same split as the load check: types 1 and 8 show the video, type 2 shows the first
        // image, and other types show neither.
        switch (materialType) {
            case 1:
            case 8:
                isShowVideo = true;
                break;
            case 2:
                //图片素材
                if (ksImages != null) {
                    // The load check already refused an empty image list, so the first entry
                    // exists whenever a type 2 ad reached here.
                    ksImage = ksImages.get(0);
                }
                break;
            default:
                //其他 默认都不显示
                break;
        }

        boolean showAppName = false;
        // Only interaction type 1 uses the app name as the title; every other type uses the
        // product name.
        if (interactionType == 1) {
            //下载类广告显示应用名称
            showAppName = true;
        }

        //标题 or app 名称
        String titleStr = showAppName ? mKsNativeAd.getAppName() : productName;
        tvTitle.setText(titleStr);
        //关闭按钮状态
        ksBannerClose.setOnClickListener(this);
        //设置文案
        actBtn.setText(actionDescription);
        //加载描述
        tvContent.setText(adDescription);
        //加载logo
        ImgLoadUtilsBridge.loadImage(activity, sourceLogoUrl, ivLogo);
        tvName.setText(adSource);
        // The unused media view is set to GONE so that it takes no space; clipping to the outline
        // makes the media follow the container's outline shape.
        if (isShowVideo) {
            //要展示 视频素材
            ivImg.setVisibility(View.GONE);
            flAd.addView(videoView);
            flAd.setClipToOutline(true);
        } else {
            //不展示视频素材
            flAd.setVisibility(View.GONE);
            //加载图片
            if (ksImage != null) {
                //获取图片URL
                String imageUrl = ksImage.getImageUrl();
                ivImg.setClipToOutline(true);
                ImgLoadUtilsBridge.loadImage(activity, imageUrl, ivImg);
            }
        }
        //可点击的 view 及其点击类型
        HashMap<View, Integer> map = new HashMap<>();
        // Every listed view, including the root, uses click type 2, so a tap anywhere except the
        // close icon goes to the SDK as an ad click.
        map.put(ivImg, clickType);
        map.put(tvContent, clickType);
        map.put(tvTitle, clickType);
        map.put(flAd, clickType);
        map.put(actBtn, clickType);
        map.put(view, clickType);
        //设置下载回调
        mKsNativeAd.setDownloadListener(getDownloadListener());
        //注册广告 view 与交互事件
        registerView(mKsNativeAd, activity, (ViewGroup) view, map);
        //展示 banner
        bannerLoadToShow(view);

    }

    /**
     * 快手 广告点击下载回调
     */
    private KsAppDownloadListener getDownloadListener() {
        return new KsApkDownloadListener() {
            @Override
            public void onIdle() {
                //空闲状态
                if (mActBtn != null) {
                    // Idle and started states both show the same download label.
                    mActBtn.setText("立即下载");
                }
            }

            @Override
            public void onDownloadStarted() {
                //开始下载
                if (mActBtn != null) {
                    mActBtn.setText("立即下载");
                }
            }

            @Override
            public void onProgressUpdate(int progress) {
                //更新下载进度
                if (mActBtn != null) {
                    // Progress is shown as a fraction, for example 42 becomes "42/100"; a fixed
                    // locale keeps the format from depending on the device setting.
                    String formatStr = String.format(Locale.CHINA, "%d/100", progress);
                    mActBtn.setText(formatStr);
                }
            }

            @Override
            public void onDownloadFinished() {
                //下载完成
                if (mActBtn != null) {
                    mActBtn.setText("立即安装");
                }
            }

            @Override
            public void onDownloadFailed() {
                //下载失败
                if (mActBtn != null) {
                    mActBtn.setText("重新下载");
                }
            }

            @Override
            public void onInstalled() {
                //安装完成
                if (mActBtn != null) {
                    mActBtn.setText("立即打开");
                }
            }

            @Override
            public void onPaused(int progress) {
                if (mActBtn != null) {
                    // A paused download shows a resume label and ignores the progress value.
                    mActBtn.setText("继续下载");
                }
            }
        };
    }


    /**
     * 设置容器大小
     *
     * @param container 容器
     */
    private void initAdSize(View container) {
        if (container == null) {
            return;
        }
        // getAdWhSize gives width and height in dp, and zero or below means no size was set. For
        // example, {0, 0} gives a MATCH_PARENT width and a height of 50 dp converted to px, while
        // {320, 60} converts both values.
        int[] whPx = getAdWhSize();
        ViewGroup.LayoutParams params = container.getLayoutParams();
        // A view with no layout params, such as one not yet attached, keeps its XML size.
        if (params == null) {
            return;
        }
        params.width = whPx[0] > 0 ? ScreenUtilBridge.dip2px(getContext(), whPx[0]) : ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtilBridge.dip2px(getContext(), whPx[1] > 0 ? whPx[1] : 50);
        container.setLayoutParams(params);
    }


    /**
     * 注册广告view和广告事件交互
     */
    private void registerView(KsNativeAd bannerAD, Activity activity, ViewGroup selfRenderView, HashMap<View, Integer> clickViewList) {
        // The SDK's callbacks report to the shared container view, not to the view passed in, so
        // impressions and clicks match what doAdClose uses.
        bannerAD.registerViewForInteraction(activity, selfRenderView, clickViewList, new KsNativeAd.AdInteractionListener() {
            //广告show事件回调
            @Override
            public void onAdShow(KsNativeAd adObject) {
                //曝光回调
                doAdImp(mContainerView);
            }

            //广告点击事件回调
            @Override
            public void onAdClicked(View view, KsNativeAd adObject) {
                //广告点击
                doAdClick(mContainerView);

            }

            //弹窗消失
            @Override
            public void onDownloadTipsDialogDismiss() {
                //下载tips弹窗消失
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogDismiss");
            }

            //弹窗显示
            @Override
            public void onDownloadTipsDialogShow() {
                //下载tips弹窗显示回调
                LogUtilsBridge.writeD(TAG, "onDownloadTipsDialogShow");
            }


            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                LogUtilsBridge.writeD(TAG, "handleDownloadDialog");
                // The download dialog callback only logs and returns false.
                return false;
            }
        });
    }


}
