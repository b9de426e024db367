/*
 * Shows a web page named by the "url" intent extra, with a toolbar, a load progress bar and a
 * button that opens the feedback screen. onCreate inflates the layout, then initWebView binds
 * views and installs settings and clients, then initDate adds headers, registers the "control"
 * JavaScript bridge and loads the URL. initDate must run after initWebView because it uses
 * mWebView, which initWebView assigns. mUrl is shared state: it comes from the intent, is checked
 * against the host pattern to decide whether the login token is sent, and is replaced by the
 * current page URL whenever a page finishes.
 */
package com.tencent.tv.qie.usercenter.notify.activity;

import android.Manifest;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.user.manager.UserInfoManager;

public class NotifyServiceWebActivity extends SoraActivity {

    public static final int REQUEST_PERMISSON_CAPTURE = 0x03;

    private String mUrl;

    private static Pattern pattern = Pattern.compile("^http[s]*://([a-zA-Z0-9-]+\\.)*(live\\.stream-site\\.example|video-site\\.example|video-alt\\.example|video-cdn\\.example)(:[0-9]+)?([/?#].*)?$");

    private RelativeLayout mLinearLayout;
    private AdvancedWebView mWebView;
    private ProgressBar mProgressBar;
    private ToastUtils mToast;
    private TextView mTvService;
    /**
     * Created while the activity is constructed, so posted tasks run on that thread; the
     * JavaScript bridge uses it to run finish() there rather than on the thread that calls the
     * bridge.
     */
    private Handler handler = new Handler();

