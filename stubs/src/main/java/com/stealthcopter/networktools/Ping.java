/*
 * Stand-in for AndroidNetworkTools' Ping (com.stealthcopter.networktools): tries to reach an
 * address a number of times (InetAddress.isReachable), blocking.
 */
package com.stealthcopter.networktools;

import com.stealthcopter.networktools.ping.PingResult;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class Ping {
    private final InetAddress mAddress;
    private int mTimeOutMillis = 1000;
    private int mTimes = 1;

    private Ping(InetAddress address) {
        mAddress = address;
    }

    public static Ping onAddress(String address) throws UnknownHostException {
        return new Ping(InetAddress.getByName(address));
    }

    public Ping setTimeOutMillis(int timeOutMillis) {
        mTimeOutMillis = timeOutMillis;
        return this;
    }

    public Ping setTimes(int times) {
        mTimes = times;
        return this;
    }

    /** Reachable if any of the tries answered. */
    public PingResult doPing() {
        boolean reachable = false;
        for (int i = 0; i < mTimes && !reachable; i++) {
            try {
                // Only InetAddress.isReachable is used here, whereas the library first runs the
                // system ping command and falls back to this call.
                reachable = mAddress.isReachable(mTimeOutMillis);
            } catch (IOException e) {
                reachable = false;
            }
        }
        return new PingResult(mAddress, reachable);
    }
}
