// Stand-in for the player stats SDK's MD5 helper: lower-case hex digest of the UTF-8 text.
package com.tencent.odk.player.client.util;

import java.security.MessageDigest;

public final class Md5Utils {
    private Md5Utils() {
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
