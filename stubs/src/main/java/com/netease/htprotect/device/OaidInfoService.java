// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: a vendor OAID service; it answers nothing.
package com.netease.htprotect.device;

import android.os.IBinder;
import android.os.RemoteException;

public interface OaidInfoService {
    String getOaid() throws RemoteException;

    final class Stub {
        /** No vendor protocol is spoken here: the remote side answers nothing. */
        public static OaidInfoService asInterface(IBinder binder) {
            return () -> null;
        }
    }
}
