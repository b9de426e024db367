// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): the refresh button
// reloads the page.
package com.unicom.xiaowo.inner.core.ui;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public RefreshClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.reload();
    }
}
