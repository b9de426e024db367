/*
 * Wraps AesCrypto.generateKey, calling it a second time when the first key is null or empty; a
 * second empty result is returned unchanged.
 */
package com.tencent.cloud.huiyansdkface.facelight.common;

import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.tools.secure.AesCrypto;

public class WbCloudNetSecurityManger {

    public static String generateKey() {
        /*
         * 生成密钥，为空时重试一次
         */
        String key = AesCrypto.generateKey();
        if (TextUtils.isEmpty(key)) {
            key = AesCrypto.generateKey();
        }
        return key;
    }
}
