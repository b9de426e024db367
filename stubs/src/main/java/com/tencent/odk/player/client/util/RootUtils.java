// Stand-in for the player stats SDK's root check: looks for an su binary in the usual places.
package com.tencent.odk.player.client.util;

import java.io.File;

public final class RootUtils {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    private RootUtils() {
    }

    public static boolean isRooted() {
        for (String p : SU_PATHS) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }
}
