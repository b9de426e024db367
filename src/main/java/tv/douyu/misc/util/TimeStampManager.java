/*
 * Lazily created singleton that resolves where an address finally leads. It opens an
 * HttpURLConnection, which follows same-protocol redirects by default, and after a 200 response
 * reads the connection's URL. Failures are written as a message into the caller's Error object
 * instead of being thrown, and the method then returns null.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 时间戳管理类
 */
public class TimeStampManager {

    public static TimeStampManager instance = null;

    /**
     * Applied separately to connecting and to reading, so one call can wait up to about 30
     * seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    public static synchronized TimeStampManager getIntance() {
        if (null == instance)
            instance = new TimeStampManager();
        return instance;
    }


    /**
     * 获取指定url的重定向url
     */
    public String getRedirectionURL(String url, Error error) {
        // A null or empty url returns null without touching error; on any other failure path error
        // must be non-null.
        if (TextUtils.isEmpty(url))
            return null;

        HttpURLConnection conn = null;
        String returnUrl = null;

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);

            // getResponseCode sends the request, so by the time it returns any followed redirects
            // are done and getURL gives the last address.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                returnUrl = conn.getURL().toString();
            } else if (code == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                error.setError("网络连接超时");
            } else {
                error.setError(String.format("error:%d", code));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            error.setError("url格式不正确");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            error.setError("不支持的编码");
        } catch (SocketTimeoutException e) {
            // Caught before IOException because it is a subclass; swapping the order would not
            // compile.
            e.printStackTrace();
            error.setError("网络连接超时");
        } catch (IOException e) {
            e.printStackTrace();
            error.setError("网络连接发生错误");
        } finally {
            // Disconnects on every path, success or failure.
            if (conn != null)
                conn.disconnect();
        }

        return returnUrl;
    }

    /**
     * Mutable holder for one failure message; toString returns the message, so it is null until a
     * failure is recorded.
     */
    public static class Error {
        public static final int ERROR_NUM = 1638;

        public String error;

        public String getError() {
            return this.error;
        }

        public void setError(String error) {
            this.error = error;
        }

        @Override
        public String toString() {
            return getError();
        }
    }

}
