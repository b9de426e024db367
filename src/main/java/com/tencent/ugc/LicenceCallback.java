/*
 * A single stateless listener that passes each licence result code and reason straight to
 * TXUGCBase._lambda$setLicence$0.
 */
package com.tencent.ugc;

import com.tencent.liteav.sdk.common.HouseBuilder;

final class LicenceCallback implements HouseBuilder.LicenceListener {
    /**
     * Created when the class loads; getInstance always returns this same object.
     */
    private static final LicenceCallback instance = new LicenceCallback();

    @Override
    public final void onLicenceResult(int result, String reason) {
        TXUGCBase._lambda$setLicence$0(result, reason);
    }

    public static HouseBuilder.LicenceListener getInstance() {
        return instance;
    }

    private LicenceCallback() {
    }
}
