/*
 * An OkHttp interceptor, used as a single shared instance, adds device and client details as query
 * parameters and headers to each outgoing request. It then records the offset between the server's
 * clock and the local clock. The setters store values under the class lock and return the
 * instance, so they can be chained after getInstance(). intercept reads those values on every
 * request, so a value set later only affects requests made after it. The static token,
 * deviceToken, mVersion and dTime fields are public and shared with other code.
 */
package com.tencent.tv.qie.net.okhttp;

import android.text.TextUtils;

import com.tencent.tv.qie.net.QieNetClient;

import java.io.IOException;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 自动添加一些request参数，如wifi、机型型号等信息
 */
public class HttpInterceptor implements Interceptor {
    /**
     * 请求参数
     */
    private static final String PARAM_WIFI = "wifi";
    private static final String PARAM_MODEL = "model";
    private static final String PARAM_MANUFACTURER = "manufacturer";
    private static final String PARAM_OS_VERSION = "osversion";
    private static final String PARAM_CARRIER = "carrier";
    private static final String PARAM_VERSION = "version";
    private static final String PARAM_VERCODE = "vercode";
    private static final String PARAM_CHANNEL = "channel";
    private static final String PARAM_CLIENT_SYS = "client_sys";
    private static final String PARAM_DEVICE_TOKEN = "device_token";
    private static final String PARAM_DEVICE_ID = "device_id";
    private static final String PARAM_AID = "aid";
    private static final String VALUE_AID = "android";
    private static final String PARAM_TIME = "time";

    /**
     * Marked volatile so the double-checked locking in getInstance sees a fully constructed
     * instance.
     */
    private static volatile HttpInterceptor sINSTANCE;
    private String mWifi;
    private String mModel;
    private String mManufacturer;
    private String mOsVersion;
    private String mCarrier;
    public static String mVersion;
    private String mVerCode;
    private String mChannel;
    /**
     * Server time minus local time in milliseconds, refreshed after each response that has a Date
     * header.
     */
    public static long dTime;
    //手机IP
    public static String IP = "ip";
    /**
     * Starts empty, so no ip parameter is sent until ip() supplies a non-empty value.
     */
    private String ip = "";
    //城市编码
    public static String CITY_CODE = "city_code";
    /**
     * Defaults to "00", so city_code is sent as "00" until cityCode() replaces it; setting null or
     * "" drops the parameter.
     */
    private String cityCode = "00";
    /**
     * Sent as the "token" header on every request; it stays empty until other code assigns it.
     */
    public static String token = "";
    public static String deviceToken;

    public static String VALUE_CLIENT_SYS = "android";

    public static String oa_id = "oa_id";
    private String oaId = "";

    private HttpInterceptor() {
    }

