// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): the close button
// closes the screen.
package com.unicom.xiaowo.inner.core.ui;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
