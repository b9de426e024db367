/*
 * Builds Retrofit services over one OkHttpClient whose connect, read and write timeouts are set in
 * seconds. getInstance() lazily creates a shared helper with 30-second timeouts; buildRetrofit()
 * then sets the base URL and createService() turns an interface into a service.
 */
package tv.douyu.portraitlive.advancegift.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ApiHelper {
    private static final String TAG = "ApiHelper";
    private OkHttpClient okHttpClient;
    private static ApiHelper instance;
    private Retrofit retrofit;

    private ApiHelper() {
        // Thirty seconds for each of the connect, read and write timeouts.
        this(30, 30, 30);
    }

    public ApiHelper(int connectTimeout, int readTimeout, int writeTimeout) {

        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS).build();
    }

    public static ApiHelper getInstance() {
        if (instance == null)
            instance = new ApiHelper();
        return instance;
    }

    /**
     * Replaces any earlier Retrofit on this helper, so all later createService calls use the
     * newest base URL; it must run before createService, which otherwise has no Retrofit.
     */
    public ApiHelper buildRetrofit(String apiUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(okHttpClient)
                .build();
        return this;
    }

    public <T> T createService(Class<T> interfaceClass) {
        return retrofit.create(interfaceClass);
    }

}
