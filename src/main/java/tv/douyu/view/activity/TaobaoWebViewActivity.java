/*
 * Shows a goods detail page or a given URL in a WebView through the TUnion SDK trade service, and
 * loads the URL directly when that service is absent. getBundleExtras fills goodsId and itemUrl,
 * and initLogic, which the refresh button also runs, picks the path. The WebViewClient and
 * WebChromeClient pass page events, URL loads and JS prompts to the SDK first, and turn login and
 * logout URLs into SDK login and logout calls. A static last-logout time lets a login URL that
 * comes soon after a logout load as is. onDestroy detaches the client from the activity and tears
 * the WebView down, and the static isJumpTaoBao sends URLs on two fixed domains into this
 * activity.
 */
package tv.douyu.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alimama.tunion.sdk.ITUnionLoginService;
import com.alimama.tunion.sdk.ITUnionTradeService;
import com.alimama.tunion.sdk.TUnionLoginCallback;
import com.alimama.tunion.sdk.TUnionLogoutCallback;
import com.alimama.tunion.sdk.TUnionSDKFactory;
import com.alimama.tunion.sdk.TUnionTradeServiceCallBack;
import com.alimama.tunion.sdk.pages.TUnionJumpURLPage;
import com.alimama.tunion.sdk.pages.TUnionTradeDetailPage;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;

import java.lang.reflect.Field;
import java.util.Locale;

import tv.douyu.base.util.ToastUtils;

/**
 * 浏览器的Demo
 */

public class TaobaoWebViewActivity extends SoraActivity {

    public static final String TAG = "WebViewDemoActivity";
    /**
     * Window in milliseconds, 10 * 1000 = 10 s, after a logout during which a login URL loads in
     * the WebView instead of opening the SDK login.
     */
    private static final long MAX_LOGOUT_INTERVAL = 10 * 1000;
    // 最近一次登出时间
    private static long lastLogoutTime = 0L;
    /**
     * Set in initView; onBackPressed, initLogic and the SDK calls all use it, so initView must run
     * before them.
     */
    private WebView webView;
    //是否开启导航。
    boolean isNavigationEnabled = false;
    /**
     * Both start empty, but getBundleExtras overwrites them with getString results, which are null
     * for a missing extra; initLogic's TextUtils.isEmpty treats null and empty alike.
     */
    private String goodsId = "";
    private String itemUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold demo_webview and rootLayout, which initView and onDestroy look up.
        setContentView(R.layout.activity_webview_taobao);
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    protected void initView() {
        webView = ((WebView) findViewById(R.id.demo_webview));

        WebSettings webSettings = webView.getSettings();
        //是否显示默认的缩放控制器。默认为true。
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);


        //开启webview缓存
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // The app cache lives in the app's private "cache" directory and is capped above at 8 *
        // 1024 * 1024 bytes = 8 MiB.
        String cachePath = webView.getContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webSettings.setAppCachePath(cachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 不支持记住密码
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);

