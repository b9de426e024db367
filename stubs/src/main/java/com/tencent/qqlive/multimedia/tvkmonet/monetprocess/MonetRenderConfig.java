// Stand-in for the TVK player SDK's Monet render configuration: the viewport the processed video is
// drawn into (position, size, output size, fit mode and flags).
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess;

public interface MonetRenderConfig {
    class MonetViewport {
        public int left;
        public int top;
        public int right;
        public int bottom;
        public int mode;
        public int flags;
        public int x;
        public int y;
        public int width;
        public int height;
        public int outputWidth;
        public int outputHeight;
    }
}
