// Stand-in for the TVK player SDK's frame receiver (gpupostprocessor): gets the frames, status and
// end that a frame dispatcher hands out.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor;

public interface FrameCallback {
    void onFrame(byte[] data, int width, int height, int rotation, int format);

    void onFrame(byte[] data, int width, int height, int rotation, int format, long pts);

    void onStatus(int status, int code, int format, long timestamp);

    void onStop();
}
