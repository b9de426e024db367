package com.hihonor.appmarketjointsdk.sdk;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;
import com.hihonor.appmarketjointsdk.bean.ApiRequest;
import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.cons.BizTypeCode;

import s49gmc.s49gmc.s49gmc.shngc.s_c_620hnr;
import s49gmc.s49gmc.s49gmc.shngc.s_c_gcgchn;

/**
 * Keep: Some methods and classes need to be prevented from shrinking, obfuscation, optimization
 * <p>
 * AMJointSdk 荣耀SDK 入口类
 * initParams：SDK初始参数
 * initCallback：SDK初始化结果回调
 */
@Keep
public class AMJointSdk {

    /**
     * Both fields stay null until init runs. Each later init call overwrites them, and nothing
     * shown here clears them.
     */
    public static AppParams initParams;

    public static APICallback initCallback;

    /**
     * init
     * @param appParams appParams
     * @param apiCallback apiCallback
     */
    public static void init(AppParams appParams, APICallback apiCallback){
        // Stored before delegating, so these statics already hold the new values while
        // s_c_620hnr.a runs.
        initParams = appParams;
        initCallback = apiCallback;
        s_c_620hnr.a(appParams, apiCallback);
    }

    /**
     * do account login
     * @param apiCallback apiCallback
     */
    public static void doLogin(final APICallback apiCallback){

        // A new request carrying only the business type is made on every call. The callback is
        // passed alongside it and is not stored here.
        ApiRequest apiRequest = new ApiRequest(BizTypeCode.TYPE_LOGIN);
        s_c_gcgchn.a(apiRequest, apiCallback);
    }

    /**
     * doAccountAuthCancel
     * @param apiCallback apiCallback
     */
    public static void doAccountAuthCancel(final APICallback apiCallback){

        // Takes the same dispatch path as doLogin, using TYPE_LOGIN_AUTH_CANCEL (5102).
        ApiRequest apiRequest = new ApiRequest(BizTypeCode.TYPE_LOGIN_AUTH_CANCEL);
        s_c_gcgchn.a(apiRequest, apiCallback);
    }

    /**
     * doAccountInfo
     * @param apiCallback apiCallback
     */
    public static void doAccountInfo(final APICallback apiCallback){

        // Takes the same dispatch path as doLogin, using TYPE_GET_ACCOUNT_INFO (5103).
        ApiRequest apiRequest = new ApiRequest(BizTypeCode.TYPE_GET_ACCOUNT_INFO);
        s_c_gcgchn.a(apiRequest, apiCallback);
    }

    /**
     * isLogin
     * @param apiCallback apiCallback
     */
    public static void isLogin(final APICallback apiCallback){

        // Takes the same dispatch path as doLogin, using TYPE_IS_LOGIN (5104).
        ApiRequest apiRequest = new ApiRequest(BizTypeCode.TYPE_IS_LOGIN);
        s_c_gcgchn.a(apiRequest, apiCallback);
    }

    private static void doLoginOut(final APICallback apiCallback){

        ApiRequest apiRequest = new ApiRequest(BizTypeCode.TYPE_LOGIN_OUT);
        s_c_gcgchn.a(apiRequest, apiCallback);
    }
}
