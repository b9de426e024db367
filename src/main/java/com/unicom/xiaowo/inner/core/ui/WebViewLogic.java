/*
 * Bridges JavaScript in a WebView to the SDK. The page reports an order result either as four
 * separate arguments or as one JSON string, and both forms reach reAuthWithOrderType on the
 * AuthControl for the sdkType given at construction. closePage and refreshTitle are forwarded to
 * the WebViewCallback, which setWebViewCallback must supply before the page calls them.
 */
package com.unicom.xiaowo.inner.core.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.unicom.xiaowo.inner.core.auth.AuthControl;
import com.unicom.xiaowo.inner.tools.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewLogic {
    public static final String RESULT_CODE_SUCCESS = "0";
    public static final String RESULT_CODE_FAIL = "1";

    private WebViewCallback callback;

    private Context context;

    private int sdkType = 1;

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.callback = webViewCallback;
    }

    public WebViewLogic(Context context, int mSdkType) {
        this.context = context;
        sdkType = mSdkType;
    }

    /**
     * @param type
     *            操作类型
     * @param result
     *            结果码
     * @param account
     *            手机号
     * @param orderId
     *            对应操作的标识
     */
    @JavascriptInterface
    public void WOSDKJsCallBack(int type, int result, String account, String orderId) {

        Logger.debug("WebViewLogic", "--111call WOSDKJsCallBack start...type = " + type + " , resCode = "
                        + result + " , phoneNumber = " + account + " , idKey = " + orderId+",mSdkType="+sdkType);

        // The arguments pass through unchanged; only the context and the choice of AuthControl
        // come from this object.
        AuthControl.forSdkType(sdkType).reAuthWithOrderType(context, type, result, account,
                orderId);
    }

    @JavascriptInterface
    public void WOSDKJsCallBack(String params) {

        try {
            // The JSON must hold type, status, phoneNum and orderid, for example
            // {"type":1,"status":0,"phoneNum":"...","orderid":"..."}. Malformed text or a missing
            // key is logged, and nothing is forwarded.
            JSONObject data = new JSONObject(params);

            int type = data.getInt("type");
            int resCode = data.getInt("status");
            String userId = data.getString("phoneNum");
            String orderId = data.getString("orderid");



            Logger.debug("WebViewLogic", "--222call WOSDKJsCallBack start...type = " + type + " , resCode = "
                    + resCode + " , phoneNumber = " + userId + " , idKey = " + orderId+",mSdkType="+sdkType);


            AuthControl.forSdkType(sdkType).reAuthWithOrderType(context, type, resCode,
                    userId, orderId);
        } catch (JSONException e) {
            Logger.error("WebViewLogic", "WOSDKJsCallBack parserJson error " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void closePage(int afterClose) {
        // The afterClose value is not forwarded. callback must be set first, or this call throws a
        // NullPointerException.
        callback.closePage();
    }

    @JavascriptInterface
    public void refreshTitle(int isTitle) {
        // Forwards the page's isTitle value unchanged.
        callback.refreshTitle(isTitle);
    }
}
