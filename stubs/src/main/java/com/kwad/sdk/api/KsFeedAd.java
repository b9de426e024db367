// Stand-in for a Kuaishou template feed ad (KSAD, no registry serves it). The stand-in load
// manager never hands one out.
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsFeedAd {
    View getFeedView(Context context);

    void render(AdRenderListener listener);

    void setAdInteractionListener(AdInteractionListener listener);

    int getECPM();

    void setBidEcpm(long ecpm, long lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }
}
