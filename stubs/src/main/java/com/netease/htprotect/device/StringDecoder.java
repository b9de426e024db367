// Stand-in for part of the NetEase Yidun device-id code (no registry serves it). Vendor id services
// are not rebuilt: the code keeps its strings encoded; they stay that way here: the
// characters are returned as given, not decoded.
package com.netease.htprotect.device;

public final class StringDecoder {
    public static String decodeString(char[] chars, String key) {
        return new String(chars);
    }
}
