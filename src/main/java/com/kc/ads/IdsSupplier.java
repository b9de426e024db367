/*
 * Binder interface for reading an OAID string from a remote supplier service. It has a Stub base
 * class and a nested Proxy2 client that performs the remote call.
 */
package com.kc.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface IdsSupplier extends IInterface {
    String getOaid() throws RemoteException;

    @Keep
    abstract class Stub extends Binder implements IdsSupplier {
        public static final int DEFAULT_CODE;

        static {
            DEFAULT_CODE = 0;
        }

        @Keep
        public static final class Proxy2 implements IdsSupplier {
            public IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.android.creator.IdsSupplier");
                    // Only the interface token is sent, with no arguments, as transaction 3. With
                    // flags 0 the call blocks until the service replies.
                    if (!remote.transact(3, data, reply, 0)) {
                        int code = Stub.DEFAULT_CODE;
                    }
                    // A remote exception is rethrown before the string is read. The string may be
                    // null if the service wrote a null.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // The finally block recycles both parcels on the return path and the throw
                    // path.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
