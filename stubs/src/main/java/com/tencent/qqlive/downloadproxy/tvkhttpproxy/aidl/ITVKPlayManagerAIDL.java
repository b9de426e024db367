// Stand-in for the TVK download proxy's remote play manager (tvkhttpproxy.aidl): the proxy's
// service process is not here; what the download side asks the player for.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.aidl;

import android.os.RemoteException;

public interface ITVKPlayManagerAIDL {
    long getCurrentOffset(int playerId) throws RemoteException;

    String getCurrentPlayCDNURL(int playerId) throws RemoteException;
}
