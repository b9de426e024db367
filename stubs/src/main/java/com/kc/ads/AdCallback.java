// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: click routing of an ad view.
package com.kc.ads;

import android.view.View;

public class AdCallback {
    public boolean clickable;
    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int action, Object extra);
    }
}
