/*
 * Binder interface with a stub and proxy for three remote calls. A client turns an IBinder into
 * the interface with Stub.asInterface; each proxy call writes the interface token and its
 * arguments into a Parcel, sends it with the call's transaction code, and Stub.onTransact reads
 * them back in the same order and invokes the service's implementation. Proxy and stub must agree
 * on codes and argument order, or calls arrive with wrong values.
 */
package tv.douyu.framework;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 下载服务的 Binder 接口：下载新版本安装包、下载游戏包
 */
public interface IDouyuDownService extends IInterface {

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void downNewFile(String url, int route, String version) throws RemoteException;

    int downGameFile(String url, int gameId, String gameName) throws RemoteException;

    abstract class Stub extends Binder implements IDouyuDownService {

        private static final String DESCRIPTOR = "tv.douyu.framework.IDouyuDownService";
        /**
         * Codes run on from FIRST_CALL_TRANSACTION and must match on both ends.
         */
        static final int TRANSACTION_basicTypes = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_downNewFile = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_downGameFile = IBinder.FIRST_CALL_TRANSACTION + 2;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it in the same
            // process.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDouyuDownService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the service's own process the binder is the Stub itself and is returned directly;
            // otherwise calls go through a Proxy over Binder IPC.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDouyuDownService) {
                return (IDouyuDownService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_basicTypes:
                    // Checks the token written by writeInterfaceToken before reading any argument.
                    data.enforceInterface(DESCRIPTOR);
                    // The boolean travels as an int, nonzero meaning true.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(), data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_downNewFile:
                    data.enforceInterface(DESCRIPTOR);
                    downNewFile(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_downGameFile:
                    data.enforceInterface(DESCRIPTOR);
                    int result = downGameFile(data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    // The no-exception marker goes before the result, matching the proxy's
                    // readException then readInt.
                    reply.writeInt(result);
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IDouyuDownService {

            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flag 0 makes the call wait for the reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // The reply is recycled here only on failure; on success the caller owns it
                    // and must recycle it, while data is recycled in every case.
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private static Parcel request() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
                Parcel data = request();
                data.writeInt(anInt);
                data.writeLong(aLong);
                // Written as 1 or 0 for the stub's readInt() != 0.
                data.writeInt(aBoolean ? 1 : 0);
                data.writeFloat(aFloat);
                data.writeDouble(aDouble);
                data.writeString(aString);
                call(TRANSACTION_basicTypes, data).recycle();
            }

            @Override
            public void downNewFile(String url, int route, String version) throws RemoteException {
                Parcel data = request();
                data.writeString(url);
                data.writeInt(route);
                data.writeString(version);
                call(TRANSACTION_downNewFile, data).recycle();
            }

            @Override
            public int downGameFile(String url, int gameId, String gameName) throws RemoteException {
                Parcel data = request();
                data.writeString(url);
                data.writeInt(gameId);
                data.writeString(gameName);
                Parcel reply = call(TRANSACTION_downGameFile, data);
                try {
                    // Reads the int the stub wrote after its no-exception marker.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
