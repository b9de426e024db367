// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: the
// verification server is not reachable here; the client and its settings.
package com.webank.mbank.wehttp;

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

        /** A form body (fields and files) instead of JSON. */
        public PostReq body(Object body) {
            this.body = body;
            return this;
        }

        public <T> void execute(Class<T> type, WeReq.WeCallback<T> callback) {
            callback.onStart(this);
            java.io.IOException e = new java.io.IOException("no connection to " + url);
            callback.onFailed(this, -1, 0, e.getMessage(), e);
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
