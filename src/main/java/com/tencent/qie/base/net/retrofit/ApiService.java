/*
 * Retrofit service with generic endpoints where each call supplies its full URL through @Url and
 * gets the raw ResponseBody back as an RxJava Observable, leaving parsing to the caller. GET takes
 * query parameters and POST sends form fields. The upload sends a single multipart part, and
 * download sends a header map and is streamed, so its body is not buffered into memory up front.
 */
package com.tencent.qie.base.net.retrofit;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    /*
     *单信息上传
	     */
    @Multipart
    @POST
    Observable<ResponseBody> signal_UPLOAD(@Url String url, @Part MultipartBody.Part file);

    /*
         *通用get请求
         */
    @GET
    Observable<ResponseBody> executeGet(@Url String url, @QueryMap Map<String, Object> params);

    /*
         *通用post请求
         */
    @FormUrlEncoded
    @POST
    Observable<ResponseBody> executePost(@Url String url, @FieldMap Map<String, String> fieldMap);

    /**
     * 下载文件
     */
    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String fileUrl, @HeaderMap Map<String, String> possition);
}
