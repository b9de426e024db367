// Stand-in for the Tencent ad SDK's network helper (com.tencent.ads.network): builds a URL with
// the given query parameters added.
package com.tencent.ads.network;

import android.net.Uri;

import java.util.Map;

public final class InternetService {
    private InternetService() {
    }

    public static String createUrl(String url, Map<String, String> params, boolean encode, String requestId) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.appendQueryParameter(e.getKey(), e.getValue());
        }
        return builder.build().toString();
    }
}
