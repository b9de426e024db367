// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): no media engine, camera or server can run
// here; the parameter types and constants of its calls.
package com.tencent.trtc;

import android.opengl.EGLContext;

import java.util.ArrayList;

/**
 * In this stub, TRTCCloudDef holds only plain parameter classes with public fields and three
 * constants. The SDK's TRTCCloudDef defines many more constants and more fields, such as a private
 * map key on TRTCParams.
 */
public class TRTCCloudDef {
    public static final int TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = 0;
    public static final int TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT = 1;
    public static final int TRTC_TranscodingConfigMode_Manual = 1;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public int roomId;
        public String userSig;
        public int role;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoFps;
        public int videoBitrate;
        public int videoResolutionMode;
    }

    public static class TRTCMixUser {
        public String userId;
        public int zOrder;
        public boolean pureAudio;
        public int streamType;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    public static class TRTCTranscodingConfig {
        public int mode;
        public int appId;
        public int bizId;
        public int videoWidth;
        public int videoHeight;
        public int videoBitrate;
        public int videoGOP;
        public int videoFramerate;
        public int audioSampleRate;
        public int audioBitrate;
        public int audioChannels;
        public ArrayList<TRTCMixUser> mixUsers;
    }

    public static class TRTCPublishCDNParam {
        public int appId;
        public int bizId;
        public String url;
    }

    public static class TRTCTexture {
        public int textureId;
        public EGLContext eglContext14;
    }

    public static class TRTCVideoFrame {
        public byte[] data;
        public TRTCTexture texture;
        public int width;
        public int height;
        public int bufferType;
        public int pixelFormat;
        public int rotation;
        public long timestamp;
    }

    /** Network quality of one user; not reported here. */
    public static class TRTCQuality {
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }
}
