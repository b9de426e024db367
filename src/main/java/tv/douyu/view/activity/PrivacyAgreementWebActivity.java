/*
 * Displays the privacy agreement web page in a WebView and exposes a JavaScript object named
 * "control" to it. Through this object the page can check that it runs in the app and open the
 * privacy permission settings screen. onCreate reads the URL from the intent and swaps in a
 * channel-specific URL for the xiaomi channel. init then sets the title, registers the bridge,
 * loads the URL and configures the settings.
 */
package tv.douyu.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.IntentUtil;

import tv.douyu.base.R;
import tv.douyu.base.util.ChannelUtil;

@Route(path = "/main/agreement")
public class PrivacyAgreementWebActivity extends SoraActivity {

    public WebView webView;
    public String url;
    public String title;

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        title = "隐私政策";
        setTxtTitle(title);
        txtTitle.setVisibility(View.GONE);
        // The activity itself is passed as the context, which gotoPrivateProtocol later casts to
        // Activity.
        webView.addJavascriptInterface(new Bridge(this), "control");
        webView.loadUrl(url);
        JSHookAop.loadUrl(webView, url);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//设置JS
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load fetch from the network rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * removeJavascriptInterface first appeared in API 11, hence the target annotation.
     */
    @TargetApi(11)
    public final void fixWebView() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_agreement);

        webView = (WebView) findViewById(R.id.wv_agreement);
        url = getIntent().getStringExtra("url");
        // Only a URL containing the privacy path on the "xiaomi" channel is replaced, with the
        // same path under NODE_BASE_URL plus from=mi; a null URL skips the check and goes to init
        // as is.
        if (url != null && url.contains("/cms/special/protocol/privacy") && ChannelUtil.getChannel(SoraApplication.getInstance()).equals("xiaomi")) {
            url = QieNetClient.NODE_BASE_URL + "/cms/special/protocol/privacy?from=mi";
        }
        init();
    }

    public class Bridge {
        public Context mContext;

        public Bridge(Context context) {
            mContext = context;
        }

        @JavascriptInterface
        public boolean checkInApp() {
            // Always returns true, so the page can detect that it runs inside the app.
            return true;
        }

        @JavascriptInterface
        public void gotoPrivateProtocol() {
            //跳转到隐私权限设置页
            Bundle bundle = new Bundle();
            bundle.putString("title", "隐私权限设置");
            // Opens YinsiManagerActivity with the title in the bundle; mContext must be an
            // Activity for this cast to succeed.
            IntentUtil.Companion.startActivity((Activity) mContext, YinsiManagerActivity.class, bundle);
        }
    }
}
