/*
 * Defines a two-call Binder callback interface, with a local stub and a remote proxy that carry
 * the calls across processes. The proxy flattens the arguments into a Parcel and sends transaction
 * 1 (onPrimitives) or 2 (onBundle). The stub's onTransact checks the descriptor, reads the fields
 * back in the same order and dispatches to the subclass. asInterface returns the in-process object
 * when the binder is local and wraps the binder in a proxy otherwise. Both sides must keep the
 * field order and the descriptor identical, or the reads go out of step with the writes.
 */
package com.netease.htprotect.device;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidCallback extends IInterface {
    void onBundle(int code, Bundle bundle) throws RemoteException;

    void onPrimitives(int code, long longValue, boolean flag, float floatValue, double doubleValue, String text) throws RemoteException;

    /**
     * This is the receiving side: subclasses implement both methods and are passed to a remote
     * service as the binder. The constructor registers this object under the descriptor so that
     * queryLocalInterface can find it.
     */
    abstract class OaidCallbackStub extends Binder implements OaidCallback {
        public OaidCallbackStub() {
            attachInterface(this, "com.hihonor.cloudservice.oaid.IOAIDCallBack");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    int param1 = data.readInt();
                    long param2 = data.readLong();
                    // Booleans travel as ints, and any non-zero value reads as true, which matches
                    // the proxy's 1/0 encoding.
                    boolean param3 = data.readInt() != 0;
                    float param4 = data.readFloat();
                    double param5 = data.readDouble();
                    String param6 = data.readString();
                    onPrimitives(param1, param2, param3, param4, param5, param6);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    int param7 = data.readInt();
                    // A leading int flags whether a Bundle follows; 0 yields null without parsing,
                    // so a null bundle survives the trip.
                    Bundle bundleArg = (data.readInt() != 0) ? Bundle.CREATOR.createFromParcel(data) : null;
                    onBundle(param7, bundleArg);
                    reply.writeNoException();
                    return true;
                // This value equals IBinder.INTERFACE_TRANSACTION; answering it with the
                // descriptor lets callers ask which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static OaidCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iface = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDCallBack");
            // A local hit means the caller and the stub share a process, so calls go direct
            // without parceling.
            if (iface != null && iface instanceof OaidCallback) {
                return (OaidCallback) iface;
            }
            return new OaidCallbackProxy(binder);
        }

        public static OaidCallback getDefaultImpl() {
            return OaidCallbackProxy.sDefaultImpl;
        }

        public static final class OaidCallbackProxy implements OaidCallback {
            private IBinder remote;
            public static OaidCallback sDefaultImpl;

            public OaidCallbackProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final void onPrimitives(int code, long longValue, boolean flag, float floatValue, double doubleValue, String text) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    data.writeInt(code);
                    data.writeLong(longValue);
                    data.writeInt(flag ? 1 : 0);
                    data.writeFloat(floatValue);
                    data.writeDouble(doubleValue);
                    data.writeString(text);
                    // A false result from transact means the remote did not handle the code. Only
                    // then, and only if a default implementation is set, the call is replayed on
                    // it and the reply is not read.
                    if (!this.remote.transact(1, data, reply, 0) && OaidCallbackStub.getDefaultImpl() != null) {
                        OaidCallbackStub.getDefaultImpl().onPrimitives(code, longValue, flag, floatValue, doubleValue, text);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply, so remote
                    // failures surface here.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void onBundle(int code, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDCallBack");
                    data.writeInt(code);
                    // Mirrors the stub: it writes 1 and then the bundle's contents, or 0 alone for
                    // null.
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(2, data, reply, 0) && OaidCallbackStub.getDefaultImpl() != null) {
                        OaidCallbackStub.getDefaultImpl().onBundle(code, bundle);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
