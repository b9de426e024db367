/*
 * Retrofit service with one GET that takes an absolute URL and streams the response body.
 */
package com.tencent.tv.qie.util.biggiftdownload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {
    //超大文件的下载的方法
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
