// Stand-in for the WeBank face SDK's upload progress bar (com.webank.wbcloudfaceverify2.ui.component):
// a horizontal ProgressBar that fills towards a target share over the given time.
package com.webank.wbcloudfaceverify2.ui.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class UploadLoadingView extends ProgressBar {
    public interface Callback {
        void onFinish();
    }

    private ObjectAnimator animator;

    public UploadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void startLoading(int durationMs, float target) {
        stopLoading();
        animator = ObjectAnimator.ofInt(this, "progress", getProgress(), (int) (target * 100));
        animator.setDuration(durationMs);
        animator.start();
    }

    public void stopLoading() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void runAfterDelay(long delayMs, final Callback callback) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        }, delayMs);
    }
}
