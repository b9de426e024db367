/*
 * Builds Retrofit instances that share HttpClient's OkHttp client, parse bodies with FastJson and
 * return RxJava2 types. withBaseUrl re-targets an existing instance at another host.
 */
package tv.douyu.retrofit.http;

import com.tencent.qie.base.net.okhttp.HttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

class RetrofitProvider {

    /**
     * Private so the class only serves its static factory methods.
     */
    private RetrofitProvider() {

    }

    /**
     * Function desc: 构建Retrofit实例
     *
     * @param baseUrl baseUrl 一般当做接口基准地址
     * @return 创建好的retrofit实例
     */
    static Retrofit buildRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .client(HttpClient.INSTANCE.getHttpClient())
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();
    }

    static Retrofit withBaseUrl(Retrofit retrofit, String baseUrl) {
        // newBuilder keeps the client, converter and call adapter, so only the base URL changes;
        // Retrofit rejects a base URL whose path lacks a trailing slash.
        return retrofit.newBuilder().baseUrl(baseUrl).build();
    }


}
