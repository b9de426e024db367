// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: the order page's script closes the screen or refreshes its title.
package com.unicom.xiaowo.inner.core.ui;

public class JsCallbackListener implements WebViewCallback {
    private final WebViewActivity activity;

    public JsCallbackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void closePage() {
        activity.runOnUiThread(activity::finish);
    }

    @Override
    public void refreshTitle(int isTitle) {
        activity.runOnUiThread(activity::updateTitle);
    }
}
