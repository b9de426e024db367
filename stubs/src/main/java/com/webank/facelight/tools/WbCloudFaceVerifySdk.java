// Stand-in for the WeBank face verification SDK (com.webank.facelight): no camera or verification
// server is available here: starting the SDK fails (network domain), so no verification ever
// passes; a verification started anyway ends failed.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    static final String DOMAIN_NETWORK = "WBFaceErrorDomainLoginNetwork";
    static final String CODE_UNAVAILABLE = "41000";
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private WbCloudFaceVerifySdk() {
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the real SDK, which logs in to its server with the bundle's data, this stub ignores
     * the context and bundle and at once reports a network-domain failure.
     */
    public void initSdk(Context context, Bundle data, WbCloudFaceVeirfyLoginListner listener) {
        listener.onLoginFailed(unavailable());
    }

    /**
     * No camera screen opens: a failed result is reported at once, with no live rate or
     * similarity.
     */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        listener.onFinish(new WbFaceVerifyResult(false, unavailable()));
    }

    private static WbFaceError unavailable() {
        return new WbFaceError(DOMAIN_NETWORK, CODE_UNAVAILABLE, "face verification is not available",
                "no verification service");
    }

    /** What one verification is about: the order, the user and how to check them. */
    public static class InputData implements Serializable {
        public final String faceId;
        public final String agreementNo;
        public final String openApiAppId;
        public final String openApiAppVersion;
        public final String openApiNonce;
        public final String openApiUserId;
        public final String openApiSign;
        public final FaceVerifyStatus.Mode verifyMode;
        public final String notify;

        public InputData(String faceId, String agreementNo, String openApiAppId, String openApiAppVersion,
                         String openApiNonce, String openApiUserId, String openApiSign,
                         FaceVerifyStatus.Mode verifyMode, String notify) {
            this.faceId = faceId;
            this.agreementNo = agreementNo;
            this.openApiAppId = openApiAppId;
            this.openApiAppVersion = openApiAppVersion;
            this.openApiNonce = openApiNonce;
            this.openApiUserId = openApiUserId;
            this.openApiSign = openApiSign;
            this.verifyMode = verifyMode;
            this.notify = notify;
        }
    }
}
