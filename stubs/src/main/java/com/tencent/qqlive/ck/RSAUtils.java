// Stand-in for the TVK SDK's vid cipher (com.tencent.qqlive.ck): the key to read a ciphered vid
// isn't in this app, so no vid comes out of it.
package com.tencent.qqlive.ck;

public class RSAUtils {
    public static String getNewVid(String cipheredVid) {
        return "";
    }
}
