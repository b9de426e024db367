// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): the app title
// bar's back button: back in the page history, else closes the screen.
package com.unicom.xiaowo.inner.core.ui;

import android.view.View;

public class NavBackClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    public NavBackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
