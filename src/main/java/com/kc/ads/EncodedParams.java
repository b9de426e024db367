/*
 * Maps short numeric keys to encoded parameter names in a static table, and decodes the stored
 * value with StringCodec on every getParam call.
 */
package com.kc.ads;

import com.kc.aw.lib.utils.StringCodec;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.HashMap;

@Keep
public final class EncodedParams {
    public static final HashMap paramMap = new HashMap();

    static {
        paramMap.put("1", "dXNlcl9pZA==");

        paramMap.put("2", "dHJhbnNfaWQ=");

        paramMap.put("3", "cmV3YXJkX25hbWU=");

        paramMap.put("4", "cmV3YXJkX2Ftb3VudA==");

        paramMap.put("5", "ZXh0cmE=");

        paramMap.put("6", "c2lnbg==");

        paramMap.put("7", "YXBwX2lk");

        paramMap.put("8", "c2xvdF9pZA==");
    }

    /**
     * A key not in the table yields null from the map, and that null is passed to
     * StringCodec.decode unchanged.
     */
    public static String getParam(String key) {
        String originValue = (String) paramMap.get(key);
        return StringCodec.decode(originValue);
    }
}
