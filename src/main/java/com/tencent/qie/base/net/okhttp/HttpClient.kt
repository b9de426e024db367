/*
 * Supplies one shared OkHttpClient, built lazily on the first read of httpClient, since the nested
 * holder object is initialized only then.
 */
package com.tencent.qie.base.net.okhttp

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

object HttpClient {

    val httpClient: OkHttpClient
        get() = SingletonHolder.singleton

    private object SingletonHolder {
        val singleton: OkHttpClient = OkHttpClient
            .Builder()
            .addInterceptor(HttpInterceptor.getInstance())
            .addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> Timber.d("http_info message: %s", message) }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(18, TimeUnit.SECONDS)
            .build()

    }
}
