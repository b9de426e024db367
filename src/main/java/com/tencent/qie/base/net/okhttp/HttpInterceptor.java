/*
 * Singleton OkHttp interceptor that appends a set of common query parameters to the URL of every
 * request passing through it. Callers fill in device and app values through the chained setters.
 * Each setter writes one field under the class lock and returns the same instance. intercept then
 * reads whatever values are set when each request passes, so a value set later affects only
 * requests intercepted after it.
 */
package com.tencent.qie.base.net.okhttp;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

public class HttpInterceptor implements Interceptor {
    /**
     * 网络请求公共参数
     */
    private static final String PARAM_DEVICE_TOKEN = "device_token";
    private static final String PARAM_WIFI = "wifi";
    private static final String PARAM_MODEL = "model";
    private static final String PARAM_CLIENT_SYS = "client_sys";
    private static final String PARAM_CHANNEL = "channel";
    private static final String PARAM_MANUFACTURER = "manufacturer";
    private static final String PARAM_OS_VERSION = "osversion";
    private static final String PARAM_CARRIER = "carrier";
    private static final String PARAM_VERSION = "version";
    private static final String PARAM_VERCODE = "vercode";
    private static final String PARAM_AID = "aid";
    private static final String PARAM_TIME = "time";
    /**
     * 网络请求公共参数值
     */
    private static final String VALUE_CLIENT_SYS = "android";
    private static final String VALUE_AID = "android";


    private String device_token;
    private String mWifi;
    private String mModel;
    private String mManufacturer;
    private String mOsVersion;
    private String mCarrier;
    private String mVersion;
    private String mVerCode;
    private String mChannel;
    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check of getInstance
     * also sees the fully constructed object.
     */
    private volatile static HttpInterceptor sINSTANCE = null;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists. The inner
     * check under the class lock makes two racing first callers create only one instance.
     */
    public static HttpInterceptor getInstance() {
        if (sINSTANCE == null) {
            synchronized (HttpInterceptor.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new HttpInterceptor();
                }
            }
        }
        return sINSTANCE;
    }

    /**
     * Private so getInstance is the only way to obtain an interceptor.
     */
    private HttpInterceptor() {
    }

    /**
     * Each setter stores one value and returns this for chaining, e.g.
     * getInstance().wifi(w).model(m); a null value leaves that parameter off the URL.
     */
    public HttpInterceptor wifi(String wifi) {
        synchronized (HttpInterceptor.class) {
            this.mWifi = wifi;
            return this;
        }
    }

    public HttpInterceptor model(String model) {
        synchronized (HttpInterceptor.class) {
            mModel = model;
            return this;
        }
    }

    public HttpInterceptor manufacturer(String manufacturer) {
        synchronized (HttpInterceptor.class) {
            mManufacturer = manufacturer;
            return this;
        }
    }

    public HttpInterceptor osVersion(String osVersion) {
        synchronized (HttpInterceptor.class) {
            mOsVersion = osVersion;
            return this;
        }
    }

    public HttpInterceptor carrier(String carrier) {
        synchronized (HttpInterceptor.class) {
            mCarrier = carrier;
            return this;
        }
    }

    public HttpInterceptor version(String version) {
        synchronized (HttpInterceptor.class) {
            mVersion = version;
            return this;
        }
    }

    public HttpInterceptor channel(String channel) {
        synchronized (HttpInterceptor.class) {
            mChannel = channel;
            return this;
        }
    }

    public HttpInterceptor verCode(String verCode) {
        synchronized (HttpInterceptor.class) {
            mVerCode = verCode;
            return this;
        }
    }

    /**
     * Unlike the other values, the device token is added to every request, even while it is still
     * null.
     */
    public HttpInterceptor deviceToken(String token) {
        synchronized (HttpInterceptor.class) {
            device_token = token;
            return this;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Starts from a copy of the request URL, so existing query parameters are kept.
        // addQueryParameter appends, so a name the request already carries ends up with two
        // values.
        HttpUrl.Builder urlBuilder = chain.request().url().newBuilder();
        if (mWifi != null) {
            urlBuilder.addQueryParameter(PARAM_WIFI, mWifi);
        }
        if (mModel != null) {
            urlBuilder.addQueryParameter(PARAM_MODEL, mModel);
        }
        if (mManufacturer != null) {
            urlBuilder.addQueryParameter(PARAM_MANUFACTURER, mManufacturer);
        }
        if (mOsVersion != null) {
            urlBuilder.addQueryParameter(PARAM_OS_VERSION, mOsVersion);
        }
        if (mCarrier != null) {
            urlBuilder.addQueryParameter(PARAM_CARRIER, mCarrier);
        }
        if (mVersion != null) {
            urlBuilder.addQueryParameter(PARAM_VERSION, mVersion);
        }
        if (mVerCode != null) {
            urlBuilder.addQueryParameter(PARAM_VERCODE, mVerCode);
        }
        // Channel is skipped for both null and an empty string, whereas the other fields are
        // skipped only when null.
        if (!TextUtils.isEmpty(mChannel)) {
            urlBuilder.addQueryParameter(PARAM_CHANNEL, mChannel);
        }

        urlBuilder.addQueryParameter(PARAM_AID, VALUE_AID);
        urlBuilder.addQueryParameter(PARAM_CLIENT_SYS, VALUE_CLIENT_SYS);
        // Time is seconds rounded down to the start of the minute: 1000000123456 ms becomes
        // 1000000123 s, then 16666668 min, then 1000000080.
        urlBuilder.addQueryParameter(PARAM_TIME, String.valueOf(System.currentTimeMillis() / 1000 / 60 * 60));
        urlBuilder.addQueryParameter(PARAM_DEVICE_TOKEN, device_token);
        // Only the URL is replaced; method, headers and body come from the original request.
        return chain.proceed(chain.request().newBuilder().url(urlBuilder.build()).build());
    }
}
