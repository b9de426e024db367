/*
 * Declares a Retrofit GET call whose full URL is passed with each request and whose response body
 * is streamed rather than buffered.
 */
package com.tencent.tv.qie.room.common.biggiftdownload;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiInterface {

    @Streaming //大文件需要加入这个判断，防止下载过程中写入到内存中
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
