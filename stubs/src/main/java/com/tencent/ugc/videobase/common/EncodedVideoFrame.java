// Stand-in for the UGC SDK's encoded frame (com.tencent.ugc.videobase.common.EncodedVideoFrame):
// only passed along here.
package com.tencent.ugc.videobase.common;

public class EncodedVideoFrame {
}
