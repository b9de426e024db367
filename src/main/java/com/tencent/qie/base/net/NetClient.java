/*
 * Builds Retrofit requests on one shared ApiService and routes each response through an
 * HttpResultListener. Parameters are gathered in a NetClientHelper, and GET or POST sends them at
 * once through request. The body is parsed on an io thread, where asyncSuccess fires, and success,
 * failure and complete are then delivered on the Android main thread. zip watches several
 * already-started helpers and fires one combined completion when all of them have completed.
 */
package com.tencent.qie.base.net;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tencent.qie.base.net.okhttp.HttpClient;
import com.tencent.qie.base.net.retrofit.ApiService;
import com.tencent.tv.qie.net.retrofit.CustomConverterFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * httpclient
 */
public class NetClient {
    /**
     * Code passed to failure for errors raised locally, such as network exceptions or an empty
     * parse result, rather than a code sent by the server.
     */
    public static final int ERROR_CODE_DEFAULT = -111111;
    private ApiService apiService;
    protected String baseUrl = "";
    private Retrofit retrofit;

    public NetClient(String baseUrl) {
        this.baseUrl = baseUrl;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(HttpClient.INSTANCE.getHttpClient())
                .addConverterFactory(CustomConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        this.apiService = retrofit.create(ApiService.class);
    }

    /**
     * Starts a fresh helper on every call, so parameters never carry over between requests built
     * from this client.
     */
    public NetClientHelper put(String key, String value) {
        NetClientHelper helper = new NetClientHelper();
        helper.put(key, value);
        return helper;
    }

    public NetClientHelper put() {
        return new NetClientHelper();
    }


    public class NetClientHelper {
        HttpResultListener<?> listener;

        ArrayMap<String, String> tempParamMap;

        public NetClientHelper() {
            tempParamMap = new ArrayMap<>();
        }

        public NetClientHelper put(String key, String value) {
            if (null == tempParamMap) {
                tempParamMap = new ArrayMap<>();
            }
            tempParamMap.put(key, value);
            return this;
        }

        /**
         * Sends right away with the parameters collected so far, then records the listener, which
         * zip reads; zip must therefore come after GET or POST on each helper.
         */
        public NetClientHelper GET(String url, HttpResultListener<?> httpResultListener) {
            request("GET", url, tempParamMap, httpResultListener);
            this.listener = httpResultListener;
            return this;
        }

        public NetClientHelper POST(String url, HttpResultListener<?> httpResultListener) {
            request("POST", url, tempParamMap, httpResultListener);
            this.listener = httpResultListener;
            return this;
        }

    }

    /**
     * Counts onComplete calls from all helper listeners and calls httpResultListener.complete once
     * the count reaches helpers.length. With three helpers the count goes 1, 2, 3, and only the
     * third completion fires it. Failures and cancels are also forwarded to the internal listener
     * but do not advance the count.
     */
    public void zip(final HttpResultListener httpResultListener, NetClientHelper... helpers) {
        HttpResultListener completionListener = new HttpResultListener<Object>(null) {

            int receiveData = 0;

            @Override
            protected void onSuccess(Object data) {
                super.onSuccess(data);
            }

            @Override
            protected void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

            @Override
            protected void onCancel() {
                super.onCancel();
            }

            @Override
            protected void onComplete() {
                super.onComplete();
                receiveData++;
                if (receiveData == helpers.length) {
                    httpResultListener.complete();
                }
            }
        };
        for (NetClientHelper helper : helpers) {
            helper.listener.observe(completionListener);
        }
    }

    public <T> void request(String method, String url, ArrayMap paramsMap, final HttpResultListener<T> httpResultListener) {
        // A null or empty method falls back to GET, and upper-casing lets "post" match the POST
        // case.
        if (TextUtils.isEmpty(method)) {
            method = "GET";
        }
        Observable<ResponseBody> observable = null;
        method = method.toUpperCase();
        switch (method) {
            case "GET":
                observable = apiService.executeGet(url, paramsMap);
                break;
            case "POST":
                observable = apiService.executePost(url, paramsMap);
                break;
        }
        observable
                .subscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, T>() {
                    @Override
                    public T apply(ResponseBody responseBody) throws Exception {
                        // Runs on the io scheduler. A null parse result is turned into an
                        // exception so that it reaches onError and becomes failure with
                        // ERROR_CODE_DEFAULT instead of a null success.
                        T response = parseResponse(httpResultListener, responseBody);
                        if (null == response) {
                            throw new Exception("返回结果为空");
                        }
                        // The worker-thread callback fires here, before observeOn switches
                        // threads, so onAsyncSuccess always precedes onSuccess for the same
                        // response.
                        httpResultListener.asyncSuccess(response);
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Storing the disposable also registers the listener in its shared list;
                        // complete or cancel later removes it from that list.
                        httpResultListener.setDisposable(d);
                    }

                    @Override
                    public void onNext(T result) {
                        httpResultListener.success(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception message becomes the error text, and a null message is
                        // passed on as null.
                        String errorMsg = null != e ? e.getMessage() : "";
                        httpResultListener.failure(ERROR_CODE_DEFAULT, errorMsg);
                    }

                    @Override
                    public void onComplete() {
                        httpResultListener.complete();
                    }
                });
    }

    private <T> T parseResponse(HttpResultListener<T> httpResultListener, ResponseBody responseBody) throws Exception {
        T response = null;
        if (null != responseBody) {
            // Reads the whole body as text. A listener typed String gets that text unchanged; for
            // any other type fastjson parses it into the listener's type, so a listener of Foo
            // gets a Foo object.
            String temp = responseBody.string();
            response = (T) temp;
            if (!String.class.equals(httpResultListener.getType())) {
                response = JSON.parseObject(temp, httpResultListener.getType());
            }
        }
        return response;
    }


}
