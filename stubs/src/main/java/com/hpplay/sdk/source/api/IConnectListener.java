// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: told
// when a device connects or disconnects.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    /** onDisconnect "what": the connection could not be made. */
    int CONNECT_ERROR_FAILED = 212010;

    void onConnect(LelinkServiceInfo info, int protocol);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
