// Stand-in for the face verification SDK's event tracker (facelight.common): no analytics
// service here, so an event is only written to the log.
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.content.Context;

import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

import java.util.Properties;

public class KycWaSDK {
    private static final KycWaSDK INSTANCE = new KycWaSDK();

    public static KycWaSDK getInstance() {
        return INSTANCE;
    }

    public void trackCustomKVEvent(Context context, String event, String value, Properties properties) {
        WLogger.d("KycWaSDK", event + (value == null ? "" : " " + value));
    }
}
