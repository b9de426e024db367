/*
 * Builds self-rendered Kuaishou native ad views from three layouts: video, single image and a
 * group of three images. Each public builder inflates its layout and wraps it in a holder that
 * looks up the child views by id. It optionally centers the SDK rotate view in the video
 * container, then calls bindCommonData. That call registers the clickable views with the ad and
 * forwards click and show events to the caller's listener. It also fills in the icon, title,
 * description, action button and logo. The single-image holder is kept in a static field until
 * destroy() releases it.
 */
package com.kc.openset.advertisers.ks;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.kc.openset.ad.base.bridge.utils.ImgLoadUtilsBridge;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsApkDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快手集成：信息流广告自渲染视图工具。
 */
public class KSMixAdViewUtil {
    private static final String TAG = "KSMixAdViewUtil";
    /**
     * Holds only the holder from the most recent getSingleImageItemView call, since each call
     * replaces it. The video and group builders keep their holders local, so destroy() never
     * reaches them.
     */
    private static AdSingleImageViewHolder mViewHolder;


    /**
     * 绑定数据：点击事件等
     */
    private static void bindCommonData(Activity activity, ViewGroup parentView, AdBaseViewHolder viewHolder, KsNativeAd ad, KSMixNativeAdInteractionListener adInteractionListener) {
        // Maps each view the SDK should treat as an interaction target to the same value, 2. The
        // base views are always present; the single-image and video holders add one extra view
        // each. The group-image holder adds none of its three images.
        Map<View, Integer> imageViewMap = new HashMap<>();
        imageViewMap.put(viewHolder.mAdContainer, Integer.valueOf(2));
        imageViewMap.put(viewHolder.mAdConvertBtn, Integer.valueOf(2));
        imageViewMap.put(viewHolder.mAdIcon, Integer.valueOf(2));
        imageViewMap.put(viewHolder.mAdName, Integer.valueOf(2));
        imageViewMap.put(viewHolder.mAdDesc, Integer.valueOf(2));
        if (viewHolder instanceof AdSingleImageViewHolder) {
            imageViewMap.put(((AdSingleImageViewHolder) viewHolder).mAdImage, Integer.valueOf(2));
        }
        if (viewHolder instanceof AdVideoViewHolder) {
            // This is whatever view sits first in the video container. In getVideoItemView that is
            // the SDK video view when one was added, because the container is cleared before it is
            // added and the rotate view is added after it.
            imageViewMap.put(viewHolder.mAdVideoContainer.getChildAt(0), Integer.valueOf(2));
        }
        // The SDK reports clicks and impressions here. Each callback checks the listener first, so
        // callers may pass a null listener.
        ad.registerViewForInteraction(activity, parentView, imageViewMap, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdClicked();
                }
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShow();
                }
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogShow() {
                LogUtilsBridge.writeD(TAG, "广告展示下载合规弹窗: ");
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                LogUtilsBridge.writeD(TAG, "广告关闭下载合规弹窗: ");
            }
        });
        String iconUrl = ad.getAppIconUrl();
        // An empty or null icon URL hides the icon with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(iconUrl)) {
            loadImage(activity, iconUrl, viewHolder.mAdIcon);
            viewHolder.mAdIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mAdIcon.setVisibility(View.GONE);
        }
        viewHolder.mAdConvertBtn.setText(ad.getActionDescription());
        // The source logo is loaded without an emptiness check, unlike the icon above.
        loadImage(activity, ad.getAdSourceLogoUrl(1), viewHolder.mAdLogoIcon);
        // 交互类型 1 为下载类广告
        if (ad.getInteractionType() == 1) {
            viewHolder.mAdName.setText(ad.getAppName());
            // Only these ads get a download listener, so only their button text follows download
            // progress.
            bindDownloadListener(viewHolder, ad);
        } else {
            viewHolder.mAdName.setText(ad.getProductName());
        }
        viewHolder.mAdDesc.setText(ad.getAdDescription());
        // The dislike button only logs and reports the tap to the analytics helper. It neither
        // removes the view nor notifies the interaction listener.
        viewHolder.mDislikeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                LogUtilsBridge.writeD(TAG, "点击不喜欢广告" + ad.getAppName());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        String adSource = ad.getAdSource();
        // When the source is empty, the text view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(adSource)) {
            viewHolder.mAdSourceDesc.setText(adSource);
        }
    }

    private static void loadImage(Context context, String url, ImageView imageView) {
        ImgLoadUtilsBridge.loadImage(context, url, imageView);
    }

    /**
     * Every callback rewrites the action button and returns early once the field is null, which
     * happens after the holder's destroy(). On idle and on failure the button falls back to the
     * ad's action description. The other callbacks show a fixed label, except when the material
     * type is 8, where the action description is kept.
     */
    private static void bindDownloadListener(AdBaseViewHolder adBaseViewHolder, KsNativeAd ad) {
        ad.setDownloadListener(new KsApkDownloadListener() {
            @Override
            public void onIdle() {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
            }

            @Override
            public void onDownloadStarted() {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                if (ad.getMaterialType() == 8) {
                    adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
                } else {
                    adBaseViewHolder.mAdConvertBtn.setText("开始下载");
                }
            }

            @Override
            public void onProgressUpdate(int percent) {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                if (ad.getMaterialType() == 8) {
                    adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
                } else {
                    // Progress is shown as a fraction of 100; for example, percent 45 becomes
                    // "45/100".
                    adBaseViewHolder.mAdConvertBtn.setText(String.format("%s/100", percent));
                }
            }

            @Override
            public void onDownloadFinished() {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                if (ad.getMaterialType() == 8) {
                    adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
                } else {
                    adBaseViewHolder.mAdConvertBtn.setText("立即安装");
                }
            }

            @Override
            public void onInstalled() {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                if (ad.getMaterialType() == 8) {
                    adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
                } else {
                    adBaseViewHolder.mAdConvertBtn.setText("立即打开");
                }
            }

            @Override
            public void onDownloadFailed() {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
            }

            @Override
            public void onPaused(int progress) {
                if (adBaseViewHolder.mAdConvertBtn == null) return;
                if (ad.getMaterialType() == 8) {
                    adBaseViewHolder.mAdConvertBtn.setText(ad.getActionDescription());
                } else {
                    adBaseViewHolder.mAdConvertBtn.setText("恢复下载");
                }
            }
        });
    }

    /**
     * 视频广告布局
     */
    public static View getVideoItemView(Activity context, KsNativeAd ad, KSMixNativeAdInteractionListener adInteractionListener) {
        // Inflating with a null root leaves the view without a parent, so the caller can attach it
        // to its own container.
        View parentView = LayoutInflater.from(context).inflate(R.layout.oset_ks_native_item_video, null, false);
        AdBaseViewHolder viewHolder = new AdVideoViewHolder(parentView);
        // Only playback errors reach the caller. They are reported with code 70031 and a message
        // joining both values; for example, errorCode 3 and extra -1 give "3, -1".
        ad.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayPause() {

            }

            @Override
            public void onVideoPlayResume() {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoPlayError(int errorCode, int extra) {
                if (adInteractionListener != null) {
                    adInteractionListener.onAdShowFail(String.valueOf(70031), errorCode + ", " + extra);
                }
            }

            @Override
            public void onVideoPlayReady() {

            }
        });
        View videoView = ad.getVideoView(context, new KsAdVideoPlayConfig.Builder()
                .videoSoundEnable(true)
                .videoAutoPlayType(1)
                .build());
        // A view that already has a parent is skipped, because adding it to a second parent throws
        // IllegalStateException in Android.
        if (videoView != null && videoView.getParent() == null) {
            // Clearing first makes the video view child 0, which bindCommonData registers as a
            // clickable view.
            viewHolder.mAdVideoContainer.removeAllViews();
            viewHolder.mAdVideoContainer.addView(videoView);
        }
        // The rotate view is added after the video, centered over it in the FrameLayout.
        if (ad.enableRotate()) {
            View rotateView = ad.getRotateView(context);
            if (rotateView != null) {
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.gravity = Gravity.CENTER;
                viewHolder.mAdVideoContainer.addView(rotateView, adLayoutParams);
            }
        }
        // Binding must come after the video view is in place, because bindCommonData reads the
        // container's first child.
        bindCommonData(context, (ViewGroup) parentView, viewHolder, ad, adInteractionListener);
        return parentView;
    }

    /**
     * 单图广告布局
     */
    public static View getSingleImageItemView(Activity context, KsNativeAd ad, KSMixNativeAdInteractionListener adInteractionListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.oset_ks_native_item_single_image, null, false);
        // The holder goes into the static field, so a later destroy() can release it.
        mViewHolder = new AdSingleImageViewHolder(parentView);
        // In this layout the rotate view goes into the container found by the base holder's
        // video-container id.
        if (ad.enableRotate()) {
            View rotateView = ad.getRotateView(context);
            if (rotateView != null) {
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.gravity = Gravity.CENTER;
                mViewHolder.mAdVideoContainer.addView(rotateView, adLayoutParams);
            }
        }
        bindCommonData(context, (ViewGroup) parentView, mViewHolder, ad, adInteractionListener);
        // Only the first image is used. If the list is null or empty, or the first image is null
        // or invalid, the image view stays blank.
        List<KsImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            KsImage image = images.get(0);
            if (image != null && image.isValid()) {
                loadImage(context, image.getImageUrl(), mViewHolder.mAdImage);
            }
        }
        return parentView;
    }

    /**
     * 图片组广告布局
     */
    public static View getGroupImageItemView(Activity context, KsNativeAd ad, KSMixNativeAdInteractionListener adInteractionListener) {
        View parentView = LayoutInflater.from(context).inflate(R.layout.oset_ks_native_item_group_image, null, false);
        AdGroupImageViewHolder viewHolder = new AdGroupImageViewHolder(parentView);
        if (ad.enableRotate()) {
            View rotateView = ad.getRotateView(context);
            if (rotateView != null) {
                FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                adLayoutParams.gravity = Gravity.CENTER;
                viewHolder.mAdVideoContainer.addView(rotateView, adLayoutParams);
            }
        }
        bindCommonData(context, (ViewGroup) parentView, viewHolder, ad, adInteractionListener);
        List<KsImage> images = ad.getImageList();
        if (images != null && !images.isEmpty()) {
            // At most three images are shown, by index: 0 to the left view, 1 to the middle and 2
            // to the right. Later entries are ignored. An invalid entry leaves only its own slot
            // empty; for example, an invalid image 1 leaves the middle blank while image 2 still
            // fills the right.
            for (int i = 0; i < images.size(); i++) {
                KsImage image = images.get(i);
                if (image != null && image.isValid()) {
                    if (i == 0) {
                        loadImage(context, image.getImageUrl(), viewHolder.mAdImageLeft);
                    } else if (i == 1) {
                        loadImage(context, image.getImageUrl(), viewHolder.mAdImageMid);
                    } else if (i == 2) {
                        loadImage(context, image.getImageUrl(), viewHolder.mAdImageRight);
                    }
                }
            }
        }
        return parentView;
    }

    public static class AdBaseViewHolder {

        ImageView mAdIcon;

        TextView mAdName;

        TextView mAdDesc;

        TextView mAdConvertBtn;

        ImageView mDislikeBtn;

        ImageView mAdLogoIcon;

        TextView mAdSourceDesc;

        ViewGroup mAdContainer;

        FrameLayout mAdVideoContainer;

        /**
         * findViewById returns null for any id missing from the inflated layout, so a field can be
         * null in a layout that lacks that view.
         */
        public AdBaseViewHolder(View parentView) {
            mAdIcon = parentView.findViewById(R.id.oset_ks_app_icon);
            mAdName = parentView.findViewById(R.id.oset_ks_app_title);
            mAdDesc = parentView.findViewById(R.id.oset_ks_app_desc);
            mAdConvertBtn = parentView.findViewById(R.id.oset_ks_app_download_btn);
            mDislikeBtn = parentView.findViewById(R.id.oset_ks_ad_dislike);
            mAdLogoIcon = parentView.findViewById(R.id.oset_ks_ksad_logo_icon);
            mAdSourceDesc = parentView.findViewById(R.id.oset_ks_ksad_logo_text);

            mAdContainer = parentView.findViewById(R.id.oset_ks_ad_container);
            mAdVideoContainer = parentView.findViewById(R.id.oset_ks_video_container);
        }

        /**
         * Nulling the references makes the download callbacks stop at their null check instead of
         * updating a detached button.
         */
        public void destroy() {
            mAdIcon = null;
            mAdName = null;
            mAdDesc = null;
            mAdConvertBtn = null;
            mDislikeBtn = null;
            mAdLogoIcon = null;
            mAdSourceDesc = null;

            mAdContainer = null;
            mAdVideoContainer = null;
        }
    }

    public static class AdSingleImageViewHolder extends AdBaseViewHolder {

        ImageView mAdImage;

        public AdSingleImageViewHolder(View parentView) {
            super(parentView);
            mAdImage = parentView.findViewById(R.id.oset_ks_ad_image);
        }
    }

    public static class AdGroupImageViewHolder extends AdBaseViewHolder {

        ImageView mAdImageLeft;

        ImageView mAdImageMid;

        ImageView mAdImageRight;

        public AdGroupImageViewHolder(View parentView) {
            super(parentView);
            mAdImageLeft = parentView.findViewById(R.id.oset_ks_ad_image_left);
            mAdImageMid = parentView.findViewById(R.id.oset_ks_ad_image_mid);
            mAdImageRight = parentView.findViewById(R.id.oset_ks_ad_image_right);
        }

        @Override
        public void destroy() {
            super.destroy();
            mAdImageLeft = null;
            mAdImageMid = null;
            mAdImageRight = null;
        }
    }

    public static class AdVideoViewHolder extends AdBaseViewHolder {

        public AdVideoViewHolder(View parentView) {
            super(parentView);
        }
    }

    /**
     * Receives the ad events forwarded by the builders. In this class onAdShowFail is called only
     * on a video playback error.
     */
    public interface KSMixNativeAdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdShowFail(String code, String msg);
    }

    /**
     * Releases only the single-image holder kept in the static field and resets that field.
     */
    public static void destroy() {
        if (mViewHolder != null) {
            mViewHolder.destroy();
        }
        mViewHolder = null;
    }
}
