// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here: a jump page opens its url in the given web view, a trade
// detail page and sign-in fail, and no url is taken over from the web view.
package com.alimama.tunion.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.alimama.tunion.sdk.pages.TUnionJumpURLPage;
import com.alimama.tunion.sdk.pages.TUnionTradeDetailPage;

import java.util.Map;

public final class TUnionSDKFactory {
    static final int ERR_UNAVAILABLE = -1;
    private static final TUnionSDKFactory SDK = new TUnionSDKFactory();

    private final ITUnionTradeService tradeService = new TradeService();
    private final ITUnionLoginService loginService = new LoginService();

    private TUnionSDKFactory() {
    }

    public static TUnionSDKFactory getTUnionSDK() {
        return SDK;
    }

    /** The service of the given type, or null when the SDK has none of that type. */
    public <T> T getService(Class<T> type) {
        if (type.isInstance(tradeService)) {
            return type.cast(tradeService);
        }
        if (type.isInstance(loginService)) {
            return type.cast(loginService);
        }
        return null;
    }

    private static final class TradeService implements ITUnionTradeService {
        @Override
        public void show(Activity activity, boolean navigation, WebView webView, TUnionJumpURLPage page,
                         Map<String, String> exParams, String backUrl, TUnionTradeServiceCallBack callback) {
            webView.loadUrl(page.getPageUrl());
            if (callback != null) {
                callback.onShowSuccess(0);
            }
        }

        @Override
        public void show(Activity activity, boolean navigation, WebView webView, TUnionTradeDetailPage page,
                         Map<String, String> exParams, String backUrl, TUnionTradeServiceCallBack callback) {
            if (callback != null) {
                callback.onFailure(ERR_UNAVAILABLE, "Taobao trade pages are not available");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            return false;
        }

        @Override
        public boolean isLoginUrl(String url) {
            return false;
        }

        @Override
        public boolean isLogoutUrl(String url) {
            return false;
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
            return false;
        }
    }

    private static final class LoginService implements ITUnionLoginService {
        @Override
        public void showLogin(Activity activity, TUnionLoginCallback callback) {
            if (callback != null) {
                callback.onFailure(ERR_UNAVAILABLE, "Taobao sign-in is not available");
            }
        }

        /** Nobody is ever signed in, so signing out always succeeds. */
        @Override
        public void logout(Activity activity, TUnionLogoutCallback callback) {
            if (callback != null) {
                callback.onSuccess();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
