// Stand-in for the TVK player SDK's capture request: what to capture, and the result once taken.
package com.tencent.qqlive.multimedia.tvkplayer.capture;

import android.graphics.Bitmap;
import android.view.View;

public class CaptureTask {
    public int captureId;
    public String videoId;
    public long position;
    public int width;
    public int height;
    public ImageCapture.CaptureCallBack callBack;
    public View view;
    public Bitmap bitmap;
    public long costTime;
}
