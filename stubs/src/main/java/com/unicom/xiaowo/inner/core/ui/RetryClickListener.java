// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): the retry button
// hides the error view and reloads the page.
package com.unicom.xiaowo.inner.core.ui;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public RetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.webView.reload();
    }
}
