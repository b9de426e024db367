/*
 * Holds a result object, two callback stubs that fill it, and a latch that the caller waits on.
 * IdFlagCallback stores the identifier into oaidInfo and LimitStateCallback stores the limit flag,
 * and each counts the latch down. The caller must set oaidInfo before handing out a callback,
 * since both callbacks skip the write when it is null.
 */
package com.netease.htprotect.device;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.CountDownLatch;

public final class OaidResultWaiter {
    public OaidSettingsReader.OaidInfo oaidInfo;
    public final IdFlagCallback flagCallback = new IdFlagCallback();
    public final LimitStateCallback limitCallback = new LimitStateCallback();
    // Released once by each callback's result.
    public final CountDownLatch latch = new CountDownLatch(2);

    public final class IdFlagCallback extends OaidCallback.OaidCallbackStub {
        @Override
        public final void onPrimitives(int i, long j, boolean z, float f, double d, String str) throws RemoteException {
        }

        @Override
        public final void onBundle(int i, Bundle bundle) throws RemoteException {
            // Only result code 0 counts down here, so any other code leaves the latch to the
            // caller's timeout.
            if (i == 0) {
                try {
                    OaidSettingsReader.OaidInfo oaidInfo = OaidResultWaiter.this.oaidInfo;
                    if (oaidInfo != null) {
                        // A null bundle throws inside the try, and the finally still counts down.
                        oaidInfo.oaid = bundle.getString("oa_id_flag");
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        OaidResultWaiter.this.latch.countDown();
                    } catch (Exception e2) {
                    }
                }
            }
        }
    }

    public final class LimitStateCallback extends OaidCallback.OaidCallbackStub {
        @Override
        public final void onPrimitives(int i, long j, boolean z, float f, double d, String str) throws RemoteException {
        }

        @Override
        public final void onBundle(int i, Bundle bundle) throws RemoteException {
            try {
                // Unlike the flag callback, this one counts down for every result code and writes
                // only on 0.
                if (i == 0) {
                    OaidSettingsReader.OaidInfo oaidInfo = OaidResultWaiter.this.oaidInfo;
                    if (oaidInfo != null) {
                        oaidInfo.limitTracking = bundle.getBoolean("oa_id_limit_state");
                    }
                }
            } catch (Exception e) {
            } finally {
                try {
                    OaidResultWaiter.this.latch.countDown();
                } catch (Exception e2) {
                }
            }
        }
    }
}
