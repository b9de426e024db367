/*
 * Wraps OkHttp's logging interceptor, adding a logcat tag and an on/off switch fixed at
 * construction. intercept passes every call straight to the wrapped interceptor.
 */
package com.tencent.tv.qie.net.okhttp;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络日志：把请求和返回按 Level 写到 logcat（tag 为构造时传入的 tag），isEnable 为 false 时不输出。
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final okhttp3.logging.HttpLoggingInterceptor delegate;

    public HttpLoggingInterceptor(final String tag, final boolean isEnable) {
        delegate = new okhttp3.logging.HttpLoggingInterceptor(message -> {
            if (isEnable) {
                Log.d(tag, message);
            }
        });
    }

    public HttpLoggingInterceptor setLevel(Level level) {
        // Converts by constant name, so each Level here needs an OkHttp constant of the same name,
        // or valueOf throws an IllegalArgumentException. Returns this for chaining.
        delegate.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.valueOf(level.name()));
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return delegate.intercept(chain);
    }
}
