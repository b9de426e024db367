// Stand-in for the Alimama TUnion (Taobao affiliate) SDK (com.alimama.tunion.sdk): Taobao sign-in
// and trade pages are not rebuilt here; the trade service's calls and web view hooks.
package com.alimama.tunion.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.alimama.tunion.sdk.pages.TUnionJumpURLPage;
import com.alimama.tunion.sdk.pages.TUnionTradeDetailPage;

import java.util.Map;

public interface ITUnionTradeService {
    void show(Activity activity, boolean navigation, WebView webView, TUnionJumpURLPage page,
              Map<String, String> exParams, String backUrl, TUnionTradeServiceCallBack callback);

    void show(Activity activity, boolean navigation, WebView webView, TUnionTradeDetailPage page,
              Map<String, String> exParams, String backUrl, TUnionTradeServiceCallBack callback);

    boolean shouldOverrideUrlLoading(WebView webView, String url);

    boolean isLoginUrl(String url);

    boolean isLogoutUrl(String url);

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result);
}
