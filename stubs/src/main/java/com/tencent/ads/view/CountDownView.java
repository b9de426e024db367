// Stand-in for the Tencent ad SDK's count-down bar (com.tencent.ads.view): a text line showing the
// seconds left, with the warner and skip taps passed on to their listeners.
package com.tencent.ads.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class CountDownView extends TextView {
    private final boolean expanded;
    private OnClickListener warnerListener;
    private OnClickListener skipTipListener;

    public CountDownView(Context context, boolean expanded, boolean isTVApp, boolean showCountDown,
            boolean isSpecialVideo, boolean isWarnerVideo, boolean isHBOVideo, boolean isTrueView,
            boolean showSkipTip) {
        super(context);
        this.expanded = expanded;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipTipListener != null) {
                    skipTipListener.onClick(v);
                } else if (warnerListener != null) {
                    warnerListener.onClick(v);
                }
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void hideCountDownForWK(boolean hide) {
        setVisibility(hide ? GONE : VISIBLE);
    }

    public void postSetCountDownValue(final int seconds) {
        post(new Runnable() {
            @Override
            public void run() {
                setText(String.valueOf(seconds));
            }
        });
    }

    public void postSetTrueViewCountDownValue(final int seconds) {
        postSetCountDownValue(seconds);
    }

    public void setWarnerOnClickListener(OnClickListener listener) {
        warnerListener = listener;
    }

    public void setSkipTipOnClickListener(OnClickListener listener) {
        skipTipListener = listener;
    }
}
