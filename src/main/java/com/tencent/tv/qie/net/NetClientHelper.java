/*
 * Collects one request's parameters, headers and multipart parts through chained calls, then a
 * verb method names the request type and hands everything to NetClient.request together with the
 * listener. Before sending, it links the listener back to this helper and calls beforeRequest. It
 * keeps the type, URL and listener so requestAgain can repeat the same call.
 */
package com.tencent.tv.qie.net;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentManager;

import com.tencent.tv.qie.net.retrofit.ProgressRequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import tianyu.TianyuHttpResultListener;

/**
 * 一个请求对应一个listener
 */
public class NetClientHelper {
    protected ArrayMap<String, String> headerMap;
    /**
     * Listener of the last request sent; addFile's progress callback reads it while the upload
     * runs.
     */
    protected HttpResultListener<?> listener;
    protected List<MultipartBody.Part> partList;
    protected ArrayMap<String, String> tempParamMap;
    private String apiUrl;
    private NetClient netClient;
    private String requestType;
    /**
     * Target of a DOWNLOAD; NetClient reads it through the listener's helper field.
     */
    public File downloadFile;

    public NetClientHelper(NetClient netClient) {
        this.netClient = netClient;
    }

    private NetClientHelper request(String requestType, String apiUrl, final HttpResultListener<?> httpResultListener) {
        this.requestType = requestType;
        this.apiUrl = apiUrl;
        this.listener = httpResultListener;
        if(httpResultListener != null) {
            // Must come before NetClient.request, because a download's mapping step reads
            // downloadFile through this field.
            httpResultListener.helper = this;
            httpResultListener.beforeRequest(apiUrl, tempParamMap);
        }
        netClient.request(requestType, apiUrl, tempParamMap, headerMap, partList, httpResultListener);
        return this;
    }

    /**
     * Each verb method returns the listener it was given so the caller can keep it for cancel.
     */
    public HttpResultListener DELETE(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("DELETE", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public HttpResultListener DOWNLOAD(String apiUrl, HttpResultListener httpResultListener, File file) {
        // A null file returns without any request or callback; an existing file is reported
        // through onSuccess directly, so no request is made and complete is not called.
        if(file == null) return httpResultListener;
        this.downloadFile = file;
        if(file.exists()) {
            httpResultListener.onSuccess(file);
        } else {
            request("DOWNLOAD", apiUrl, httpResultListener);
        }
        return httpResultListener;
    }

    public HttpResultListener GET(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("GET", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public HttpResultListener PATCH(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("PATCH", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public HttpResultListener POST(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("POST", apiUrl, httpResultListener);
        return httpResultListener;
    }

    /**
     * 天宇验证码保护的请求：服务器返回 10025 时，监听器弹出验证框，通过后带 randstr、ticket 重新请求
     */
    public <T> HttpResultListener TIANYU_GET(String apiUrl, String appId, Boolean verifyShouldShow,
                                             FragmentManager fragmentManager, TianyuHttpResultListener<T> listener) {
        // Only the app id and, when given, the verify flag are set on the listener before it is
        // sent as an ordinary GET.
        listener.setAppId(appId);
        if (verifyShouldShow != null) listener.setVerifyShouldShow(verifyShouldShow);
        return GET(apiUrl, listener);
    }

    public <T> HttpResultListener TIANYU_POST(String apiUrl, String appId, Boolean verifyShouldShow,
                                              FragmentManager fragmentManager, TianyuHttpResultListener<T> listener) {
        listener.setAppId(appId);
        if (verifyShouldShow != null) listener.setVerifyShouldShow(verifyShouldShow);
        return POST(apiUrl, listener);
    }

    /**
     * 以参数 custom_key 的值作为 json 放到 post body上面
     *
     * @param apiUrl
     * @param httpResultListener
     * @return
     */
    public HttpResultListener POST_CUSTOM(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("POST_CUSTOM", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public HttpResultListener POST_JSON(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("POST_JSON", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public HttpResultListener PUT(String apiUrl, HttpResultListener<?> httpResultListener) {
        request("PUT", apiUrl, httpResultListener);
        return httpResultListener;
    }

    /**
     * 上传
     */
    public HttpResultListener UPLOAD(String apiUrl, HttpResultListener httpResultListener) {
        request("UPLOAD", apiUrl, httpResultListener);
        return httpResultListener;
    }

    public NetClientHelper addBodyText(String key, String value) {
        // Each call appends a plain form field; NetClient passes parts on only for UPLOAD.
        if(partList == null) {
            partList = new ArrayList<>();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData(key, value);
        partList.add(part);
        return this;
    }

    public NetClientHelper addFile(String key, String mediaType, File file) {
        if(partList == null) {
            partList = new ArrayList<>();
        }
        // A null file adds no part, though the list is still created.
        if(file != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse(mediaType), file);
            // Upload progress goes to the listener the request is sent with, which is set only
            // after the parts are added.
            ProgressRequestBody progressRequestBody = new ProgressRequestBody(requestFile, progress -> {
                if(listener != null) listener.onProgress(progress);
            });
            MultipartBody.Part part = MultipartBody.Part.createFormData(key, file.getName(), progressRequestBody);
            partList.add(part);
        }
        return this;
    }

    public NetClientHelper addImg(String key, File image) {
        // A null image makes getName throw; the exception is caught, image/jpeg is chosen, and
        // addFile then adds no part.
        String mediaType = null;
        try {
            // Uses the text after the last dot: "a.png" and "a.b.png" give "image/png". With no
            // extension, image/jpeg is used.
            String name = image.getName();
            int dot = name.lastIndexOf('.');
            if(dot >= 0 && dot < name.length() - 1) {
                mediaType = "image/" + name.substring(dot + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        addFile(key, TextUtils.isEmpty(mediaType) ? "image/jpeg" : mediaType, image);
        return this;
    }

    public NetClientHelper head(String key, String value) {
        if(headerMap == null) {
            headerMap = new ArrayMap<>();
        }
        // The map is created before the check, so an empty key or value leaves it existing but
        // unchanged.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return this;
        headerMap.put(key, value);
        return this;
    }

    public NetClientHelper put(String key, String value) {
        if(tempParamMap == null) {
            tempParamMap = new ArrayMap<>();
        }
        // Empty keys or values are dropped, e.g. put("page", "") sends nothing for page.
        if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
            return this;
        tempParamMap.put(key, value);
        return this;
    }

    /**
     * 再次请求，包括参数
     */
    public void requestAgain() {
        // Must follow a verb call, since requestType is null until then. It resends the same type,
        // URL, parameters, headers, parts and listener without calling beforeRequest, and
        // observers attached earlier were cleared by complete or cancel, so they are not notified.
        netClient.request(requestType, apiUrl, tempParamMap, headerMap, partList, listener);
    }
}
