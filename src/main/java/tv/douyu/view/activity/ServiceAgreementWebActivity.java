/*
 * Shows the user agreement page in a WebView. onCreate sets the layout, then init finds the
 * WebView, loads the agreement path under QieNetClient.NODE_BASE_URL and configures it.
 * JavaScript, zoom, wide viewport and overview mode are on, caching is off, and a plain
 * WebViewClient keeps link navigation inside this view.
 */
package tv.douyu.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.net.QieNetClient;

import tv.douyu.base.R;

/**
 * @describe：用户协议页面
 */

public class ServiceAgreementWebActivity extends SoraActivity {

    public WebView wv_agreement;

    @SuppressLint("SetJavaScriptEnabled")
    private void init(){

        wv_agreement = findViewById(R.id.wv_agreement);

        String url = QieNetClient.NODE_BASE_URL + "/cms/special/protocol/protocol";

        WebView mWebView = wv_agreement;
        String mUrl = url;
        mWebView.loadUrl(mUrl);
        // Passes the same view and URL to the Sensors Data JS bridge hook, alongside the normal
        // load.
        JSHookAop.loadUrl(mWebView, mUrl);

        //支持javascript
        WebSettings webSettings = wv_agreement.getSettings();

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        //设置默认字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        //缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        wv_agreement.setWebViewClient(new WebViewClient());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init looks up wv_agreement in it.
        setContentView(R.layout.activity_service_agreement);

        init();

    }



}
