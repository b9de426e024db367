/*
 * Lazily created singleton client whose base URL can be switched between two endpoints at runtime.
 */
package com.tencent.qie.base.net;

public class QieNetClient extends NetClient {
    public static String BASE_URL = "http://api.live.example/";

    private QieNetClient() {
        super(BASE_URL);
    }

    public static QieNetClient getIns() {
        return QieHttpClientHolder.sInstance;
    }

    public static void switchAPi(boolean isOnlineAPI) {
        synchronized (QieNetClient.class) {
            if (isOnlineAPI) {
                BASE_URL = "http://api.live.example/";
            } else {
                BASE_URL = "http://www.dev.live.example/";
            }
            // A new instance is built with the updated URL; references obtained earlier from
            // getIns keep the old one.
            QieHttpClientHolder.sInstance = new QieNetClient();
        }
    }

    private static class QieHttpClientHolder {
        private static QieNetClient sInstance = new QieNetClient();
    }
}
