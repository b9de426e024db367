// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the base screen of full-screen video ads.
package com.kc.aw.activity;

import android.app.Activity;

public class PtgBaseVideoActivity extends Activity {
    public void close() {
        finish();
    }
}
