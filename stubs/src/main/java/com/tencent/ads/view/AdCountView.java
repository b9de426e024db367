// Stand-in for the Tencent ad SDK's mid-roll countdown (com.tencent.ads.view): a text line laid over
// the video view showing the seconds left before the mid-roll ad starts.
package com.tencent.ads.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdCountView {
    private final TextView text;

    public AdCountView(Context context) {
        text = new TextView(context);
    }

    /** Shows the time left, given in ms, in whole seconds. */
    public void setCountDown(final int ms) {
        text.post(new Runnable() {
            @Override
            public void run() {
                text.setText(String.valueOf(ms / 1000));
            }
        });
    }

    public void attachTo(final ViewGroup parent) {
        parent.post(new Runnable() {
            @Override
            public void run() {
                if (text.getParent() == null) {
                    parent.addView(text);
                }
            }
        });
    }

    public void close() {
        text.post(new Runnable() {
            @Override
            public void run() {
                if (text.getParent() instanceof ViewGroup) {
                    ((ViewGroup) text.getParent()).removeView(text);
                }
            }
        });
    }
}