    @SuppressWarnings("checkstyle:ParenPad")
    public static HttpInterceptor getInstance() {
        // Fast path without locking; the second check inside the lock stops two racing threads
        // from each creating an instance.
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
     * Each setter locks on the class object, the same lock getInstance uses, and returns this so
     * calls can be chained.
     */
    public HttpInterceptor wifi(String wifi) {
        synchronized (HttpInterceptor.class) {
            this.mWifi = wifi;
            return this;
        }
    }

    public HttpInterceptor model(String model) {
        synchronized (HttpInterceptor.class) {
            this.mModel = model;
            return this;
        }
    }

    /**
     * 设置oaid
     * @param oaId
     * @return
     */
    public HttpInterceptor oaId(String oaId) {
        synchronized (HttpInterceptor.class) {
            this.oaId = oaId;
            return this;
        }
    }

    public HttpInterceptor manufacturer(String manufacturer) {
        synchronized (HttpInterceptor.class) {
            this.mManufacturer = manufacturer;
            return this;
        }
    }

    public HttpInterceptor osVersion(String osVersion) {
        synchronized (HttpInterceptor.class) {
            this.mOsVersion = osVersion;
            return this;
        }
    }

    public HttpInterceptor carrier(String carrier) {
        synchronized (HttpInterceptor.class) {
            this.mCarrier = carrier;
            return this;
        }
    }

    public HttpInterceptor version(String version) {
        synchronized (HttpInterceptor.class) {
            // Writes the static field through the instance, so the value is shared by all code
            // that reads HttpInterceptor.mVersion.
            this.mVersion = version;
            return this;
        }
    }

    public HttpInterceptor verCode(String verCode) {
        synchronized (HttpInterceptor.class) {
            this.mVerCode = verCode;
            return this;
        }
    }

    public HttpInterceptor channel(String channel) {
        synchronized (HttpInterceptor.class) {
            this.mChannel = channel;
            return this;
        }
    }

    public HttpInterceptor ip(String ip) {
        synchronized (HttpInterceptor.class) {
            this.ip = ip;
            return this;
        }
    }

    public HttpInterceptor cityCode(String cityCode) {
        synchronized (HttpInterceptor.class) {
            this.cityCode = cityCode;
            return this;
        }
    }

    public HttpInterceptor deviceToken(String deviceToken) {
        synchronized (HttpInterceptor.class) {
            // Assigns the static deviceToken, so the value is visible class-wide and to other
            // code.
            this.deviceToken = deviceToken;
            return this;
        }
    }

    @Override
    @SuppressWarnings("checkstyle:ParenPad")
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response originalResponse;
        HttpUrl.Builder builder = originalRequest.url().newBuilder();
        // These fields are checked only for null, so an empty string is still sent as an empty
        // parameter, unlike channel, ip, city code and oaid, which use TextUtils.isEmpty.
        if (mWifi != null) {
            builder.addQueryParameter(PARAM_WIFI, mWifi);
        }
        if (mModel != null) {
            builder.addQueryParameter(PARAM_MODEL, mModel);
        }
        if (mManufacturer != null) {
            builder.addQueryParameter(PARAM_MANUFACTURER, mManufacturer);
        }
        if (mOsVersion != null) {
            builder.addQueryParameter(PARAM_OS_VERSION, mOsVersion);
        }
        if (mCarrier != null) {
            builder.addQueryParameter(PARAM_CARRIER, mCarrier);
        }
        if (mVersion != null) {
            builder.addQueryParameter(PARAM_VERSION, mVersion);
        }
        if (mVerCode != null) {
            builder.addQueryParameter(PARAM_VERCODE, mVerCode);
        }
        if (!TextUtils.isEmpty(mChannel)) {
            builder.addQueryParameter(PARAM_CHANNEL, mChannel);
        }
        if (!TextUtils.isEmpty(ip)) {
            builder.addQueryParameter(IP, ip);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            builder.addQueryParameter(CITY_CODE, cityCode);
        }
        if (!TextUtils.isEmpty(oaId)) {
            builder.addQueryParameter(oa_id, oaId);
        }
        // client_sys and aid are added on every request, whether or not any setter was called.
        builder.addQueryParameter(PARAM_CLIENT_SYS, VALUE_CLIENT_SYS);
        builder.addQueryParameter(PARAM_AID, VALUE_AID);
        // device_token and device_id are both filled from the same deviceToken value.
        builder.addQueryParameter(PARAM_DEVICE_TOKEN, deviceToken);
        builder.addQueryParameter(PARAM_DEVICE_ID, deviceToken);
        // addHeader appends, so an Accept or User-Device header already on the request stays
        // alongside these, while header() replaces any existing token header.
        Request request = chain.request().newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("User-Device", QieNetClient.getDVCodeWithVersion())
                .header("token", token)
                .url(builder.build()).build();

        originalResponse = chain.proceed(request);

        //获取正确的时间，服务端在响应头部带“Date”属性， 本地时间加入时间差，计算得到正确的时间。
        Date date = originalResponse.headers().getDate("Date");
        if (date != null) {
            if (0 != System.currentTimeMillis()) {
                // For example, server time 10,000 ms and local time 9,200 ms give dTime 800, so
                // local time plus dTime estimates server time.
                dTime = date.getTime() - System.currentTimeMillis();
            }
        }
        return originalResponse;
    }
}
