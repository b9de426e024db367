// Stand-in for a Kuaishou self-rendered ad (KSAD, no registry serves it). The stand-in load
// manager never hands one out.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.List;
import java.util.Map;

public interface KsNativeAd {
    int getMaterialType();

    int getInteractionType();

    View getVideoView(Context context, KsAdVideoPlayConfig config);

    List<KsImage> getImageList();

    String getAppName();

    String getAppIconUrl();

    String getAppVersion();

    String getAppPrivacyUrl();

    String getCorporationName();

    String getPermissionInfoUrl();

    String getIntroductionInfoUrl();

    String getProductName();

    String getAdDescription();

    String getActionDescription();

    String getAdSource();

    String getAdSourceLogoUrl(int type);

    boolean enableRotate();

    View getRotateView(Context context);

    int getECPM();

    void setBidEcpm(long ecpm, long lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    void setDownloadListener(KsAppDownloadListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews,
            AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