        // 重要的两步:1.允许JS，2.设置ExampleWebViewClient,使能够监控URL的变化
        webSettings.setJavaScriptEnabled(true);
        // Kept in the webViewClient field so onDestroy can clear the client's activity reference;
        // the client class is static and reaches the activity only through that reference.
        webViewClient = new ExampleWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ExampleWebChromeClient());

        /**
         * Android和js交互操作。
         */
        webView.addJavascriptInterface(new JsRecoInteration(), "control");


        //下载监听
        webView.setDownloadListener(new MyWebViewDownLoadListener());


        // The refresh button reruns initLogic, which shows the detail page or the start URL again
        // rather than reloading whatever page is current.
        imageRight.setVisibility(View.VISIBLE);
        imageRight.setImageResource(R.drawable.black_refresh);
        imageRight.setOnClickListener( v -> initLogic() );

        // 防止WebView中的searchBoxJavaBridge_被利用，导致远程代码被执行漏洞，建议如下处理：
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Runs only on API 11 to 16 (above 10, below 17); removeJavascriptInterface needs API
            // 11, which is why the helper carries TargetApi.
            removeSearchBoxBridge();
        }

    }

    /**
     * The annotation only silences the API-level lint check, so every caller must do its own
     * version check as initView does.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxBridge() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initLogic() {
        // Null or empty url means detail mode keyed by goodsId; a non-empty url wins even when
        // goods_id was also passed.
        if (TextUtils.isEmpty(itemUrl)) {
            showTradeDetail(goodsId);
        } else {
            openUrl(itemUrl);
        }


    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // With the activity reference null, shouldOverrideUrlLoading skips the SDK override and
        // onPageFinished skips the SDK hook for any callbacks that arrive after destruction.
        if (webViewClient != null) {
            webViewClient.setActivity(null);
            webViewClient = null;
        }
        releaseAllWebViewCallback();

        if (webView != null) {
            webView.clearCache(true);
            webView.setWebViewClient(null);
            webView.setDownloadListener(null);
            // The WebView is taken out of rootLayout before destroy; the cast needs rootLayout to
            // be a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }

    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // The bundle must be non-null; a missing key yields null.
        goodsId = bundle.getString("goods_id");
        itemUrl = bundle.getString("url");
    }

    /*
    避免WebView内存泄漏
     */
    public void releaseAllWebViewCallback() {
        // Below API 16 the field is reached by walking WebView.mWebViewCore's type, then
        // mBrowserFrame's type, to the static sConfigCallback. Every lookup failure is caught and
        // ignored, so on builds without these fields the method does nothing.
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field field = WebView.class.getDeclaredField("mWebViewCore");
                field = field.getType().getDeclaredField("mBrowserFrame");
                field = field.getType().getDeclaredField("sConfigCallback");
                field.setAccessible(true);
                // A null receiver is allowed because sConfigCallback is static; the write sets it
                // to null.
                field.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                // From API 16 the field is looked up directly on BrowserFrame;
                // ClassNotFoundException is caught when that class does not exist.
                Field sConfigCallback = Class.forName("android.webkit.BrowserFrame").getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }

    }

    /**
     * Shows the detail page for item id pid inside webView. If the SDK returns no trade service
     * nothing is shown, and the result is only logged by TradeServiceCallBack.
     */
    private void showTradeDetail(String pid) {
        ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
        if (tradeService != null) {
            TUnionTradeDetailPage tradeDetailPage = new TUnionTradeDetailPage();
            tradeDetailPage.itemId = pid;
            tradeService.show(this,
                    isNavigationEnabled,
                    webView,
                    tradeDetailPage,
                    null,
                    "",
                    new TradeServiceCallBack());
        }
    }

    private void openUrl(String url) {
        ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
        if (tradeService == null) {
            if (!url.startsWith("file://")) {
                webView.loadUrl(url);
            }
        } else {
            // With the SDK the URL is wrapped in a jump page and shown through the same trade
            // service as the detail path.
            TUnionJumpURLPage tunionJumpUrlPage = new TUnionJumpURLPage();
            tunionJumpUrlPage.setPageUrl(url);
            tradeService.show(this,
                    isNavigationEnabled,
                    webView,
                    tunionJumpUrlPage,
                    null,
                    "", new TUnionTradeServiceCallBack() {
                        @Override
                        public void onShowSuccess(int i) {
                            // Show-success code 1 closes this activity; any other code leaves it
                            // open.
                            if (i == 1) {
                                //关闭当前页面
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            // The SDK's failure message is shown as a toast.
                            ToastUtils.getInstance().toast(s);
                        }
                    });


        }

    }

    /**
     * Holds the activity in an explicit field that onDestroy sets to null, so a late callback does
     * not reach a destroyed activity.
     */
    static class ExampleWebViewClient extends WebViewClient {
        private Activity activity;

        public ExampleWebViewClient(Activity activity) {
            this.activity = activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.d(TAG, "onPageStarted:" + url);
            // Every page start goes to the SDK hook when the trade service exists.
            ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
            if (tradeService != null) {
                //钩子函数
                tradeService.onPageStarted(view, url, favicon);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            //在此处设置拦截，跳转原生详情界面
            Log.d(TAG, "shouldOverrideUrlLoading:" + url);
            // Checks run in order: SDK override (only while an activity is set), login URL, logout
            // URL, isTaobaoScheme, then a URL starting with "intent". Returning true keeps the
            // WebView from loading the URL, so login, logout, that scheme and intent URLs never
            // load here. If either service is missing it returns false and everything loads.
            ITUnionLoginService tunionLoginService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionLoginService.class);
            ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
            if (tunionLoginService != null && tradeService != null) {
                if (activity != null && tradeService.shouldOverrideUrlLoading(webView, url)) {
                    return true;
                } else if (tradeService.isLoginUrl(url)) {
                    // 刚登出不久时不再拉起登录
                    if (System.currentTimeMillis() - lastLogoutTime < MAX_LOGOUT_INTERVAL) {
                        // Example: logout at t, login URL at t + 4 s; 4000 < 10000, so the URL
                        // loads in the WebView and lastLogoutTime resets to 0, so the next login
                        // URL opens the SDK login again. At t + 12 s, 12000 is not below 10000 and
                        // the login is shown.
                        Log.d(TAG, "showLoginForUrlJump:LoginOutTime < MAX_LOG_OUT_INVALID_TIME");
                        lastLogoutTime = 0;
                        return false;
                    }
                    // On success the page reloads; both callbacks toast through the activity
                    // captured when the URL was intercepted.
                    tunionLoginService.showLogin(activity, new TUnionLoginCallback() {
                        @Override
                        public void onSuccess() {
                            // 登录成功，重新请求
                            webView.reload();
                            Log.d(TAG, "Login onSuccess:");
                            Toast.makeText(activity, "Login onSuccess:", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(int i, String msg) {
                            // 登录失败
                            Log.d(TAG, "Login onFailure:" + i + "," + msg);
                            Toast.makeText(activity, "Login onFailure:" + i + "," + msg, Toast.LENGTH_LONG).show();
                        }
                    });
                    return true;
                } else if (tradeService.isLogoutUrl(url)) {
                    tunionLoginService.logout(activity, new TUnionLogoutCallback() {

                        @Override
                        public void onSuccess() {
                            Log.d(TAG, "Logout onSuccess:");
                            // Records when the logout succeeded; the login branch above compares
                            // against this time.
                            lastLogoutTime = System.currentTimeMillis();
                            webView.reload();
                            Toast.makeText(activity, "Logout onSuccess:", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onFailure(int i, String msg) {
                            Log.d(TAG, "Logout onFailure:");
                            Toast.makeText(activity, "Logout onFailure:" + i + "," + msg, Toast.LENGTH_LONG).show();
                        }
                    });
                    return true;
                } else if (isTaobaoScheme(url)) {
                    return true;
                } else if (url.startsWith("intent")) {
                    return true;
                }
                // The default WebViewClient behaviour, which lets the WebView load the URL.
                return super.shouldOverrideUrlLoading(webView, url);
            }
            return false;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(TAG, "onPageFinished:" + url);
            ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
            // Skipped once onDestroy has cleared the activity.
            if (tradeService != null & activity != null) {
                tradeService.onPageFinished(view, url);
            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

        }
    }
    /**
     * A case-sensitive prefix check on the scheme only.
     */
    private static boolean isTaobaoScheme(String url) {
        if (url.startsWith("taobao:")) {
            return true;
        } else {
            return false;
        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
            // Downloads go to whatever app handles ACTION_VIEW for the URL; startActivity throws
            // ActivityNotFoundException if no app does.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Static, with no activity reference; both results are only logged.
     */
    private static class TradeServiceCallBack implements TUnionTradeServiceCallBack {

        @Override
        public void onShowSuccess(int i) {
            Log.d(TAG, "TradeServiceCallBack onShowSuccess");
        }

        @Override
        public void onFailure(int i, String s) {
            Log.d(TAG, "TradeServiceCallBack onFailure:" + s);
        }
    }

    /**
     * Set in initView and set to null in onDestroy after its activity is cleared.
     */
    ExampleWebViewClient webViewClient;

    /*
    处理JS prompt和页面标题。
     */
    class ExampleWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Log.d(TAG, "onJsPrompt:" + url);
            ITUnionTradeService tradeService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionTradeService.class);
            if (tradeService != null) {
                //钩子函数
                if (tradeService.onJsPrompt(view, url, message, defaultValue, result)) {
                    return true;
                }
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }


        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //显示页面标题
            if (txtTitle != null) {
                // Each page's title is shown in the title bar when that view exists.
                txtTitle.setText(title);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ITUnionLoginService loginService = TUnionSDKFactory.getTUnionSDK().getService(ITUnionLoginService.class);
        // Every activity result is passed to the SDK login service.
        loginService.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Registered with the page as the JS object "control"; it declares no methods.
     */
    public class JsRecoInteration {

    }

    /**
     * Returns true and starts this activity with the URL as the "url" extra when the host is in
     * one of the two domains; otherwise returns false and starts nothing.
     */
    public static boolean isJumpTaoBao(String url, Context context){
        boolean inside = false;
        if (!TextUtils.isEmpty(url) &&
                (isHostInDomain(url, "tmall.com")
                        || isHostInDomain(url, "taobao.com"))){
            Intent intent = new Intent(context, TaobaoWebViewActivity.class);
            intent.putExtra("url",url);
            context.startActivity(intent);
            inside = true;
        }
        return inside;
    }

    private static boolean isHostInDomain(String url, String domain) {
        // A URL with no host, such as a bare path, gives null and returns false.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lower-casing with Locale.ROOT makes the match ignore case and avoids locale-specific
        // letter mapping.
        host = host.toLowerCase(Locale.ROOT);
        // Matches the domain itself or any subdomain; for "example.com", "shop.example.com"
        // matches but "badexample.com" does not, because the dot is required.
        return host.equals(domain) || host.endsWith("." + domain);
    }
}
