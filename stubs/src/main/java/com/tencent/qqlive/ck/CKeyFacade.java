// Stand-in for the TVK SDK's ckey library (com.tencent.qqlive.ck): a native library that signs
// video requests. It isn't in this app, so no key is made: every request goes out unsigned and the
// server refuses it.
package com.tencent.qqlive.ck;

public class CKeyFacade {
    public static String getCKey(int encryptVer, long checkTime, String vid, int platform, String appVer,
                                 String randKey, String guid) {
        return "";
    }

    public static String getCKey(int encryptVer, long checkTime, String vid, int platform, String appVer,
                                 String randKey, String fd, String extra, String guid, String tag) {
        return "";
    }

    /** The request fingerprint of a url; none without the library. */
    public static String getfd(byte[] url) {
        return "";
    }
}