    /**
     * Must run after setContentView, because every view is looked up from the inflated layout.
     */
    private void initWebView() {
        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progress_bar);
        mLinearLayout = findViewById(R.id.ll_main);
        mTvService = findViewById(R.id.tv_service);
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        // Pages are always fetched from the network rather than the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The callback can arrive after onDestroy has set mWebView to null.
                if (mWebView != null) {
                    mUrl = mWebView.getUrl();
                    setTitle(mWebView.getTitle());
                    setTxtTitle(mWebView.getTitle());
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling means a page with a certificate error is not loaded at all.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // When the URL text is non-empty and no hit test result is available, the URL is
                // loaded in this same WebView and true is returned so the default handling is
                // skipped; otherwise the superclass decides.
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(String.valueOf(request.getUrl())) && hitTestResult == null) {
                    String temp = String.valueOf(request.getUrl());
                    view.loadUrl(temp);
                    // Each loadUrl in this class is paired with this call, which passes the same
                    // view and URL to the analytics SDK's JS bridge helper.
                    JSHookAop.loadUrl(view, temp);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled and then hidden 350 ms later. Below 100 it is shown
                // again if an earlier page hid it, so each new load shows its progress.
                if (newProgress == 100) {
                    getProgressBar(NotifyServiceWebActivity.this).setProgress(newProgress);//设置到100的时候让进度条消失
                    getProgressBar(NotifyServiceWebActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getProgressBar(NotifyServiceWebActivity.this).setVisibility(View.GONE);//动画结束后让进度条消失
                        }
                    }, 350);

                } else {
                    if (getProgressBar(NotifyServiceWebActivity.this).getVisibility() == View.GONE) {
                        getProgressBar(NotifyServiceWebActivity.this).setVisibility(View.VISIBLE);
                    }
                    getProgressBar(NotifyServiceWebActivity.this).setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        mTvService.setOnClickListener(v -> {
            gotoFeedBack();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Precondition: mUrl must be non-null, since the matcher cannot take null; initDate checks for
     * emptiness first and relies on && short-circuiting to skip this call.
     */
    private boolean isQieScheem() {
        if (pattern.matcher(mUrl).matches()) {
            return true;
        }
        return false;
    }

    //意见反馈
    public void gotoFeedBack() {
        // Repeated quick taps return early, so the feedback screen is not opened twice.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        MobclickAgent.onEvent(this, "mine_messenge_csr_contact_click");
        boolean isCameraPermissonGranted = XXPermissions.isGranted(this, Manifest.permission.CAMERA);
        // Feedback opens straight away only if the camera permission is already granted. Otherwise
        // a permission dialog is shown, and feedback opens only when isAll reports that every
        // requested permission was granted.
        if (isCameraPermissonGranted) {
            FeedbackAPI.openFeedbackActivity();
        } else {
            UtilsKt.showPermissionDialog(this, "\u60a8\u6b63\u5728\u62cd\u6444\u5934\u50cf\u7167\u7247\uff0c\u9700\u8981\u4f7f\u7528\u5230\u60a8\u7684\u201c\u76f8\u673a\u201d\u6743\u9650\uff0c\u5982\u679c\u60a8\u8981\u4fdd\u5b58\u7167\u7247\u5230\u672c\u673a\u8fd8\u9700\u8981\u60a8\u7684\u201c\u5b58\u50a8\u201d\u8bbf\u95ee\u6743\u9650", Manifest.permission.CAMERA, null, (permissions, isAll) -> {
                if (isAll) {
                    FeedbackAPI.openFeedbackActivity();
                }
            });
        }
    }

    public class JsRecoInteration {

        private Context mContext;

        private UserInfoManager mUserInfoManager;

        public JsRecoInteration(Context context) {
            mContext = context;
            mUserInfoManager = UserInfoManager.Companion.getInstance();
        }

        @JavascriptInterface
        public void closePage() {
            // The page is closed through the activity's handler after 300 ms rather than directly
            // from the bridge call.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 300);
        }
    }

    /**
     * Headers are added before loadUrl so they apply to the first request. The login token is sent
     * only when the user is logged in, the URL is non-empty and it matches the host pattern; in
     * every other case an empty "app-token" is sent.
     */
    public void initDate() {
        mToast = ToastUtils.getInstance();
        mUrl = getIntent().getStringExtra("url");
        LogUtil.d("OtherWebActivity", "url: " + mUrl);
        AdvancedWebView webview = mWebView;
        if (UserInfoManager.Companion.getInstance().hasLogin() && !TextUtils.isEmpty(mUrl) && isQieScheem()) {
            mWebView.addHttpHeader("app-token", UserInfoManager.Companion.getInstance().getUserInfoElemS("token"));
        } else {
            mWebView.addHttpHeader("app-token", "");
        }
        mWebView.addHttpHeader("app-from", "Android");

        mWebView.addJavascriptInterface(new JsRecoInteration(this), "control");
        if (!TextUtils.isEmpty(this.mUrl)) {
            int index = mUrl.indexOf('?');
            if (index > 0) {
                mUrl = mUrl + "&time_stamp=" + System.currentTimeMillis();
            } else {
                mUrl = mUrl + "?time_stamp=" + System.currentTimeMillis();
            }

            // webview is the same object as mWebView, taken before the headers were added.
            webview.loadUrl(mUrl);
            JSHookAop.loadUrl(webview, mUrl);
        }
    }

    /**
     * Downloads are not handled inside the WebView; the URL is handed to whichever app answers
     * ACTION_VIEW for it.
     */
    public class MyWebViewDownLoadListener implements DownloadListener {

        /**
         * Private, so only the enclosing activity creates it, inside initWebView.
         */
        private MyWebViewDownLoadListener() {
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history. Once the user has gone deeper than the first
        // page, the close icon is shown so they can leave in one tap; at the first page, back
        // leaves the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            ivClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
        }
        setContentView(R.layout.activity_notify_service);
        initWebView();
        initDate();
    }

    @Override
    public void onDestroy() {
        // Setting mWebView to null afterwards makes late callbacks such as onPageFinished skip
        // their work. The view is removed from its parent before destroy() is called.
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeJavascriptInterface("JsRecoInteration");
            mWebView.removeAllViews();
            mWebView.setTag(null);
            mLinearLayout.removeView(mWebView);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        btnRight.setVisibility(View.GONE);
        // The soft keyboard is hidden before navigating back, so it does not stay on screen over
        // the previous page or activity.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
                    View view = getWindow().peekDecorView();
                    if (view != null) {
                        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
                NotifyServiceWebActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike the back button, the close icon finishes the activity at once, whatever history
        // the WebView holds.
        ivClose.setOnClickListener(v -> {
            NotifyServiceWebActivity.this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * These static accessors expose private state to callers holding the activity; the chrome
     * client reads the progress bar through getProgressBar.
     */
    public static Handler getHandler(NotifyServiceWebActivity activity) {
        return activity.handler;
    }

    public static ProgressBar getProgressBar(NotifyServiceWebActivity activity) {
        return activity.mProgressBar;
    }

    public static AdvancedWebView getWebView(NotifyServiceWebActivity activity) {
        return activity.mWebView;
    }

    public static void setUrl(NotifyServiceWebActivity activity, String url) {
        activity.mUrl = url;
    }

}
