/*
 * Stand-in for AndroidNetworkTools' PingResult: the address pinged and whether it answered.
 */
package com.stealthcopter.networktools.ping;

import java.net.InetAddress;

public class PingResult {
    private final InetAddress mAddress;
    private final boolean mReachable;

    public PingResult(InetAddress address, boolean reachable) {
        mAddress = address;
        mReachable = reachable;
    }

    public InetAddress getAddress() {
        return mAddress;
    }

    public boolean hasError() {
        return !mReachable;
    }
}
