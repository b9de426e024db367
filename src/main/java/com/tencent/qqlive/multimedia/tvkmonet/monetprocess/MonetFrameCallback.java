/*
 * Receives the output of the native effect processing: rendered texture frames, encoded video, PCM
 * audio, other audio data and numbered events. MonetProcessManager forwards its native callbacks
 * into these methods, and it does so only while a callback is set.
 */
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess;

public interface MonetFrameCallback {
    void onTextureFrame(int textureId, int width, int height, long timestamp);

    void onEvent(int event, long param1, long param2, Object obj);

    void onEncodedVideo(byte[] buffer, int offset, int length, int width, int height, long timestamp);

    void onAudioPcm(byte[] buffer, int sampleRate, int channels, long timestamp);

    void onAudioData(byte[] buffer, int bufferSize, byte[] extra, int extraSize);
}
