/*
 * Provides a process-wide singleton front end that forwards initialization, URL-list lookup,
 * debug-mode and re-authorization calls to an AuthControl obtained with SDK type 3. getInstance
 * must be called first, because the private constructor is the only place mAuthControl is
 * assigned. Each method that forwards to it skips the call when it is null, and getDebugMode then
 * returns 0. init keeps the caller's SdkResult in resultCallback, but AuthControl itself is given
 * the internal authCallback.
 */
package com.unicom.xiaowo;

import android.content.Context;
import android.util.Log;

import com.unicom.xiaowo.inner.core.auth.AuthControl;
import com.unicom.xiaowo.inner.tools.interf.AuthCallback;
import com.unicom.xiaowo.inner.tools.interf.SdkResult;

/**
 * 沃单件IpFlow
 */
public class IpFlow {

    /**
     * Created lazily by getInstance and never reset here, so the Context passed on the first call
     * decides which AuthControl is used.
     */
    private static IpFlow instance;
    static String TAG = "IpFlow";
    private static final String VERSION = "2.0.3_20191021";
    public AuthControl mAuthControl;
    /**
     * Set by init. The callback handed to AuthControl is authCallback, which is built with this
     * instance rather than with the caller's callback.
     */
    SdkResult resultCallback = null;
    private AuthCallback authCallback = new IpFlowAuthCallback(this);

    private IpFlow(Context context) {
        
        Log.d(TAG, "IcSys construct");
        // The application context is passed rather than the caller's, so the long-lived singleton
        // keeps no reference to an Activity. Type 3 is also the type getUrlList sends.
        mAuthControl = AuthControl.getInstance(context.getApplicationContext(), 3);
    }

    private void refreshStatus(boolean isAutoUpdate) {
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys refreshStatus");

        }
    }

    /**
     * synchronized, so concurrent first calls build exactly one instance. Later calls ignore their
     * Context argument.
     */
    public static synchronized IpFlow getInstance(Context context) {
        if (instance == null)
            instance = new IpFlow(context);
        return instance;
    }

    public int getDebugMode(Context context) {
        int debugMode = 0;
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys getDebugMode");
            context = context.getApplicationContext();
            debugMode = mAuthControl.getDebugMode(context);
        }
        return debugMode;
    }

    public void getUrlList(Context context, String appId, String appKey,
            String appSecret, SdkResult callback) {
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys getUrlList");
            // The caller's callback goes straight to AuthControl here, unlike init, which
            // substitutes authCallback.
            this.mAuthControl.getUrlList(context, 3, appId, appKey, appSecret,
                    callback);
        }
    }

    public String getVersion() {      
        return VERSION;
    }

    public void init(String appId, String appKey, String appSecret,
            SdkResult callback) {
        resultCallback = callback;        
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys init");
            // AuthControl receives authCallback, not the caller's callback, together with a null
            // context and an empty string argument.
            this.mAuthControl.init(null, appId, appKey, appSecret,
                    "", false, authCallback);
        }
    }

    public void reAuthWithOrderType(Context context, int orderType, int result,
            String phoneNumber, String key) {
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys refreshStatus");
            mAuthControl.reAuthWithOrderType(context, orderType, result, phoneNumber, key);
        }
    }

    public void setDebugMode(Context context, int debugMode) {
        
        if (mAuthControl != null) {
            Log.d(TAG, "IcSys setDebugMode");
            mAuthControl.setDebugMode(context.getApplicationContext(), debugMode);
        }
    }


}
