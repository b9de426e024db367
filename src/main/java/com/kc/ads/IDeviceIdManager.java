/*
 * Binder interface that asks a remote service for a device identifier string for a given package
 * name. Its Stub base class holds a code constant, and the nested Proxy2 client does the call.
 * Proxy2 writes the interface token and the package name, sends transaction 2 synchronously, then
 * reads the identifier from the reply.
 */
package com.kc.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface IDeviceIdManager extends IInterface {
    String getDeviceId(String packageName) throws RemoteException;

    @Keep
    abstract class Stub extends Binder implements IDeviceIdManager {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        @Keep
        public static final class Proxy2 implements IDeviceIdManager {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final String getDeviceId(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.coolpad.deviceidsupport.IDeviceIdManager");
                    data.writeString(packageName);
                    if (!remote.transact(2, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    // The reply must carry the exception header first and then the string. A
                    // remote exception is rethrown here before any string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled whether the call returns or throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
