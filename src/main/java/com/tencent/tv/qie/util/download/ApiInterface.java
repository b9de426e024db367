/*
 * Retrofit service with one streaming GET that fetches from whatever full URL is passed in.
 */
package com.tencent.tv.qie.util.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
