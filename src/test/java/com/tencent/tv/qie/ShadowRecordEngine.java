package com.tencent.tv.qie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's side of the native recording core (libdylive; the first commit has no native
 * libraries): nothing is loaded, the native calls do nothing, and the address a push is prepared
 * on is kept, as the core would connect to it.
 */
@Implements(className = "live.RecordEngine")
public class ShadowRecordEngine {

    /** The address of the last prepared push. */
    public static String pushUrl;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int native_prepareRecorder(String url, String recordPath, int videoWidth, int videoHeight,
            int videoFrameRate, int videoBitRate, int qmin, int qmax, int encodeStrategy, int audioSampleRate,
            int audioChannels, int audioBitRate, int useForceKeyFrame, int videoCodecType,
            int enableReliableTransmission, int useBframe, String[] keys, String[] values) {
        pushUrl = url;
        return 0;
    }
}
