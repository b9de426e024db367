// Stand-in for the UGC editor's encoder callback (com.tencent.ugc.TXVideoEditer$2): no encoder runs
// here, so frames, errors and callbacks handed to it are dropped.
package com.tencent.ugc;

import com.tencent.ugc.encoder.UGCVideoEncoderJNI;
import com.tencent.ugc.videobase.common.EncodedVideoFrame;

final class TXVideoEditer$2 {
    static void handleEncodedFrame(TXVideoEditer$2 owner, EncodedVideoFrame frame) {}

    static void handleEncoderError(TXVideoEditer$2 owner, UGCVideoEncoderJNI.EncoderType type, UGCVideoEncoderJNI.VideoEncoderError error) {}

    static void runNotifyCallback(TXVideoEditer$2 owner) {}

    static void runOwnerCallback(TXVideoEditer$2 owner) {}
}
