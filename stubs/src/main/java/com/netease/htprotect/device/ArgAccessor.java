// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: a vendor id service queried with the caller's package and signature; it answers
// nothing.
package com.netease.htprotect.device;

import android.os.IBinder;
import android.os.RemoteException;

public interface ArgAccessor {
    String query(String packageName, String signatureDigest, String key) throws RemoteException;

    final class Stub {
        /** No vendor protocol is spoken here: the remote side answers nothing. */
        public static ArgAccessor wrap(IBinder binder) {
            return (a, b, c) -> null;
        }
    }
}
