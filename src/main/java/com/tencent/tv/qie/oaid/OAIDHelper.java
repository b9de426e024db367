package com.tencent.tv.qie.oaid;

import android.content.Context;

/**
 * Reads the device's advertising id (OAID) and reports it to the callback. The id comes from the
 * vendor id service behind the MSA SDK (its certificate is named by certName). That SDK is not
 * part of this build, so the device counts as unsupported and the id is reported empty.
 */
public class OAIDHelper {

    public interface AppIdsUpdater {
        void onIdsValid(IdSupplier supplier);
    }

    public interface IdSupplier {
        String getOAID();
    }

    private final AppIdsUpdater callback;

    public OAIDHelper(AppIdsUpdater callback, String certName) {
        this.callback = callback;
    }

    public void getDeviceIds(Context context) {
        callback.onIdsValid(() -> "");
    }
}
