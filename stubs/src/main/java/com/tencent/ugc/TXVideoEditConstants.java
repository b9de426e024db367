// Stand-in for the UGC SDK's editor constants (com.tencent.ugc.TXVideoEditConstants): only the
// types the editor tasks carry.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static class TXPreviewParam {
    }

    public static class TXThumbnail {
    }

    public static class VideoFrameRateLevel {
    }
}
