/*
 * Shows a URL from the intent in a plain WebView reached through the "/app/webview" route, with a
 * refresh button. initView configures the WebView and its client first, then initDate loads the
 * URL and sets the title, either from the intent or from the page. The client keeps every link
 * inside this view, except that reaching BASE_URL + "/" ends the activity with RESULT_OK. The
 * change-password success page marks the user state and closes two seconds later. Certificate
 * errors stop the load, and downloads are handed to another app through ACTION_VIEW.
 */
package com.tencent.tv.qie.web;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieNetClient;
import tv.douyu.misc.util.LogUtil;

import tv.douyu.user.manager.UserInfoManager;

@Route(path = "/app/webview")
public class WebActivity extends SoraActivity {
    public static final int TYPE_REGISTER = 0x01;
    public static final int TYPE_FORGET = 0x02;
    private WebView webview;
    private int type;
    /**
     * Created along with the activity, so delayed work posted on it runs on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
    }

    public static Handler getHandler(WebActivity activity) {
        return activity.handler;
    }

    public static WebView getWebView(WebActivity activity) {
        return activity.webview;
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();


        imageRight.setVisibility(View.VISIBLE);
        imageRight.setImageResource(R.drawable.refresh);
        imageRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWebView(WebActivity.this).reload();
            }
        });


    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        webview.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public void initView() {
        super.initView();
        // Order matters: initDate uses the webview field that initWebView assigns.
        initWebView();
        initDate();
    }

    private void initWebView() {
        webview = (WebView) findViewById(R.id.webview);
        webview.setDownloadListener(new MyWebViewDownLoadListener());


        WebSettings settings = webview.getSettings();
        // JavaScript is on and the cache is bypassed, so each load fetches fresh content. Wide
        // viewport with overview mode zooms the page out to fit the screen width.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Exact string match against the success URL. On a match, the user manager is
                // flagged and the activity finishes with RESULT_OK after 2000 ms, so the success
                // page stays visible briefly.
                if (QieNetClient.getIns().getChangePasswordSuccessWebUrl().equals(url)) {
                    UserInfoManager.Companion.getInstance().setChangePasswordSuccess(true);
                    getHandler(WebActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WebActivity.this.setResult(RESULT_OK);
                            WebActivity.this.finish();
                        }
                    }, 2000);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads share this rule: any URL other than BASE_URL + "/" is loaded in
                // this view, and the base URL finishes with RESULT_OK. Returning true in every
                // case stops the system from handling the URL itself.
                String url = String.valueOf(request.getUrl());
                if (!TextUtils.equals(QieNetClient.BASE_URL + "/", url)) {
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view,url);
                    return true;
                }
                WebActivity.this.setResult(RESULT_OK);
                WebActivity.this.finish();

                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Same rule as the request-based overload, for the older string callback.
                if (!TextUtils.equals(QieNetClient.BASE_URL + "/", url)) {
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view,url);
                    return true;
                }
                WebActivity.this.setResult(RESULT_OK);
                WebActivity.this.finish();

                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling aborts the load, so a page with a certificate error is not shown.
                handler.cancel();
            }
        });
    }

    public void initDate() {
        type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        LogUtil.d("cici", "webview url: " + url);
        if (!TextUtils.isEmpty(url) && !url.startsWith("file://")) {
            webview.loadUrl(url);
            JSHookAop.loadUrl(webview,url);
        }


        String title = getIntent().getStringExtra("title");
        // A page-title listener is installed only when no title extra is given. Otherwise the
        // extra is shown and page titles are ignored.
        if (TextUtils.isEmpty(title)) {
            WebChromeClient wvcc = new WebChromeClient() {
                @Override
                public void onReceivedTitle(WebView view, final String title) {
                    super.onReceivedTitle(view, title);

                    // Title updates are posted to the UI thread before they touch the toolbar.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            WebActivity.this.setTitle(title);
                            setTxtTitle(title);
                        }
                    });

                }
            };
            webview.setWebChromeClient(wvcc);
        } else {
            setTitle(title);
            setTxtTitle(title);
        }
    }


    @Override
    public void onBackPressed() {
        // Back steps through web history before leaving the activity.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                long contentLength) {

            // The download URL is opened with ACTION_VIEW so another app handles the file.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }


}
