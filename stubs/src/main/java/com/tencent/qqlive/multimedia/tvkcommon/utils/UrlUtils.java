// Stand-in for the TVK player SDK's URL helper.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import android.net.Uri;

public class UrlUtils {
    /** The value of a query parameter of the URL, or "" when it has none. */
    public static String getQueryParam(String url, String name) {
        if (url == null || name == null) {
            return "";
        }
        try {
            String value = Uri.parse(url).getQueryParameter(name);
            return value == null ? "" : value;
        } catch (Exception e) {
            return "";
        }
    }
}
