// Stand-in for the YouTu face-liveness SDK's colour sequence timer (com.tencent.youtufacelive.tools):
// counts the run down in steps of one unit and reports each step and the end to the mask's
// callbacks; the colours themselves come from the native detector, which is not available here.
package com.tencent.youtufacelive.tools;

import android.os.CountDownTimer;

import com.tencent.youtufacelive.IYTMaskStateListener;
import com.tencent.youtufacelive.YTPreviewMask;

import org.json.JSONArray;

public class ColorChangeTimer extends CountDownTimer {
    private final YTPreviewMask mask;
    private final int duration;
    private final int unit;
    private final JSONArray configs;

    public ColorChangeTimer(YTPreviewMask mask, int millisInFuture, int countDownInterval, int duration, int unit, JSONArray configs) {
        super(millisInFuture, countDownInterval);
        this.mask = mask;
        this.duration = duration;
        this.unit = unit;
        this.configs = configs;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        YTPreviewMask.TickCallback callback = YTPreviewMask.getTickCallback(mask);
        if (callback != null && unit > 0) {
            int elapsed = (int) (duration - millisUntilFinished);
            int position = Math.min(elapsed / unit, Math.max(configs.length() - 1, 0));
            callback.onTick(elapsed, position, 0);
        }
    }

    @Override
    public void onFinish() {
        IYTMaskStateListener listener = YTPreviewMask.getStateListener(mask);
        if (listener != null) {
            listener.onStateChanged(1);
        }
    }
}
