/*
 * Shows a web page inside the app: the target URL comes from the intent's "url" extra, gets a
 * fresh time_stamp query parameter, and loads in a WebView with JavaScript on and caching off.
 * Every request carries an "app-from" header and an "app-token" header, which holds the user's
 * token only when the user is logged in and the URL's scheme and host match the allowed pattern,
 * and is empty otherwise. Pages can close the activity through a JavaScript object named
 * "control". Download links are handed to another app, and the back button walks the WebView
 * history before leaving the screen.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.user.manager.UserInfoManager;

public class OtherWebActivity extends SoraActivity {
    private AdvancedWebView mWebView;
    private FrameLayout mLinearLayout;

    private ProgressBar mProgressBar;

    private Handler handler = new Handler();

    private static java.util.regex.Pattern pattern = java.util.regex.Pattern.compile("^http[s]*://([^/]*\\.)?(live\\.video-portal\\.example|stream-site\\.example|stream-site-alt\\.example|media-cdn\\.example)$");

    /**
     * Holds the intent URL while the token decision and the first load run, and is then
     * overwritten with the current page URL each time a page finishes.
     */
    private String mUrl;

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing network only raises a toast; the page still loads.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
        }
        setContentView(R.layout.activity_web);
        initWebView();
        // Must run after initWebView, because it adds headers and the bridge to the WebView found
        // there.
        initDate();
    }

    private void initWebView() {
        mWebView = (AdvancedWebView) findViewById(R.id.webview);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mLinearLayout = (FrameLayout) findViewById(R.id.ll_main);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Pages always come from the network, so the headers and the time stamp reach the server
        // on each load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mWebView != null) {
                    // Refreshes the stored URL and the toolbar title from whatever page the
                    // WebView reached, including pages opened by links.
                    mUrl = mWebView.getUrl();
                    setTitle(mWebView.getTitle());
                    setTxtTitle(mWebView.getTitle());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load instead of showing the page.
                handler.cancel();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                WebView.HitTestResult result = view.getHitTestResult();
                // Only when the view reports no hit-test result does this client load the URL
                // itself and consume the navigation; otherwise the default handling applies.
                // Requests are never blocked here.
                if (!TextUtils.isEmpty(String.valueOf(request.getUrl())) && result == null) {
                    String url = String.valueOf(request.getUrl());
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view, url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled and then hidden 350 ms later, so the finished state
                // stays visible for a moment.
                if (newProgress == 100) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, 350);
                } else {
                    // A new load after a hidden bar, for example after a link click, brings the
                    // bar back.
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnRight.setVisibility(View.GONE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The soft keyboard is hidden first so it does not stay on screen after the page
                // goes back or the activity closes.
                if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
                    View v = getWindow().peekDecorView();
                    if (v != null) {
                        InputMethodManager inputManger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputManger.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Closes the screen at once, whatever history the WebView holds.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void initDate() {
        mUrl = getIntent().getStringExtra("url");
        LogUtil.d("OtherWebActivity", "url: " + mUrl);
        // The host check uses the bare intent URL, before the time stamp is added; if the URL is
        // empty or has no scheme or host, the token header is sent empty.
        if (UserInfoManager.Companion.getInstance().hasLogin() && isQieScheem()) {
            mWebView.addHttpHeader("app-token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"));
        } else {
            mWebView.addHttpHeader("app-token", "");
        }
        mWebView.addHttpHeader("app-from", "Android");
        // Pages reach JsRecoInteration through window.control, for example control.closePage().
        mWebView.addJavascriptInterface(new JsRecoInteration(OtherWebActivity.this), "control");

        if (!TextUtils.isEmpty(mUrl)) {
            if (mUrl.indexOf('?') > 0) {
                mUrl += "&time_stamp=" + System.currentTimeMillis();
            } else {
                mUrl += "?time_stamp=" + System.currentTimeMillis();
            }
            mWebView.loadUrl(mUrl);
            JSHookAop.loadUrl(mWebView, mUrl);
        }
    }

    private boolean isQieScheem() {
        if (TextUtils.isEmpty(mUrl)) {
            return false;
        }
        Uri uri = Uri.parse(mUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (pattern.matcher(scheme.toLowerCase(java.util.Locale.ROOT) + "://" + host.toLowerCase(java.util.Locale.ROOT)).matches()) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Once the user has stepped back inside the page, the close icon appears so the whole
            // screen can be left in one tap.
            ivClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("JsRecoInteration");
            mWebView.removeAllViews();
            mWebView.setTag(null);
            // The WebView is taken out of its parent before clearHistory and destroy run; the
            // field is then nulled so later callbacks that check it skip their work.
            if (mLinearLayout != null && mWebView != null) {
                mLinearLayout.removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public class JsRecoInteration {
        private Context mContext;

        private UserInfoManager mUserInfoManager;

        public JsRecoInteration(Context context) {
            this.mContext = context;
            this.mUserInfoManager = UserInfoManager.Companion.getInstance();
        }

        /**
         * 返回app，关闭网页
         */
        @JavascriptInterface
        public void closePage() {
            // Bridge methods run off the main thread, so the finish is posted to the handler
            // created with the activity and runs on the main thread 300 ms later.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    OtherWebActivity.this.finish();
                }
            }, 300);
        }

    }

    public class MyWebViewDownLoadListener implements DownloadListener {

        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {
            // The download URL is not fetched here; an ACTION_VIEW intent passes it to whatever
            // app handles that link.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }


}
