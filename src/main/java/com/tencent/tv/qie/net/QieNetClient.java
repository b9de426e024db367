/*
 * Holds the main API client and the mutable host URLs that the app builds links from. The client
 * reads BASE_URL only when it is constructed, so switchAPi and switchBaseUrl first rewrite the
 * static URLs and then swap a new instance into the holder. isTest, set only by switchAPi, selects
 * dev hosts for image uploads and password recovery. Device-code and token helpers read their
 * values from HttpInterceptor's static fields.
 */
package com.tencent.tv.qie.net;

import android.text.TextUtils;
import android.util.Base64;

import com.tencent.tv.qie.net.okhttp.HttpInterceptor;
import com.tencent.tv.qie.util.MmkvManager;

public class QieNetClient extends NetClient {
    public static String BASE_URL = "https://api.videocdn.example/";
    public static String NODE_BASE_URL = "https://m.liveapp.example"; // node
    /**
     * The starting avatar host differs from the production avatar host that switchAPi assigns, so
     * it changes after any switch.
     */
    public static String BASE_AVATAR_URL = "https://uc2.videocdn.example/avatar.php?";
    public static String HOST_SHARE_URL = "https://m.liveapp.example";
    public static String FIND_PASSWORLD_BASE_URL = "https://static.videocdn.example/static-other/app-hybird";

    public static String HOST_TIANYU_URL = "https://static.videocdn.example";//天宇项目URL

    public static String BASE_H5_URL = "https://m.liveapp.example";

    public static boolean isTest;

    /**
     * Captures the current BASE_URL. Changing BASE_URL alone does not affect an instance that
     * already exists.
     */
    private QieNetClient() {
        super(BASE_URL);
    }

    /**
     * Returns the holder's current instance. Callers that kept an older reference keep using its
     * old base URL.
     */
    public static QieNetClient getIns() {
        return QieNetClient.QieHttpClientHolder.getInstance();
    }

    public static String getDVCode() {
        return HttpInterceptor.deviceToken;
    }

    private static String mDeviceCodeVersion;

    /**
     * Built once from "token|v" plus the version, then Base64-encoded without line breaks. For
     * example, "abc|v1.2" is encoded as-is. Later changes to the token or version are not seen,
     * because the first non-empty result is cached.
     */
    public static String getDVCodeWithVersion() {
        if (TextUtils.isEmpty(mDeviceCodeVersion)) {
            String codeWithVersion = HttpInterceptor.deviceToken + "|v" + HttpInterceptor.mVersion;
            mDeviceCodeVersion = new String(Base64.encode(codeWithVersion.getBytes(), Base64.NO_WRAP));
        }
        return mDeviceCodeVersion;
    }

    public static String getUserAvatar(String uid) {
        // "-1" is used when no avatar etag is stored. For example, uid 42 gives BASE_AVATAR_URL +
        // "uid=42&etag=-1".
        String etag = MmkvManager.Companion.getInstance().getMMKV().getString("User_Pic_etag", "-1");
        return BASE_AVATAR_URL + "uid=" + uid + "&etag=" + etag;
    }

    public static String getImgUrl() {
        if (isTest) {
            return "http://upload-cdn1.dev.liveapp-test.example/";
        } else {
            return "http://upstatic.videocdn.example/";
        }
    }

    public String getVideoUrl(String path) {
        return "https://vod.videocdn.example/" + path;
    }

    /**
     * The recovery page gets the API host as a query parameter, chosen by isTest at call time.
     */
    public String findPassword() {
        String host = "p7api.videocdn.example";
        if (isTest) {
            host = "laravel-api.php7.dev.liveapp-test.example";
        }
        return FIND_PASSWORLD_BASE_URL + "/new-recover-passwork/material.htm?host=" + host + "&client=android";
    }

    public String getRegisterUrl() {
        return BASE_URL + "member/register?mobile=true&hide=login&client_sys=android";
    }

    public String getChangePasswordSuccessWebUrl() {
        return FIND_PASSWORLD_BASE_URL + "/success.html";
    }

    /**
     * The first instance is built when the holder class loads, using BASE_URL as it is at that
     * moment.
     */
    public static class QieHttpClientHolder {
        private static QieNetClient sInstance = new QieNetClient();

        private QieHttpClientHolder() {
        }

        public static QieNetClient getInstance() {
            return sInstance;
        }

        public static void setInstance(QieNetClient instance) {
            sInstance = instance;
        }
    }

    /**
     * dev=true ignores isHttp and selects the dev hosts. HOST_SHARE_URL is never changed. The lock
     * serialises concurrent switches so URLs and instance are replaced together.
     */
    public static void switchAPi(boolean dev, boolean isHttp) {
        synchronized (QieNetClient.class) {
            isTest = dev;
            if (dev) {
                BASE_URL = "http://www1.dev.liveapp-test.example/";
                NODE_BASE_URL = "http://m.dev.liveapp-test.example";
                BASE_AVATAR_URL = "http://uc-server.dev.liveapp-test.example/avatar.php?";
                HOST_TIANYU_URL = "http://static-url.dev.liveapp-test.example";
                FIND_PASSWORLD_BASE_URL = "http://static-url.dev.liveapp-test.example/static-other/app-hybird";
                BASE_H5_URL = "http://m.dev.liveapp-test.example";
            } else {
                if (isHttp) {
                    BASE_URL = "http://api.videocdn.example/";
                    NODE_BASE_URL = "http://m.liveapp.example";
                    BASE_AVATAR_URL = "http://uc.videocdn.example/avatar.php?";
                    HOST_TIANYU_URL = "http://static.videocdn.example";
                    FIND_PASSWORLD_BASE_URL = "http://static.videocdn.example/static-other/app-hybird";
                    BASE_H5_URL = "http://m.liveapp.example";
                } else {
                    BASE_URL = "https://api.videocdn.example/";
                    NODE_BASE_URL = "https://m.liveapp.example";
                    BASE_AVATAR_URL = "https://uc.videocdn.example/avatar.php?";
                    HOST_TIANYU_URL = "https://static.videocdn.example";
                    FIND_PASSWORLD_BASE_URL = "https://static.videocdn.example/static-other/app-hybird";
                    BASE_H5_URL = "https://m.liveapp.example";
                }
            }

            // Rebuilt because the constructor copies BASE_URL. Without this the client would keep
            // the previous host.
            QieHttpClientHolder.setInstance(new QieNetClient());
        }
    }

    /**
     * One-flag form: true switches to the online https hosts, false to the dev hosts.
     */
    public static void switchAPi(boolean isOnlineAPI) {
        switchAPi(!isOnlineAPI, false);
    }

    /**
     * Unlike switchAPi, this forces the H5 and node URLs to dev hosts and the avatar URL to the
     * plain-http production host, and it leaves isTest unchanged. BASE_URL stays at the new value.
     */
    public static void switchBaseUrl(String url) {
        BASE_URL = url;
        BASE_H5_URL = "http://m.dev.liveapp-test.example";
        NODE_BASE_URL = "http://m.dev.liveapp-test.example";
        BASE_AVATAR_URL = "http://uc.videocdn.example/avatar.php?";
        QieHttpClientHolder.setInstance(new QieNetClient());
    }

    /**
     * Reads the token when called, so a token set later is picked up by the next helper.
     */
    public NetClientHelper putToken() {
        NetClientHelper helper = generateNetClientHelper();
        helper.put("token", HttpInterceptor.token);
        return helper;
    }
}
