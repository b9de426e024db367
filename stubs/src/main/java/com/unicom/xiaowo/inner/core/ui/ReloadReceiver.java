// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): a reload broadcast
// reloads the page.
package com.unicom.xiaowo.inner.core.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReloadReceiver extends BroadcastReceiver {
    private final WebViewActivity activity;

    public ReloadReceiver(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
