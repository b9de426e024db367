// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: a vendor OAID service taking result callbacks; it never calls back.
package com.netease.htprotect.device;

import android.os.IBinder;
import android.os.RemoteException;

public interface IOAIDService {
    void registerCallback(IBinder callback) throws RemoteException;

    void unregisterCallback(IBinder callback) throws RemoteException;

    final class Stub {
        public static IOAIDService asInterface(IBinder binder) {
            return new IOAIDService() {
                @Override
                public void registerCallback(IBinder callback) {
                }

                @Override
                public void unregisterCallback(IBinder callback) {
                }
            };
        }
    }
}
