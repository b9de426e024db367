/*
 * Unchecked error that the connect stream emits when a device disconnects. It carries the device
 * info and the two integer codes, what and extra, from that callback. Instances are created only
 * through the static create factory.
 */
package com.tortavan.lelink;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class ConnectError extends RuntimeException {

    private int mWhat;
    private int mExtra;
    private LelinkServiceInfo mLelinkServiceInfo;

    private ConnectError(LelinkServiceInfo info, int what, int extra) {
        mLelinkServiceInfo = info;
        mWhat = what;
        mExtra = extra;
    }

    public static ConnectError create(LelinkServiceInfo info, int what, int extra) {
        return new ConnectError(info, what, extra);
    }

    public int getExtra() {
        return mExtra;
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return mLelinkServiceInfo;
    }

    public int getWhat() {
        return mWhat;
    }
}
