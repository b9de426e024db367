/*
 * Stub gate: setKey ignores its key and isEnabled always returns true.
 */
package com.dy.beautysdk.util;

public class DeviceGate {
    public DeviceGate() {
    }

    public static void setKey(byte[] merchantPublicKey) {
    }

    public static boolean isEnabled() {
        return true;
    }
}
