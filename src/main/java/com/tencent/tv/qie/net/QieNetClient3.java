/*
 * Client for the "grpc_api/" path, with the same singleton holder and switching rules as the
 * "api/" client. The constructor reads BASE_URL, so every switch rebuilds the instance.
 * switchBaseUrl affects only the live instance and leaves the static BASE_URL at its previous
 * value. POST calls are sent as JSON bodies.
 */
package com.tencent.tv.qie.net;

import androidx.annotation.NonNull;

public class QieNetClient3 extends NetClient {
    public static String BASE_URL = "https://p7api.videocdn.example/grpc_api/";

    private QieNetClient3() {
        super(BASE_URL);
    }

    public static QieNetClient3 getIns() {
        return QieNetClient3.QieHttpClientHolder.getInstance();
    }

    public static class QieHttpClientHolder {
        private static QieNetClient3 sInstance = new QieNetClient3();

        private QieHttpClientHolder() {
        }

        public static QieNetClient3 getInstance() {
            return sInstance;
        }

        public static void setInstance(QieNetClient3 instance) {
            sInstance = instance;
        }
    }

    /**
     * The dev host ignores isHttp. Otherwise isHttp chooses between the plain-http and https
     * production hosts, and the choice stays in the static BASE_URL.
     */
    public static void switchAPi(boolean dev, boolean isHttp) {
        synchronized (QieNetClient3.class) {
            if (dev) {
                BASE_URL = "http://laravel-api.php7.dev.liveapp-test.example/grpc_api/";
            } else {
                if (isHttp) {
                    BASE_URL = "http://p7api.videocdn.example/grpc_api/";
                } else {
                    BASE_URL = "https://p7api.videocdn.example/grpc_api/";
                }
            }

            QieNetClient3.QieHttpClientHolder.setInstance(new QieNetClient3());
        }
    }

    /**
     * The temporary assignment exists only so the constructor reads url. Restoring oldUrl means
     * later rebuilds go back to the earlier host.
     */
    public static void switchBaseUrl(String url) {
        String oldUrl = BASE_URL;
        BASE_URL = url;
        QieNetClient3.QieHttpClientHolder.setInstance(new QieNetClient3());
        BASE_URL = oldUrl;
    }

    @NonNull
    @Override
    public NetClientHelper generateNetClientHelper() {
        // POST is redirected to POST_JSON, so callers of POST on this client send JSON bodies.
        return new NetClientHelper(this) {
            @Override
            public HttpResultListener POST(String path, HttpResultListener<?> listener) {
                return super.POST_JSON(path, listener);
            }
        };
    }
}
