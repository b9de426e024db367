// Stand-in for the TVK player SDK's configuration HTTP client: a plain GET of a text resource.
package com.tencent.qqlive.multimedia.tvkcommon.config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ConfigHttpClient {
    /** The body of the URL's reply as text, or null when the request fails. */
    public static String getContent(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The reply of a configuration request; moduleId names the request in the SDK's reports. */
    public static String requestConfig(int moduleId, String url) {
        return getContent(url);
    }

    public static String fetch(String url) {
        return getContent(url);
    }
}
