/*
 * Turns recorder and muxer callbacks into toasts by posting ToastEvents tagged "RecorderActivity"
 * on the greenrobot EventBus. A start callback also stamps startTime and signals the
 * "event_start_push_stream" channel on LiveEventBus. The other callbacks only map codes to
 * messages.
 */
package com.tencent.tv.qie.live.recorder.core;

import android.os.Bundle;
import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.live.recorder.ToastEvent;

import de.greenrobot.event.EventBus;

import live.DYMediaRecorder;
import live.DYMediaRecorderInterfaceOnInfoListener;

public class RecorderListener implements DYMediaRecorderInterfaceOnInfoListener, DYMediaRecorder.MuxerInfoListener {

    private static final String TAG = "yd";
    /**
     * Set only while it is still 0, so it keeps the time of the first start.
     */
    public long startTime;

    @Override
    public void onError(int type, int code) {
        String s = "";
        // The message is picked from type alone: -1010 and -105 have their own text, and any other
        // type gets the generic one.
        switch (type) {

            case -1010:
                s = "非法参数";
                break;
            case -105:
                s = "数据写入错误";
                break;
            default:
                s = "直播遇到错误";
                break;
        }
        showToast (s);
    }

    @Override
    public void onInfo(int type, int code, int value) {
        String s = "";
        // Types 120 and 122 look for code 121, and every other type looks for -104. Any other code
        // leaves s empty, so no toast is shown.
        if (type != 120 && type != 122) {
            switch (code) {
                case -104:
                    s = "缓冲区占满,存储空间不足";
                    break;
                default:
                    break;
            }
        } else {
            switch (code) {
                case 121:
                    s = "磁盘已经满，停止保存文件！";
                    break;
                default:
                    break;
            }
        }

        if (!TextUtils.isEmpty(s)) {
            showToast (s);
        }
    }

    @Override
    public void onMuxerInfo(int type, String detailedInformation) {
        String message = detailedInformation;
        // Type -1 swaps in a fixed message; other types show detailedInformation unchanged.
        if (-1 == type) {
            message = "开始录制异常";
        }
        showToast (message);
    }

    @Override
    public Bundle getBundleExtra(String type) {
        return null;
    }

    @Override
    public void onStartRecorder() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
        showToast("直播开始了");
        // The payload is null, so subscribers react to the event alone.
        LiveEventBus.get("event_start_push_stream").post(null);
    }

    @Override
    public void onStopRecorder() {
    }

    public void showToast(String content) {
        EventBus.getDefault().post(new ToastEvent(content, "RecorderActivity"));
    }
}
