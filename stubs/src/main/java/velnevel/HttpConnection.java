// Stand-in for the dual-SIM SDK's HTTP connection (obfuscated velnevel): a GET over
// HttpURLConnection, through the given proxy when asked.
package velnevel;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class HttpConnection {
    public HttpURLConnection urlConnection;
    public final Map<String, String> requestHeaders = new HashMap<>();
    public int responseCode;

    public static HttpConnection open(Context context, String url, boolean useProxy, String proxyHost, int proxyPort,
                                      int netType) throws IOException {
        HttpConnection conn = new HttpConnection();
        URL u = new URL(url);
        conn.urlConnection = (HttpURLConnection) (useProxy && proxyHost != null
                ? u.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxyHost, proxyPort)))
                : u.openConnection());
        return conn;
    }

    public void connect(Context context) throws IOException {
        urlConnection.connect();
        responseCode = urlConnection.getResponseCode();
    }

    public String getHeader(String name) {
        return urlConnection.getHeaderField(name);
    }

    public InputStream getInputStream() throws IOException {
        return urlConnection.getInputStream();
    }

    public void close() {
        urlConnection.disconnect();
    }
}
