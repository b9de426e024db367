// Stand-in for the LiteAV SDK's licence holder (com.tencent.liteav.sdk.common): no licence can be
// verified here; a licence check reports its outcome through this listener.
package com.tencent.liteav.sdk.common;

public final class HouseBuilder {
    private HouseBuilder() {
    }

    /** Outcome of a licence check: result 0 = valid, anything else refused, with the reason. */
    public interface LicenceListener {
        void onLicenceResult(int result, String reason);
    }
}
