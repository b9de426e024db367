// Stand-in for the TVK player SDK's Monet native process callback: what the effect engine hands back
// (processed video and audio, the output texture, events) and asks for (the frame time).
package com.tencent.qqlive.multimedia.tvkmonet.monetprocess.processnative;

public interface ITVKMonetNativeCallback {
    void onVideoData(int frameTextureId, int width, int height, long frameTimestamp);

    void onVideoData(byte[] bytes, int eventType, int arg1, int arg2, int arg3, long frameTimestamp);

    void onAudioData(byte[] bytes, int arg1, byte[] bytes2, int arg2);

    void onAudioPcmData(byte[] buffer, int length, int frequency, long pcmTimestamp);

    void onTextureReady(int newTextureId);

    void onEvent(int eventType, long arg1, long arg2, Object extra);

    long onUpdateTexImage();
}
