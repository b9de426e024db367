// Stand-in for the UGC SDK's native video encoder (com.tencent.ugc.encoder.UGCVideoEncoderJNI):
// no encoder runs here; only the types its error reports carry.
package com.tencent.ugc.encoder;

public class UGCVideoEncoderJNI {
    public static class EncoderType {
    }

    public static class VideoEncoderError {
    }
}
