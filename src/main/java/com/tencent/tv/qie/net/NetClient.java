/*
 * Builds Retrofit calls for one base URL and runs them with RxJava. The request type picks an
 * ApiService call, the response body is parsed on an io thread into the listener's generic type,
 * and the result is delivered on the main thread to an HttpResultListener. NetClientHelper
 * instances created here collect parameters and then call request. Errors become a code and
 * message taken from the old JSON envelope, an HTTP error body, or ERROR_CODE_DEFAULT. All
 * instances share one static OkHttpClient, and zip fires one listener's complete after several
 * others finish.
 */
package com.tencent.tv.qie.net;

import log.AppLog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.net.okhttp.HttpInterceptor;
import com.tencent.tv.qie.net.okhttp.HttpLoggingInterceptor;
import com.tencent.tv.qie.net.retrofit.ApiService;
import com.tencent.tv.qie.net.retrofit.CustomConverterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class NetClient {
    /**
     * Code reported to failure when the error carries no parsable code of its own.
     */
    public static final int ERROR_CODE_DEFAULT = -111111;
    protected String baseUrl = "";
    /**
     * Read only when the shared client is first built; changing it later does not change logging.
     */
    public static boolean HttpLogEnable;
    private static OkHttpClient okHttpCLient;
    /**
     * Used by request when the caller passes no parameter or header map.
     */
    private ArrayMap<String, String> emptyMap = new ArrayMap<>();
    private ArrayMap<String, String> emptyHeaderMap = new ArrayMap<>();
    private ApiService apiService;
    private Retrofit retrofit;

    public NetClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // Each NetClient gets its own Retrofit and ApiService over the shared OkHttpClient;
        // response bodies come back as Observables through the RxJava 2 adapter.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpCLient())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * @param file
     * @return 创建该文件的目录
     */
    public static boolean createOrExistsDir(File file) {
        // Null gives false; an existing path counts only if it is a directory, otherwise mkdirs
        // creates it along with any missing parents.
        return file != null && (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    /**
     * 创建文件，如果已经存在则直接返回
     *
     * @param file
     * @return
     */
    public static boolean createOrExistsFile(File file) {
        if(file == null)
            return false;
        if(file.exists()) {
            return file.isFile();
        }
        // A bare file name has no parent, so getParentFile returns null and the method returns
        // false without creating anything.
        if(!createOrExistsDir(file.getParentFile()))
            return false;
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static OkHttpClient getOkHttpCLient() {
        // Built on first use and then returned to every caller; the HttpInterceptor instance comes
        // first, BODY-level logging is added after it when enabled, and connects time out after 10
        // seconds.
        if(okHttpCLient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(HttpInterceptor.getInstance());
            if(HttpLogEnable) {
                builder.addInterceptor(new HttpLoggingInterceptor("http_info message", HttpLogEnable).setLevel(HttpLoggingInterceptor.Level.BODY));
            }
            okHttpCLient = builder.connectTimeout(10, TimeUnit.SECONDS).build();
        }
        return okHttpCLient;
    }

    public static long getServerTime() {
        // Local clock in milliseconds corrected by the dTime offset that HttpInterceptor holds.
        return System.currentTimeMillis() + HttpInterceptor.dTime;
    }

    public static boolean isConnected(Context context) {
        return Network.isConnected(context);
    }

    private static RequestBody mapToJsonBody(final ArrayMap<String, String> paramMap) {
        // Every value is sent as a JSON string, e.g. {page=2} becomes {"page":"2"}.
        return RequestBody.create(MediaType.parse("Content-Type, application/json"), new JSONObject(paramMap).toString());

    }

    private <T> T parseResponse(final HttpResultListener<T> httpResultListener, final String responseString) throws Exception {
        if(responseString != null) {
            // The target type comes from the listener's generic argument; a String listener
            // receives the raw body untouched, and any other type is read with fastjson.
            Type classOfT = httpResultListener.getType();
            if(String.class.equals(classOfT)) {
                return (T) responseString;
            }
            return JSON.parseObject(responseString, classOfT);
        }
        return null;
    }

    private void writeFile2Disk(ResponseBody responseBody, File file, final HttpResultListener httpResultListener) {
        if(responseBody == null) {
            httpResultListener.onFailure(400, "资源错误！");
            return;
        }
        InputStream in = responseBody.byteStream();
        long total = responseBody.contentLength();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // 写文件
            long count = 0;
            // Copies in 4 KB chunks, reporting progress as a percentage of contentLength, e.g.
            // 4096 of 10000 bytes gives 40; asyncSuccess fires once the byte count equals that
            // length.
            byte[] bytes = new byte[1024 * 4];
            int hasRead = 0;
            while ((hasRead = in.read(bytes)) != -1) {
                fos.write(bytes, 0, hasRead);
                count += hasRead;
                httpResultListener.onProgress((int) (count * 100L / total));
                if(count == total) {
                    httpResultListener.asyncSuccess(file);
                }
            }
        } catch (FileNotFoundException e) {
            httpResultListener.onFailure(401, "未找到文件！");
            e.printStackTrace();
        } catch (IOException e) {
            httpResultListener.onFailure(402, "IO错误！");
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @NonNull
    public NetClientHelper generateNetClientHelper() {
        // A fresh helper per request keeps the parameters, headers and parts of different requests
        // apart.
        return new NetClientHelper(this);
    }

    public NetClientHelper put(String key, String value) {
        NetClientHelper netClientHelper = generateNetClientHelper();
        netClientHelper.put(key, value);
        return netClientHelper;
    }

    /**
     * 按请求类型发起请求，未知类型按 GET 处理
     *
     * @param <T>
     */
    public <T> void request(final String requestType, final String apiUrl, ArrayMap<String, String> tempParamMap, ArrayMap<String, String> headerMap, List<MultipartBody.Part> partList, final HttpResultListener<T> httpResultListener) {
        // Both maps are cleared first, so a Content-Type header added to them by an earlier PUT,
        // PATCH, DELETE or JSON post does not carry into this request.
        emptyMap.clear();
        emptyHeaderMap.clear();
        if(tempParamMap == null) {
            tempParamMap = emptyMap;
        }
        if(headerMap == null) {
            headerMap = emptyHeaderMap;
        }
        Observable<ResponseBody> obj = null;
        // requestType must not be null, since switching on a null String throws
        // NullPointerException; any unknown type falls through to GET.
        switch (requestType) {
            case "POST":
                obj = apiService.executePost(apiUrl, tempParamMap, headerMap);
                break;
            case "GET":
                obj = apiService.executeGet(apiUrl, tempParamMap, headerMap);
                break;
            case "PUT":
                // PUT, DELETE, PATCH and POST_JSON send the parameters as one JSON body instead of
                // as form or query fields.
                headerMap.put("Content-Type", "application/json");
                obj = apiService.executePut(apiUrl, mapToJsonBody(tempParamMap), headerMap);
                break;
            case "DELETE":
                headerMap.put("Content-Type", "application/json");
                obj = apiService.executeDelete(apiUrl, mapToJsonBody(tempParamMap), headerMap);
                break;
            case "PATCH":
                headerMap.put("Content-Type", "application/json");
                obj = apiService.executePATCH(apiUrl, mapToJsonBody(tempParamMap), headerMap);
                break;
            case "POST_JSON":
                headerMap.put("Content-Type", "application/json");
                obj = apiService.executePost(apiUrl, mapToJsonBody(tempParamMap), headerMap);
                break;
            case "POST_CUSTOM":
                headerMap.put("Content-Type", "application/json");
                // The body is the text stored under custom_key, sent as is.
                String json = tempParamMap.get("custom_key");
                RequestBody temp = RequestBody.create(MediaType.parse("Content-Type, application/json"), json);
                obj = apiService.executePost(apiUrl, temp, headerMap);
                break;
            case "DOWNLOAD":
                obj = apiService.download(apiUrl, headerMap);
                break;
            case "UPLOAD":
                obj = apiService.executeUPLOAD(apiUrl, tempParamMap, headerMap, partList);
                break;
            default:
                obj = apiService.executeGet(apiUrl, tempParamMap, headerMap);
                break;
        }
        // The mapping runs on an io thread; its result, or any exception it throws, is delivered
        // to the Observer on the main thread.
        obj.subscribeOn(Schedulers.io()).map(new Function<ResponseBody, T>() {
            @Override
            public T apply(ResponseBody body) throws Exception {
                if(TextUtils.equals(requestType, "DOWNLOAD")) {
                    // helper is set by NetClientHelper.request, whose DOWNLOAD stores the target
                    // file there first; the body is written to that file and the File itself
                    // becomes the result.
                    File file = httpResultListener.helper.downloadFile;
                    NetClient.createOrExistsFile(file);
                    writeFile2Disk(body, file, httpResultListener);
                    return (T) file;
                }
                String responseString = body.string();
                T t = null;
                try {
                    // Only a non-null result reaches asyncSuccess, which runs here on the io
                    // thread before success runs on the main thread.
                    t = parseResponse(httpResultListener, responseString);
                    if(t != null) {
                        httpResultListener.asyncSuccess(t);
                    }
                } catch (Exception e) {
                    // A parse failure on a body that is still a JSON object is passed to onError
                    // as QieOldApiException; a body that is not JSON makes parseObject throw, and
                    // that exception reaches onError as a generic error.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseString);
                    if(jsonObject != null) {                                      // 常用接口
                        throw new QieOldApiException(responseString);
                    }
                }
                if(t == null) {
                    AppLog.log("数据解析出错");
                }
                // RxJava 2 rejects a null result from map, so an unparsable body ends in onError
                // and a failure with ERROR_CODE_DEFAULT.
                return t;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<T>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                int _ErrorCode = ERROR_CODE_DEFAULT;
                String errorMsg = "获取数据异常";
                String resultString = "";
                // Old envelope: data, or msg when data is empty, becomes the message and error
                // becomes the code, e.g. {"error":5,"msg":"busy"} gives failure(5, "busy");
                // without error the code is -11111.
                if(e instanceof QieOldApiException) {                           // 常用接口
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(e.getMessage());
                    if(jsonObject != null) {
                        resultString = jsonObject.getString("data");
                        _ErrorCode = (jsonObject.get("error") != null ? jsonObject.getInteger("error").intValue() : -11111);
                        if(TextUtils.isEmpty(resultString)) {
                            resultString = jsonObject.getString("msg");
                        }
                        errorMsg = resultString;
                    }
                } else if(e instanceof HttpException) {
                    try {
                        HttpException exception = (HttpException) e;
                        // Starts from the HTTP status, then lets a non-empty message and a
                        // non-zero code in the error body override it, e.g. status 400 with
                        // {"code":403,"message":"expired"} posts token_useless and reports
                        // failure(403, "expired").
                        _ErrorCode = exception.code();
                        String errString = exception.response().errorBody().string();
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(errString);
                        if(!TextUtils.isEmpty(jsonObject.getString("message"))) {      // 规范接口，失败提示文本对应字段  message
                            errorMsg = jsonObject.getString("message");
                        }
                        if(jsonObject.containsKey("code") && jsonObject.getIntValue("code") != 0) {    // 规范接口，请求失败错误码
                            _ErrorCode = jsonObject.getIntValue("code");
                        }
                        if(_ErrorCode == 403) {                                       // token 失效
                            LiveEventBus.get("token_useless").post(null);
                        } else if(_ErrorCode == 201) {                                // 错误码为 201 时当作请求成功
                            httpResultListener.success(null);
                            return;
                        }
                    } catch (Exception e1) {
                        // If the error body is missing or not JSON, the code and message set
                        // before the exception are reported.
                        e1.printStackTrace();
                    }
                }
                httpResultListener.failure(_ErrorCode, errorMsg);
            }

            @Override
            public void onNext(T t) {
                httpResultListener.success(t);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // setDisposable registers the listener in its container and makes it cancellable
                // from here on.
                httpResultListener.setDisposable(d);
            }
        });
    }

    public void zip(final HttpResultListener httpResultListener, final HttpResultListener... httpResultListeners) {
        // Counts the onComplete calls it receives as an observer of each listener in
        // httpResultListeners; when the count reaches the array length, the first listener's
        // complete runs. Successes and failures both count because both end in complete, while a
        // cancel does not.
        HttpResultListener temp = new HttpResultListener<Object>() {
            int receiveData = 0;

            @Override
            public void onCancel() {
                super.onCancel();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                receiveData++;
                if(receiveData == httpResultListeners.length) {
                    httpResultListener.complete();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }

            @Override
            public void onSuccess(Object result) {
            }
        };
        for (HttpResultListener httpResultListener1 : httpResultListeners) {
            if(httpResultListener1 != null) {
                httpResultListener1.observe(temp);
            }
        }
    }

    public NetClientHelper put() {
        return generateNetClientHelper();
    }
}
