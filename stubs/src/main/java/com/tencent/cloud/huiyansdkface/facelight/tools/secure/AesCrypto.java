// Stand-in for the face verification SDK's AES helper (facelight.tools.secure): makes a fresh random
// 16-character key for a verification session.
package com.tencent.cloud.huiyansdkface.facelight.tools.secure;

import java.security.SecureRandom;

public final class AesCrypto {
    private static final String CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    private AesCrypto() {
    }

    public static String generateKey() {
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            key.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return key.toString();
    }
}
