/*
 * Declares generic Retrofit endpoints. The full URL is passed on each call through @Url, so the
 * Retrofit base URL does not limit the target. Every method returns the raw ResponseBody wrapped
 * in an RxJava Observable, and callers parse responses themselves. Headers always come from a
 * per-call map. The methods cover GET, POST with a raw body or form fields, PUT, DELETE with a
 * body, PATCH, three shapes of multipart upload, and a streamed download.
 */
package com.tencent.tv.qie.net.retrofit;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @GET
    Observable<ResponseBody> executeGet(@Url String url,
                                        @QueryMap Map<String, String> maps,
                                        @HeaderMap Map<String, String> headerMaps);

    @POST
    Observable<ResponseBody> executePost(@Url String url,
                                         @Body RequestBody body,@HeaderMap Map<String, String> headerMaps);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> executePost(@Url String url,
                                         @FieldMap Map<String, String> maps,
                                         @HeaderMap Map<String, String> headers);

    @PUT
    Observable<ResponseBody> executePut(@Url String url,
                                        @Body RequestBody body,
                                        @HeaderMap Map<String, String> headerMaps);

    @HTTP(method = "DELETE", hasBody = true)
    Observable<ResponseBody> executeDelete(@Url String url,
                                           @Body RequestBody body,
                                           @HeaderMap Map<String, String> headerMaps);

    @Multipart
    @POST
    Observable<ResponseBody> executeUPLOAD(@Url String url,
                                          @QueryMap Map<String, String> maps,
                                          @HeaderMap Map<String, String> headerMaps,
                                          @PartMap Map<String, RequestBody> dataMap);

    /**
     * Takes prebuilt MultipartBody.Part objects, which carry their own names and headers, instead
     * of a keyed map.
     */
    @Multipart
    @POST
    Observable<ResponseBody> executeUPLOAD(@Url String url,
                                           @QueryMap Map<String, String> maps,
                                           @HeaderMap Map<String, String> headerMaps,
                                           @Part List<MultipartBody.Part> list);

    @Multipart
    @POST
    Observable<ResponseBody> singleUPLOAD(@Url String url,
                                           @QueryMap Map<String, String> maps,
                                           @HeaderMap Map<String, String> headerMaps,
                                           @Part MultipartBody.Part part);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url,
                                      @HeaderMap Map<String, String> headers);

    @PATCH
    Observable<ResponseBody> executePATCH(@Url String url,
                                        @Body RequestBody body,
                                        @HeaderMap Map<String, String> headerMaps);
}
