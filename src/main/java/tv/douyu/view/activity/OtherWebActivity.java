/*
 * Shows the web page named by the "url" intent extra in a JavaScript-enabled WebView, with a
 * progress bar and toolbar back and close buttons. onCreate warns when offline, inflates the
 * layout, then calls initWebView before loadUrl, because loadUrl uses the view and clients that
 * initWebView sets up. loadUrl adds request headers, sending the login token only for listed
 * domains, registers a "control" bridge whose closePage finishes the activity, and appends a
 * timestamp before loading. Back steps through web history before leaving the screen. Downloads
 * are handed to an ACTION_VIEW intent, and onDestroy tears the WebView down.
 */
package tv.douyu.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.torvevia.task.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.user.manager.UserInfoManger;

/**
 *组件打开网页
 */
public class OtherWebActivity
  extends BaseBackActivity
{
  private AdvancedWebView webView;
  private ProgressBar progressBar;
  private RelativeLayout rootLayout;
  /**
   * Starts as the intent extra plus a timestamp, and onPageFinished replaces it with the URL of
   * the current page.
   */
  private String url;
  /**
   * Created on the UI thread with the activity, so work the JS bridge posts here runs on that
   * thread.
   */
  private Handler handler = new Handler();

  @Override
  @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (!SoraApplication.getInstance().isNetworkAvailable())
    {
      ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
    }
    setContentView(com.tencent.tv.qie.R.layout.activity_web);
    initWebView();
    loadUrl();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
  }

  protected void loadUrl()
  {
    // Must be set before isQieUrl runs below, since that check reads this field.
    this.url = getIntent().getStringExtra("url");
    LogUtil.d("OtherWebActivity","url: " + this.url);
    // The token header is filled only for a logged-in user on a listed domain; every other case
    // sends the header with an empty value.
    if (UserInfoManger.getInstance().hasLogin() && isQieUrl())
    {
      this.webView.addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"));
    }
    else
    {
      this.webView.addHttpHeader("app-token", "");
    }
    this.webView.addHttpHeader("app-from", "Android");
    this.webView.addJavascriptInterface(new JsRecoInteration(this), "control");

    if (!TextUtils.isEmpty(this.url))
    {
      if (this.url.indexOf('?') > 0) {
        this.url += "&time_stamp=" + System.currentTimeMillis();
      } else {
        this.url += "?time_stamp=" + System.currentTimeMillis();
      }
      this.webView.loadUrl(this.url);
    }
  }

  @Override
  protected void setToolBarInfo()
  {
    super.setToolBarInfo();

    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, and 8 on the next line is View.GONE.
    this.txt_title.setTextSize(2, 16.0F);
    this.btn_right.setVisibility(8);
    this.btn_back.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Hides an open soft keyboard before going back, so it does not stay on screen over the
        // previous page or activity.
        if (isKeyboardShown(getWindow().getDecorView().getRootView()))
        {
          View view = getWindow().peekDecorView();
          if (view != null) {
            ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
          }
        }
        OtherWebActivity.this.onBackPressed();
      }
    });
    this.iv_close.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Close finishes at once and skips any web history that back would step through.
        OtherWebActivity.this.finish();
      }
    });
  }

  private void initWebView()
  {
    this.webView = ((AdvancedWebView)findViewById(R.id.webview));
    this.progressBar = ((ProgressBar)findViewById(com.tencent.tv.qie.R.id.progress_bar));
    this.rootLayout = ((RelativeLayout)findViewById(com.tencent.tv.qie.R.id.ll_main));
    this.webView.setDownloadListener(new MyWebViewDownLoadListener());

    WebSettings webSettings = this.webView.getSettings();

    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setJavaScriptEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setDefaultTextEncodingName("UTF-8");
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setJavaScriptEnabled(true);
    // Mode 2 is WebSettings.LOAD_NO_CACHE, so pages are always fetched from the network.
    webSettings.setCacheMode(2);
    this.webView.setWebViewClient(new WebViewClient()
    {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url)
      {
        WebView.HitTestResult hitTestResult = view.getHitTestResult();
        // The URL is loaded in this same view and reported as handled only when the view gives no
        // hit-test result; otherwise the default decision applies.
        if ((!TextUtils.isEmpty(url)) && (hitTestResult == null))
        {
          view.loadUrl(url);
          return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url)
      {
        super.onPageFinished(view, url);
        // The null check skips callbacks that arrive after onDestroy has cleared the field.
        if (OtherWebActivity.this.webView != null)
        {
          OtherWebActivity.this.url = OtherWebActivity.this.webView.getUrl();
          OtherWebActivity.this.setTitle(OtherWebActivity.this.webView.getTitle());
          OtherWebActivity.this.setTxt_title(OtherWebActivity.this.webView.getTitle());
        }
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon)
      {
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
      {
        // Any certificate error cancels that load rather than proceeding.
        handler.cancel();
      }
    });
    this.webView.setWebChromeClient(new WebChromeClient()
    {
      @Override
      public void onProgressChanged(WebView view, int newProgress)
      {
        // At 100 the bar is filled and then hidden 350 ms later, so the full bar is briefly
        // visible; below 100 it is shown again if a previous load had hidden it.
        if (newProgress == 100)
        {
          OtherWebActivity.this.progressBar.setProgress(100);
          OtherWebActivity.this.progressBar.postDelayed(new Runnable()
          {
            @Override
            public void run()
            {
              OtherWebActivity.this.progressBar.setVisibility(View.GONE);
            }
          }, 350L);
        }
        else
        {
          if (OtherWebActivity.this.progressBar.getVisibility() == View.GONE) {
            OtherWebActivity.this.progressBar.setVisibility(View.VISIBLE);
          }
          OtherWebActivity.this.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
      }
    });
  }

  @Override
  public void onBackPressed()
  {
    if ((this.webView != null) && (this.webView.canGoBack()))
    {
      // Once the user has gone back inside web history, the close button appears so they can leave
      // in one tap.
      this.iv_close.setVisibility(View.VISIBLE);
      this.webView.goBack();
    }
    else
    {
       super.onBackPressed();
    }
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // The view is detached from its parent before destroy() and the field is then nulled, which
    // the WebViewClient callbacks check.
    if (this.webView != null)
    {
      this.webView.stopLoading();
      this.webView.removeJavascriptInterface("JsRecoInteration");
      this.webView.removeAllViews();
      this.webView.setTag(null);
      this.rootLayout.removeView(this.webView);
      this.webView.clearHistory();
      this.webView.destroy();
      this.webView = null;
    }
  }

  /**
   * Exposed to page scripts as "control" by loadUrl.
   */
  public class JsRecoInteration
  {
    private Context context;
    private UserInfoManger userInfoManager;

    public JsRecoInteration(Context context)
    {
      this.context = context;
      this.userInfoManager = UserInfoManger.getInstance();
    }

    @JavascriptInterface
    public void closePage()
    {
      // Bridge methods are called off the UI thread, so finish is posted to the activity's
      // handler, 300 ms later.
      handler.postDelayed(new Runnable()
      {
        @Override
        public void run()
        {
          OtherWebActivity.this.finish();
        }
      }, 300L);
    }
   
  }

  private class MyWebViewDownLoadListener
    implements DownloadListener
  {
    private MyWebViewDownLoadListener()
    {  
			
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
    {
      // The download URL is passed to whichever app handles ACTION_VIEW for it, instead of being
      // downloaded here.
      Uri uri = Uri.parse(url);  
	  Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
	  startActivity(intent); 
    }
  }

  private boolean isQieUrl()
  {
    if (TextUtils.isEmpty(this.url))
    {
      return false;
    }
    Uri uri = Uri.parse(this.url);
    String scheme = uri.getScheme();
    String host = uri.getHost();
    if ((scheme == null) || (host == null)
        || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
    {
      return false;
    }
    host = host.toLowerCase(Locale.US);
    String[] domains = {"live.qq.com", "qie.tv", "qi-e.tv", "qiecdn.com"};
    for (String domain : domains)
    {
      // A match needs the exact domain or a dot before it: "m.qie.tv" matches "qie.tv", but
      // "notqie.tv" does not.
      if (host.equals(domain) || host.endsWith("." + domain))
      {
        return true;
      }
    }
    return false;
  }
}
