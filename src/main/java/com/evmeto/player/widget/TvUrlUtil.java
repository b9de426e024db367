/*
 * Static helper that takes one value out of a URL query string. The constructor throws, so the
 * class is only used through its static method.
 */
package com.evmeto.player.widget;

import androidx.annotation.NonNull;

public class TvUrlUtil {


    public TvUrlUtil() {
        throw new IllegalStateException("can't impl");
    }

    /**
     * Checks every &-separated part and keeps the value from the last part that contains both =
     * and paramKey anywhere; key "id" would also match "uid=5". Returns null if no part matches.
     */
    public static String query(@NonNull String queryParam, @NonNull String paramKey) {
        String[] uriParam;
        if (queryParam.contains("&")) {
            uriParam = queryParam.split("&");
        } else {
            uriParam = new String[]{queryParam};
        }
        String v = null;
        int i = 0;
        while (i < uriParam.length) {
            if (uriParam[i].contains("=") && uriParam[i].contains(paramKey)) {
                String[] key_value = uriParam[i].split("=", -1);
                v = key_value[1];
            }
            i++;
        }
        return v;
    }

}
