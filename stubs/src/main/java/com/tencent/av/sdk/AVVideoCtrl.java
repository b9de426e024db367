// Stand-in for the Tencent QAV SDK video control (com.tencent.av.sdk): no audio/video session can
// run here, so no frame is ever delivered; this is the frame type its callbacks carry.
package com.tencent.av.sdk;

import java.nio.ByteBuffer;

public class AVVideoCtrl {
    /** A decoded remote frame: pixels, size, rotation (0-3, quarter turns) and sender id. */
    public static class VideoFrameWithByteBuffer {
        public ByteBuffer data;
        public int width;
        public int height;
        public int rotate;
        public String identifier;
    }
}
