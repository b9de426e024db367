// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: binder callbacks of the Honor OAID service (no result is awaited).
package com.kc.ads;

import android.os.Binder;

public final class HonorOaidProvider {
    public abstract static class OaidCallback extends Binder {
    }

    public abstract static class StatusCallback extends Binder {
    }
}
