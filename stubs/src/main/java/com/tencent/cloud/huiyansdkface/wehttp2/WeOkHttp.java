// Stand-in for the Tencent Cloud face verification SDK (com.tencent.cloud.huiyansdkface): no camera
// or verification server is available here; its HTTP client and the client's settings.
package com.tencent.cloud.huiyansdkface.wehttp2;

public class WeOkHttp {
    private final Config config = new Config();

    public Config config() {
        return config;
    }

    public PostReq post(String url) {
        return new PostReq(url);
    }

    /** A POST to the verification server, which is not reachable here: it always fails. */
    public static class PostReq implements WeReq {
        final String url;
        Object body;

        PostReq(String url) {
            this.url = url;
        }

        public PostReq bodyJson(Object body) {
            this.body = body;
            return this;
        }

        public <T> void execute(Class<T> type, WeReq.Callback<T> callback) {
            callback.onStart(this);
            java.io.IOException e = new java.io.IOException("no connection to " + url);
            callback.onFailed(this, WeReq.ErrType.NETWORK, -1, e.getMessage(), e);
            callback.onFinish();
        }
    }

    /** Timeouts in seconds and the log level. */
    public static class Config {
        long connectTimeout;
        long readTimeout;
        long writeTimeout;
        WeLog.Level logLevel = WeLog.Level.NONE;

        public Config timeout(long connect, long read, long write) {
            connectTimeout = connect;
            readTimeout = read;
            writeTimeout = write;
            return this;
        }

        public Config log(WeLog.Level level) {
            logLevel = level;
            return this;
        }
    }
}
