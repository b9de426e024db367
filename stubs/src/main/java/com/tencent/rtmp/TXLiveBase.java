// Stand-in for the LiteAV live pusher (com.tencent.rtmp): no camera, encoder or licence is
// available here; the SDK's base information.
package com.tencent.rtmp;

public final class TXLiveBase {
    private TXLiveBase() {
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }
}
