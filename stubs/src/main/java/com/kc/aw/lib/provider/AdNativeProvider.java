// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: no third-party ad provider is started.
package com.kc.aw.lib.provider;

import android.content.Context;

public class AdNativeProvider implements PtgAdNative {
    @Override
    public void init(Context context) {
    }
}
