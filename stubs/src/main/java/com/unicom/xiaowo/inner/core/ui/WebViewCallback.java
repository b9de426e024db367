// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: what the order page's script may ask of its screen.
package com.unicom.xiaowo.inner.core.ui;

public interface WebViewCallback {
    void closePage();

    void refreshTitle(int isTitle);
}
