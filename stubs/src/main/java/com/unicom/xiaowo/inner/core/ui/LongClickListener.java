// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it): a long press on
// the page is consumed, so no text menu opens.
package com.unicom.xiaowo.inner.core.ui;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {
    private final WebViewActivity activity;

    public LongClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
