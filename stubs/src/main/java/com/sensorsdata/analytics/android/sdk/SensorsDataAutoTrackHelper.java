// Stand-in for the old Sensors Analytics auto-track helper that the served SDK (6.x) no longer has.
// Analytics is not rebuilt: click tracking is accepted and dropped; loadUrl still loads the page.
package com.sensorsdata.analytics.android.sdk;

import android.view.View;
import android.webkit.WebView;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }

    /** Stands in for webView.loadUrl(url) at the call site. */
    public static void loadUrl(View webView, String url) {
        if (webView instanceof WebView) {
            ((WebView) webView).loadUrl(url);
        }
    }
}
