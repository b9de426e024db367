// Stand-in for the OSET ad SDK app-info page (no registry serves the SDK): opens the "url" extra
// in a WebView as a web page when "isHtml" is set, else shows it as plain text; titled "appName".
package com.kc.openset.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class OSETNativeViewAdAppInfoWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("appName"));
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            return;
        }
        if (getIntent().getBooleanExtra("isHtml", true)) {
            webView.loadUrl(url);
        } else {
            webView.loadDataWithBaseURL(null, url, "text/plain", "utf-8", null);
        }
    }
}
