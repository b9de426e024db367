// Stand-in for the older TVK player SDK's holder of its set-up bridge (mediaplayer.wrapper).
package com.tencent.qqlive.mediaplayer.wrapper;

import com.tencent.qqlive.mediaplayer.api.TVK_ISDKInitBridge;

public class SdkInitBridgeHolder {
    private static final TVK_ISDKInitBridge INSTANCE = new TVK_ISDKInitBridge() {
    };

    public static TVK_ISDKInitBridge getInstance() {
        return INSTANCE;
    }
}
