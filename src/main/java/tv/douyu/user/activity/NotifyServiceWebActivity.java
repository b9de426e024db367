/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, inside an
 * AdvancedWebView with a progress bar, a toolbar and a customer-service button. onCreate wires the
 * views and WebView callbacks in bindViews, then loadPage adds request headers and loads the page.
 * The login token goes in a header only when the URL matches a fixed set of hosts. Pages can close
 * the activity through the "control" JavaScript bridge, and the service button opens the feedback
 * screen once the camera permission is granted.
 */
package tv.douyu.user.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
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
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.user.manager.UserInfoManger;

public class NotifyServiceWebActivity extends BaseBackActivity {
	private Handler handler = new Handler();
	private AdvancedWebView webView;
	private String currentUrl;
	private RelativeLayout mainLayout;
	private ProgressBar progressBar;
	private TextView serviceTextView;
	private ToastUtils toastUtils;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Having no network only shows a toast; the layout is still set up and the page load is
		// still attempted.
		if (!SoraApplication.getInstance().isNetworkAvailable()) {// 没有网络
			ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
		}
		setContentView(com.tencent.tv.qie.R.layout.activity_notify_service);
		// bindViews must run first, because loadPage calls methods on the webView field it
		// assigns.
		bindViews();
		loadPage();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 加载页面
	 */
	protected void loadPage() {
		toastUtils = ToastUtils.getInstance();
		currentUrl = getIntent().getStringExtra("url");
		LogUtil.d("OtherWebActivity", "url: " + currentUrl);
		// The host check runs on the raw extra, before the time_stamp parameter is appended. A
		// guest, or a URL outside the trusted hosts, still gets the header, but with an empty
		// value.
		if (UserInfoManger.getInstance().hasLogin() && isTrustedUrl()) {
			webView.addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"));
		} else {
			webView.addHttpHeader("app-token", "");
		}
		webView.addHttpHeader("app-from", "Android");
		webView.addJavascriptInterface(new JsRecoInteration(this), "control");
		if (!TextUtils.isEmpty(currentUrl)) {
			if (currentUrl.indexOf('?') > 0)
				currentUrl += "&time_stamp=" + System.currentTimeMillis();
			else
				currentUrl += "?time_stamp=" + System.currentTimeMillis();
			webView.loadUrl(currentUrl);
		}
	}

	/**
	 * 设置activity相关信息
	 */
	@Override
	protected void setToolBarInfo() {
		super.setToolBarInfo();
		txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		btnRight.setVisibility(View.GONE);
		// The soft keyboard is hidden before going back. onBackPressed then steps back through web
		// history before it leaves the activity.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isKeyboardShown(getWindow().getDecorView().getRootView())) {
					View view = getWindow().peekDecorView();
					if (view != null) {
						InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
					}
				}
				onBackPressed();
			}
		});
		// The close button finishes the activity at once, skipping any web history.
		ivClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void bindViews() {
		// Views come from two different R classes (com.torvevia.task.R and com.tencent.tv.qie.R), so
		// ids must exist in the matching one.
		this.webView = (AdvancedWebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(com.tencent.tv.qie.R.id.progress_bar);
		mainLayout = (RelativeLayout) findViewById(com.tencent.tv.qie.R.id.ll_main);
		serviceTextView = (TextView) findViewById(com.tencent.tv.qie.R.id.tv_service);
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				WebView.HitTestResult result = webView.getHitTestResult();
				if (!TextUtils.isEmpty(url) && result == null) {
					webView.loadUrl(url);    //手动加载url
					return true;
				}
				return super.shouldOverrideUrlLoading(webView, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// This refers to the activity field, not the parameter. onDestroy sets that field
				// to null, so a late callback after teardown returns here.
				if (webView == null)
					return;
				// Keeps currentUrl on the address actually shown, which can differ from the
				// intent's URL after redirects or in-page navigation.
				currentUrl = webView.getUrl();
				// 设置activity的标题
				setTitle(webView.getTitle());
				setTxtTitle(webView.getTitle());
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels that load; no page with an SSL error is shown.
				handler.cancel();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is filled, then hidden 350 ms later so the full bar is briefly
				// visible. Any lower value shows the bar again if it was hidden.
				if (newProgress == 100) {
					progressBar.setProgress(newProgress);
					progressBar.postDelayed(new Runnable() {
						@Override
						public void run() {
							progressBar.setVisibility(View.GONE);
						}
					}, 350);
				} else {
					if (progressBar.getVisibility() == View.GONE) {
						progressBar.setVisibility(View.VISIBLE);
					}
					progressBar.setProgress(newProgress);
				}
				super.onProgressChanged(view, newProgress);
			}
		});
		serviceTextView.setOnClickListener(v -> {
			gotoFeedBack();
		});
	}

	@Override
	public void onBackPressed() {
		if (webView != null && webView.canGoBack()) {
			// Once the user has gone back within the page history, the close button appears so
			// they can leave in one tap.
			ivClose.setVisibility(View.VISIBLE);
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is stopped, detached from mainLayout and then destroyed. Nulling the field
		// makes the WebViewClient callbacks return early.
		if (webView != null) {
			webView.stopLoading();
			webView.removeJavascriptInterface("JsRecoInteration");
			webView.removeAllViews();
			webView.setTag(null);
			mainLayout.removeView(webView);
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * url合法判断
	 */
	private boolean isTrustedUrl() {
		if (TextUtils.isEmpty(currentUrl)) {
			return false;
		}
		String re = "^https?://([^/?#@\\\\]*\\.)?(live\\.qq\\.com|qie\\.tv|qi-e\\.tv|qiecdn\\.com)(:\\d+)?([/?#].*)?$";
		Pattern p = Pattern.compile(re, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(currentUrl);
		return m.matches();
	}

	/**
	 * web与client交互
	 */
	public class JsRecoInteration {
		/**
		 * Registered under the name "control" in loadPage.
		 */
		private Context context;
		private UserInfoManger userInfoManager;

		public JsRecoInteration(Context context) {
			this.context = context;
			this.userInfoManager = UserInfoManger.getInstance();
		}

		/**
		 * 关闭页面
		 */
		@JavascriptInterface
		public void closePage() {
			// Bridge methods are not called on the main thread, so finish is posted through the
			// activity's Handler, created on the main thread, and runs 300 ms later.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 300);
		}
	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Nothing is downloaded here; the URL is passed to another app through an ACTION_VIEW
			// intent.
			Uri uri = Uri.parse(url);
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i);
		}

	}

	public void gotoFeedBack() {
		// A fast repeated tap is ignored before the analytics event is logged.
		if (CommonUtils.isFastDoubleClick()) {
			return;
		}
		MobclickAgent.onEvent(this, "mine_messenge_csr_contact_click");
		// The feedback screen opens only when the camera permission is already granted. Otherwise
		// the permission is requested and the user must tap again.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
				== PackageManager.PERMISSION_GRANTED) {
			FeedbackAPI.openFeedbackActivity();
		} else {
			android.support.v4.app.ActivityCompat.requestPermissions(
					this,
					new String[]{Manifest.permission.CAMERA},
					REQUEST_PERMISSON_CAPTURE);
			// Right after a request, a false result here means the user will not be shown a
			// rationale, so a snackbar tip is shown.
			if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				toastUtils.toastBySnackbar(webView, getString(R.string.tip_permission));
			}
		}
	}

	/**
	 * Request code passed with the camera permission request in gotoFeedBack.
	 */
	public static final int REQUEST_PERMISSON_CAPTURE = 3;


}
