// Stand-in for the OMGID SDK's cipher (com.tencent.omgid.dencrypt): the SDK's keys are not
// available here, so every call fails; callers then keep plain text or give up the request.
package com.tencent.omgid.dencrypt;

import java.security.GeneralSecurityException;

public final class HRC4 {
    private HRC4() {
    }

    public static byte[] encrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no OMGID key");
    }

    public static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no OMGID key");
    }

    public static byte[] httpEncrypt(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no OMGID key");
    }

    public static String getHMacSignature(byte[] data) throws GeneralSecurityException {
        throw new GeneralSecurityException("no OMGID key");
    }
}
