// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: waits for the target view to be measured, then submits the request at
// that size.
package com.kc.ads;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

public final class PreDrawSizeListener implements ViewTreeObserver.OnPreDrawListener {
    private final ImageRequest request;

    public PreDrawSizeListener(ImageRequest request) {
        this.request = request;
    }

    @Override
    public boolean onPreDraw() {
        ImageView view = request.targetReference != null ? request.targetReference.get() : null;
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        request.submit(view.getWidth(), view.getHeight());
        return true;
    }
}
