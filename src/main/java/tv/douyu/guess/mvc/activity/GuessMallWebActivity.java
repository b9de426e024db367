/*
 * Shows a mall web page in an embedded WebView and gives the page's JavaScript a small bridge back
 * into the app. The static jump methods start the activity with the mall URL as the "url" extra,
 * unless the call to LoginActivity.jump returns true. initView binds the views, sets request
 * headers, registers the bridge, loads the URL with a timestamp parameter added, and then installs
 * the WebView settings and clients. The clients keep currentUrl in step with the page being
 * loaded. isQieUrl matches currentUrl against a host pattern, so the token header and checkLogin
 * depend on which page is current at the time.
 */
package tv.douyu.guess.mvc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.litesuits.android.async.AsyncExecutor;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.QieActivityManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.control.api.APIHelper;
import tv.douyu.login.activity.LoginActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 乐答商城
 */
public class GuessMallWebActivity extends BaseBackActivity {

    @BindView(com.torvevia.task.R.id.webview)
    AdvancedWebView mWebview;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.ll_main)
    FrameLayout mLlMain;

    /**
     * Starts as the "url" extra, gets a timestamp parameter added, and is then overwritten by
     * onPageStarted and onPageFinished; isQieUrl reads it, so the host check follows navigation.
     */
    private String currentUrl;
    private String pageTitle;


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only shows a toast; the layout is still set and the page load is still attempted while
        // offline.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(com.torvevia.task.R.string.webview_network_disconnenct);
        }
        setContentView(R.layout.activity_web);

    }

    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebview != null && mWebview.canGoBack()) {
                    mWebview.goBack();
                } else {
                    finish();
                }
            }
        });

        currentUrl = getIntent().getStringExtra("url");
        // The token is sent only when the user is logged in and the starting URL matches the host
        // pattern; every other case sends an empty header. The empty check comes first because
        // Pattern.matcher throws on a null input.
        if (UserInfoManger.getInstance().hasLogin() && !TextUtils.isEmpty(currentUrl) && isQieUrl()) {
            mWebview.addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"));
        } else {
            mWebview.addHttpHeader("app-token", "");
        }
        mWebview.addHttpHeader("app-from", "Android");
        // Page scripts reach JsRecoInteration as the global object "control".
        mWebview.addJavascriptInterface(new JsRecoInteration(this), "control");

        if (!TextUtils.isEmpty(currentUrl)) {
            if (currentUrl.indexOf('?') > 0) {
                currentUrl = currentUrl + "&time_stamp=" + System.currentTimeMillis();
            } else {
                currentUrl = currentUrl + "?time_stamp=" + System.currentTimeMillis();
            }
            mWebview.loadUrl(currentUrl);
        }
        // Runs after loadUrl has already been issued in this same call.
        configureWebView();
    }


    /**
     * 配置WebView
     */
    private void configureWebView() {
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Wide viewport together with overview mode fits the page to the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setJavaScriptEnabled(true);//允许JavaScript执行
        //禁止缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        mWebview.setWebViewClient(new WebViewClient() {

            @SuppressLint("NewApi")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String urlss) {

                boolean bool = false;
                // When the hit test result is null and the URL is non-empty, the URL is loaded in
                // this view and handled here. Otherwise the default result lets the WebView
                // navigate on its own.
                WebView.HitTestResult mHitTestResult = view.getHitTestResult();
                if (!TextUtils.isEmpty(urlss) && mHitTestResult == null) {
                    view.loadUrl(urlss);
                    bool = true;
                } else {
                    bool = super.shouldOverrideUrlLoading(view, urlss);
                }

                return bool;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                // Takes the URL and title from the WebView itself rather than from the callback
                // argument.
                currentUrl = mWebview.getUrl();
                pageTitle = mWebview.getTitle();
            }

            @Override
            public void onPageStarted(WebView view, String url,
                                      Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // Updating currentUrl here lets checkLogin judge the page that is now loading.
                currentUrl = url;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Every certificate error cancels the load; there is no way to proceed past it.
                handler.cancel();
            }

        });

        mWebview.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int progress) {
                // At 100 the bar is filled and then hidden 350 ms later. Any lower value shows the
                // bar again if it was hidden and moves it.
                if (progress == 100) {
                    mProgressBar.setProgress(progress);
                    mProgressBar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    }, 350);

                } else {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(progress);
                }

                super.onProgressChanged(view, progress);
            }

        });

    }


    private boolean isQieUrl() {
        Pattern pattern = Pattern.compile("^http[s]*://([^/?#\\\\]*\\.)?(live\\.portal\\.example|site\\.example|site-alt\\.example|sitecdn\\.example)(:\\d+)?([/?#].*)?$");
        Matcher matcher = pattern.matcher(currentUrl);
        return matcher.matches();
    }

    public static boolean jump() {
        // A null type makes jump(String) use the default "乐答商城" label.
        return jump(null);
    }

    public static boolean jump(String type) {
        // An empty or null type falls back to "乐答商城". The activity is started only when this call
        // returns false, and the method returns the opposite of it.
        boolean isLogin = LoginActivity.jump(TextUtils.isEmpty(type) ? "乐答商城" : type);
        if (!isLogin) {
            Intent intent = new Intent();
            intent.putExtra("url", APIHelper.GUESS_MALL_URL);
            QieActivityManager.startAct(intent, GuessMallWebActivity.class);
        }
        return !isLogin;
    }

    /**
     * JS交互类
     */
    public class JsRecoInteration {

        private Context context;
        /**
         * Captured once at construction and reused by every checkLogin call.
         */
        private UserInfoManger userInfoManager;

        public JsRecoInteration(Context cn) {
            context = cn;
            userInfoManager = UserInfoManger.getInstance();
        }


        @JavascriptInterface
        public String checkLogin() {
            // Returns an empty string for pages outside the host pattern. Otherwise it returns
            // {"isLogin":false}, or {"isLogin":true,"token":...} for a logged-in user. A
            // JSONException still returns whatever was put before it.
            if (!isQieUrl()) {
                return "";
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("isLogin", userInfoManager.hasLogin());
                if (userInfoManager.hasLogin()) {
                    jsonObject.put("token", userInfoManager.getUserInfoElemS("token"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtil.d("checkLogin", jsonObject.toString());
            return jsonObject.toString();
        }

        /**
         * 打开充值中心
         */
        @JavascriptInterface
        public void gotoGuessCoinExchange() {
            // intent_type 1 and the source label are read by PayCenterActivity.
            Intent intent = new Intent()
                    .putExtra("intent_type", 1)
                    .putExtra("entranceSource", "乐答商城");
            PayCenterActivity.Companion.jump(null, intent);
        }

        @JavascriptInterface
        public void getWebTitle(final String title) {
            // Bridge methods run off the UI thread, so the title change is posted to the title
            // view.
            txtTitle.post(new Runnable() {
                @Override
                public void run() {
                    txtTitle.setText(title);
                }
            });
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closePage() {
            //延迟关闭页面
            AsyncExecutor.handler.postDelayed(new Runnable() {
                // Finishes the activity 300 ms after the page asks for it.
                @Override
                public void run() {
                    GuessMallWebActivity.this.finish();
                }
            }, 300);
        }
    }


}
