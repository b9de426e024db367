/*
 * Supplies one shared OkHttp client, built when httpClient is first read and the holder object
 * initializes, which logs request and response bodies through Timber at debug level and allows 18
 * seconds to connect.
 */
package tv.douyu.base

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

object HttpClient {

    val httpClient: OkHttpClient
        get() = SingletonHolder.singleton

    private object SingletonHolder {
        private val client = OkHttpClient.Builder()
            .addInterceptor(HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    Timber.d("http_info message: %s", message)
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .connectTimeout(18, TimeUnit.SECONDS)
            .build()

        val singleton: OkHttpClient
            get() = client
    }
}
