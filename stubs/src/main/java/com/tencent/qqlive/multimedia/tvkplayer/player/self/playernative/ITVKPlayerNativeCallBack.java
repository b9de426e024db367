// Stand-in for the TVK player SDK's native player core callback: what the core asks of and reports
// to the Java side (decrypting file reads, decoder capability, decoded data, events, captures).
package com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative;

import android.graphics.Bitmap;

public interface ITVKPlayerNativeCallBack {
    long decryptIOOpen(String fileName);

    long decryptIORead(String fileName, byte[] buff, int realReadLen, long readOffset);

    long decryptIOClose(String fileName);

    boolean getDecodeCap(int playtype, int videoEncodeType, int dispWidth, int dispHeight);

    void onAudioData_PCM(byte[] data, int dataLen, int channel, long pts);

    void onCaptureFailed(int id, int errorcode);

    void onCaptureSucceed(int id, long position, int w, int h, Bitmap bitmap, int finalflages);

    void onEvent(int what, byte[] extra, long arg1, long arg2);

    void onMediaCodecFormatChange(int codecType, int param1, int param2, int param3, int param4,
                                  int param5, int param6);

    void onSubtitleData(byte[] data, int data_len, int trackType, byte[] extand_data, int extand_len);

    void onVideoData_RGB(byte[] data, int size, int w, int h, int stride, long pts);

    void onVideoData_YUV(byte[] yData, byte[] uData, byte[] vData, int ySize, int uSize, int yStride,
                         int uStride, int vStride, long ptr, int format);

    void onVideoData_multitrack(TVKVideoFrameParams[] param, long ptr, int format);
}
