/*
 * Binder client that sends a callback binder to a remote service under the IOAIDService token. It
 * uses transaction 3 in registerCallback and transaction 2 in unregisterCallback. Each call fills
 * a pooled Parcel, transacts synchronously, checks the reply for a remote exception and recycles
 * both parcels.
 */
package com.kc.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class HonorOaidService implements IInterface {
    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public HonorOaidService(IBinder remote) {
        this.remote = remote;
    }

    public final void registerCallback(HonorOaidProvider.OaidCallback callback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            // A null callback is written as a null binder, and any other callback is written as
            // itself.
            data.writeStrongBinder(callback != null ? callback : null);
            remote.transact(3, data, reply, 0);
            // Rethrows an exception the service wrote into the reply. That exception, like a
            // transact failure, ends in the catch below, so callers get no result either way.
            reply.readException();
        } catch (Exception e) {
            // 远程调用失败时忽略
        } finally {
            // The finally block returns both parcels to the pool on success and on failure.
            reply.recycle();
            data.recycle();
        }

    }

    public final void unregisterCallback(HonorOaidProvider.StatusCallback callback) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
            data.writeStrongBinder(callback != null ? callback : null);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } catch (Exception e) {
            // 远程调用失败时忽略
        } finally {
            reply.recycle();
            data.recycle();
        }

    }
}
