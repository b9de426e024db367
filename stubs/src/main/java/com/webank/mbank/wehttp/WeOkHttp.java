// Stand-in for the WeBank HTTP client (com.webank.mbank.wehttp) of its face verification SDK: the
// verification server is not reachable here; the client and its settings.
package com.webank.mbank.wehttp;

public class WeOkHttp {
    private final Config config = new Config();

    public Config config() {
        return config;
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
