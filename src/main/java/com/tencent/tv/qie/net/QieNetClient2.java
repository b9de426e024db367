/*
 * Second API client bound to the "api/" path, held as a swappable singleton like QieNetClient. Its
 * POST requests go out as JSON bodies through an overridden request helper. switchAPi changes the
 * static base URL for good before rebuilding. switchBaseUrl builds an instance for the given URL
 * and then restores the static value.
 */
package com.tencent.tv.qie.net;

import androidx.annotation.NonNull;

public class QieNetClient2 extends NetClient {
    public static String BASE_URL = "https://p7api.videocdn.example/api/";

    private QieNetClient2() {
        super(BASE_URL);
    }

    public static QieNetClient2 getIns() {
        return QieNetClient2.QieHttpClientHolder.getInstance();
    }

    public static class QieHttpClientHolder {
        private static QieNetClient2 sInstance = new QieNetClient2();

        private QieHttpClientHolder() {
        }

        public static QieNetClient2 getInstance() {
            return sInstance;
        }

        public static void setInstance(QieNetClient2 instance) {
            sInstance = instance;
        }
    }

    /**
     * dev=true ignores isHttp. The new instance picks up BASE_URL through its constructor.
     */
    public static void switchAPi(boolean dev, boolean isHttp) {
        synchronized (QieNetClient2.class) {
            if (dev) {
                BASE_URL = "http://laravel-api.php7.dev.liveapp-test.example/api/";
            } else {
                if (isHttp) {
                    BASE_URL = "http://p7api.videocdn.example/api/";
                } else {
                    BASE_URL = "https://p7api.videocdn.example/api/";
                }
            }

            QieNetClient2.QieHttpClientHolder.setInstance(new QieNetClient2());
        }
    }

    /**
     * Only the live instance uses the given URL. For example, with BASE_URL at the production
     * host, switchBaseUrl(u) serves u, but the next switchBaseUrl or switchAPi rebuild starts
     * again from the production host.
     */
    public static void switchBaseUrl(String url) {
        String oldUrl = BASE_URL;
        BASE_URL = url;
        QieNetClient2.QieHttpClientHolder.setInstance(new QieNetClient2());
        BASE_URL = oldUrl;
    }

    @NonNull
    @Override
    public NetClientHelper generateNetClientHelper() {
        // Every POST made through this client's helpers goes out as a JSON body instead of the
        // inherited POST behaviour.
        return new NetClientHelper(this) {
            @Override
            public HttpResultListener POST(String path, HttpResultListener<?> listener) {
                return super.POST_JSON(path, listener);
            }
        };
    }
}
