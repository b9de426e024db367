// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: a vendor service asked for its id; it answers nothing.
package com.netease.htprotect.device;

import android.os.IBinder;
import android.os.RemoteException;

public interface ResultAccessor {
    String getResult() throws RemoteException;

    final class Stub {
        /** No vendor protocol is spoken here: the remote side answers nothing. */
        public static ResultAccessor wrap(IBinder binder) {
            return () -> null;
        }
    }
}
