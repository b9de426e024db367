/*
 * Hosts a full-screen WebView that loads the url extra once, on the first resume. Its title bar is
 * either built in code (titleType 0) or inflated from a layout and view ids that the caller passes
 * in the extras. The page calls back through a WebViewLogic exposed to JavaScript as "xiaowo",
 * with a JsCallbackListener as its callback. WebClient keeps every link inside this WebView, and
 * load errors swap the WebView for an error panel built in code. xiaowoOrderCheckCallback decrypts
 * an order result carried after "xiaowocall/" in a URL and hands it to
 * AuthControl.reAuthWithOrderType for this sdkType. A reload receiver is registered in onCreate
 * and removed in onDestroy, which also destroys the WebView and sends a dialog-dismiss broadcast.
 */
package com.unicom.xiaowo.inner.core.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.xiaowo.inner.core.auth.AuthControl;
import com.unicom.xiaowo.inner.core.auth.CryptoUtil;
import com.unicom.xiaowo.inner.tools.log.Logger;
import com.unicom.xiaowo.inner.tools.util.DensityUtil2;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends Activity {
	WebView webView;
	TextView titleView;
	ProgressBar progressBar;

	private LinearLayout rootLayout;

	private WebViewLogic jsLogic;
	private WebClient webViewClient;
	private ChromeClient webChromeClient;

	private WebSettings webSettings;
	RelativeLayout errorLayout;
	/**
	 * Page to load, from the url extra. An empty value shows the error panel instead of loading.
	 */
	String url = "";
	Context context;
	/**
	 * The intent extras, kept only when they contain titleType. Every lookup of an appearance
	 * option checks it for null first.
	 */
	private Bundle startParams = null;
	/**
	 * Picks the fixed title in updateTitle: 0 order, 1 unsubscribe, 2 activate, 3 query. Any other
	 * value gives an empty title.
	 */
	int pageType = 0;
	/**
	 * Any nonzero value takes the custom path, not only 1.
	 */
	private int titleType = 0; // 0 sdk默认 1自定义

	/**
	 * Chooses the AuthControl used for order callbacks. Type 5 is used when the mSdkType extra is
	 * absent.
	 */
	int sdkType = 5;

	private BroadcastReceiver reloadReceiver = null;

	/**
	 * Set on the first onResume, so returning to this Activity later does not reload the page.
	 */
	private boolean pageLoaded = false;

	class ChromeClient extends WebChromeClient {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			Logger.debug("WebViewActivity", "onReceivedTitle");
			// With the built-in bar, the page's own title replaces the fixed one unless it is
			// empty. A custom bar is reset to the pageType title instead.
			if (titleType == 0) {
				if (!TextUtils.isEmpty(title)) {
					titleView.setText(title);
				}
			} else {
				updateTitle();
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			Logger.debug("WebViewActivity", "onProgressChanged");
			// progressBar is assigned only on the custom path when progressId is given, so it may
			// be null.
			if (progressBar != null) {
				// 100 means the page is fully loaded, so the bar is hidden rather than left full.
				if (newProgress == 100) {
					progressBar.setVisibility(View.GONE);
				} else {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(newProgress);
				}
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	class WebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Logger.debug("WebViewActivity", "onPageStarted");
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logger.debug("WebViewActivity", "onPageFinished");
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}

			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description,
				String failingUrl) {
			Logger.debug("WebViewActivity", "onReceivedError" + "," + description);
			// Swaps the page for the error panel. The panel stays until a later load resets the
			// visibility.
			errorLayout.setVisibility(View.VISIBLE);
			webView.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Logger.debug("WebViewActivity", "shouldOverrideUrlLoading");
			// 自定义标题控件有refresh时设置为可见
			if (titleType != 0) {
				// The refresh button is looked up among the Activity's views by the refreshId
				// extra. It stays hidden from onCreate until the first in-page navigation.
				if ((startParams != null) && (startParams.containsKey("refreshId"))) {
					ImageButton refreshButton = (ImageButton) findViewById(
							startParams.getInt("refreshId"));
					refreshButton.setVisibility(View.VISIBLE);
				}
			}
			try {

				// An empty target is handled the same way as in onResume: error panel plus a
				// toast.
				if (null == url || "".equalsIgnoreCase(url)) {
					errorLayout.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
					Toast.makeText(WebViewActivity.this, "url地址错误", Toast.LENGTH_LONG)
							.show();
				} else {
					errorLayout.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
					view.loadUrl(url);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Returning true tells WebView that this method handled the URL, so every link loads
			// here through loadUrl instead of in another app.
			return true;
		}
	}

	/**
	 * 更新标题
	 */
	final void updateTitle() {
		// Skips the update when no title view was created or found in the custom layout.
		if (titleView != null) {
			switch (pageType) {
			case 0:
				titleView.setText("流量订购");
				break;
			case 1:
				titleView.setText("流量退订");
				break;
			case 2:
				titleView.setText("流量激活");
				break;
			case 3:
				titleView.setText("流量查询");
				break;
			default:
				titleView.setText("");
				break;
			}
		}
	}

	/**
	 * 解密 xiaowocall/ 之后的回调内容，并按其中的订购结果重新鉴权
	 */
	static void xiaowoOrderCheckCallback(WebViewActivity activity, String url) {
		// Takes everything after the last "xiaowocall/" marker; ".../xiaowocall/ABC" gives "ABC".
		// If the marker is absent, lastIndexOf returns -1 and the cut starts at index 11 - 1 = 10.
		int lastIndexOf = url.lastIndexOf("xiaowocall/");
		String info = url.substring("xiaowocall/".length() + lastIndexOf);
		Logger.debug("WebViewActivity", "info:=" + info);
		String decodeStr = "";
		try {
			// Every decryption failure is only printed, which leaves decodeStr empty and sends the
			// method to the error log below.
			decodeStr = CryptoUtil.decrypt(info, "REPLACE_WITH_DECRYPT_KEY");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		} catch (InvalidAlgorithmParameterException e) {
			e.printStackTrace();
		} catch (BadPaddingException e) {
			e.printStackTrace();
		} catch (IllegalBlockSizeException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Logger.debug("WebViewActivity", "decodeStr:=" + decodeStr);
		if (!TextUtils.isEmpty(decodeStr)) {
			try {
				// The decrypted text must be JSON with woType, woStatus, phoneNumber and woIdkey.
				// A missing key throws and also ends at the error log.
				JSONObject data = new JSONObject(decodeStr);
				int woType = data.getInt("woType");
				int woStatus = data.getInt("woStatus");
				String phoneNumber = data.getString("phoneNumber");
				String idKey = data.getString("woIdkey");
				Logger.debug("WebViewActivity",
						"xiaowoOrderCheckCallback------mSdkType=" + activity.sdkType + ",type=" + woType
								+ ",woStatus" + woStatus + ",phoneNumber=" + phoneNumber + ",idKey=" + idKey);
				AuthControl.forSdkType(activity.sdkType).reAuthWithOrderType(
						activity.context.getApplicationContext(), woType, woStatus, phoneNumber, idKey);
				// This return skips the error log, which is reached only after an empty,
				// undecryptable or unparsable result.
				return;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Logger.debug("WebViewActivity", "callback reAuthWithOrderType error");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before content is set, and setContentView comes only at
		// the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
		context = WebViewActivity.this;

		IntentFilter intentFilter = new IntentFilter(
				"com.unicom.xiaowo.inner.core.ui.reload.webview");
		reloadReceiver = new ReloadReceiver(WebViewActivity.this);
		// Listens for the reload action while the Activity exists. onDestroy unregisters it, so
		// the two calls must stay paired.
		context.registerReceiver(reloadReceiver, intentFilter);

		// 开放鉴权页面 url
		Intent intent = getIntent();
		// The launching intent must carry extras, because they are read without a null check.
		// pageType defaults to 0.
		Bundle b = intent.getExtras();
		url = b.getString("url");
		pageType = b.getInt("pageType", 0);

		sdkType = intent.getIntExtra("mSdkType", 5);
		// 根据传参决定是否使用用sdk title
		if (b.containsKey("titleType")) {
			startParams = b;
			titleType = b.getInt("titleType");
		} else {
			startParams = null;
			titleType = 0;
		}

		Log.e("WebViewActivity", "-------getStartParam----,mPageType=" + pageType
				+ ",mTitleType=" + titleType + ",mSdkType=" + sdkType);

		Log.e("WebViewActivity", "-------getStartParam----,mUrl=" + url);

		final int padding_in_sp = DensityUtil2.dip2px(context, 10); // 10dp 的边距
		final int title_height_in_sp = DensityUtil2.dip2px(context, 50); // 50dp
																	// 标题的高度

		// title 返回 close等
		Logger.debug("WebViewActivity", "-----------createView--------------");
		rootLayout = new LinearLayout(context);

		LinearLayout.LayoutParams rootLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParam);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// Built-in bar: a back control on the left and a centred title, with optional colors and
		// back image taken from the extras.
		if (titleType == 0) {
			// ------------title
			RelativeLayout titleBar = new RelativeLayout(context);
			// Color.parseColor throws IllegalArgumentException on a malformed string, so color
			// extras must be valid color strings such as "#RRGGBB".
			if ((startParams != null) && (startParams.containsKey("backgroundColor"))) {
				titleBar.setBackgroundColor(
						Color.parseColor(startParams.getString("backgroundColor")));
			}
			titleBar.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, title_height_in_sp));

			// 左侧
			LinearLayout backView = new LinearLayout(context);
			backView.setOnClickListener(new BackClickListener(WebViewActivity.this));
			LinearLayout.LayoutParams backParam = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, title_height_in_sp);
			backView.setOrientation(LinearLayout.HORIZONTAL);
			backParam.leftMargin = padding_in_sp;
			backParam.gravity = Gravity.CENTER_VERTICAL;

			TextView closeText = new TextView(context);
			closeText.setText("返回");
			closeText.setTextSize(16);
			closeText.setPadding(5, 0, 5, 0);
			closeText.setTextColor(0xFF000000);
			closeText.setGravity(Gravity.CENTER_VERTICAL);

			ImageView backImgView = new ImageView(context);
			// A backImg resource id replaces the text back label with a 30dp square image.
			if ((startParams != null) && (startParams.containsKey("backImg"))) {
				backImgView.setVisibility(View.VISIBLE);
				closeText.setVisibility(View.GONE);
				backImgView.setImageResource(startParams.getInt("backImg"));
				backParam.width = DensityUtil2.dip2px(context, 30);
				backParam.height = DensityUtil2.dip2px(context, 30);
				backView.addView(backImgView, backParam);
			} else {
				backImgView.setVisibility(View.GONE);
				closeText.setVisibility(View.VISIBLE);
				backView.addView(closeText, backParam);
			}

			RelativeLayout.LayoutParams backRlP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, title_height_in_sp);
			backRlP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			titleBar.addView(backView, backRlP);

			// 中部标题
			titleView = new TextView(context);
			updateTitle();

			titleView.setTextSize(16);
			if ((startParams != null) && (startParams.containsKey("textColor"))) {
				titleView.setTextColor(
						Color.parseColor(startParams.getString("textColor")));
			} else {
				titleView.setTextColor(0xFF000000);
			}
			titleView.setGravity(Gravity.CENTER_VERTICAL);
			RelativeLayout.LayoutParams titleTextRlP = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, title_height_in_sp);
			// 居中显示，然后再让它相对 返回按钮，向右偏移
			titleTextRlP.addRule(RelativeLayout.CENTER_IN_PARENT);
			titleTextRlP.addRule(RelativeLayout.RIGHT_OF, closeText.getId());
			titleBar.addView(titleView, titleTextRlP);

			rootLayout.addView(titleBar, LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}
		// 使用自定义 由商户控制
		else {
			// Custom bar: layoutId must inflate to a FrameLayout root. backId, titleId, refreshId
			// and closeId must name views of the cast types inside it; progressId is optional.
			if (startParams != null) {
				FrameLayout titleBar = (FrameLayout) LayoutInflater.from(context)
						.inflate(startParams.getInt("layoutId"), null);
				// back
				ImageButton backButton = (ImageButton) titleBar
						.findViewById(startParams.getInt("backId"));
				backButton.setOnClickListener(
						new NavBackClickListener(WebViewActivity.this));
				// title
				titleView = (TextView) titleBar
						.findViewById(startParams.getInt("titleId"));
				updateTitle();

				titleView.setGravity(Gravity.CENTER);

				// refresh
				ImageButton refreshButton = (ImageButton) titleBar
						.findViewById(startParams.getInt("refreshId"));
				// Refresh starts hidden and is revealed by shouldOverrideUrlLoading on the first
				// in-page navigation.
				refreshButton.setVisibility(View.GONE);
				refreshButton.setOnClickListener(
						new RefreshClickListener(WebViewActivity.this));
				// close
				ImageButton closeButton = (ImageButton) titleBar
						.findViewById(startParams.getInt("closeId"));
				closeButton.setVisibility(View.GONE);
				closeButton.setOnClickListener(
						new CloseClickListener(WebViewActivity.this));

				if (startParams.containsKey("progressId")) {
					progressBar = (ProgressBar) titleBar
							.findViewById(startParams.getInt("progressId"));
				}
				rootLayout.addView(titleBar, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
			} else {
				// 未传参数没法使用自定义
			}
		}

		// webview
		webView = new WebView(context);

		webViewClient = new WebClient();
		webChromeClient = new ChromeClient();

		// The JavaScript bridge gets the same sdkType, so its callbacks reach the same AuthControl
		// as xiaowoOrderCheckCallback.
		jsLogic = new WebViewLogic(context, sdkType);
		jsLogic.setWebViewCallback(new JsCallbackListener(WebViewActivity.this));

		// The cache is cleared here and again before the first load in onResume.
		webView.clearCache(true);

		webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadWithOverviewMode(true);
		// JavaScript must stay enabled so the page can call the "xiaowo" bridge added below.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		// Exposes jsLogic's @JavascriptInterface methods to the page as window.xiaowo.
		webView.addJavascriptInterface(jsLogic, "xiaowo");

		webView.setOnLongClickListener(new LongClickListener(WebViewActivity.this));

		// error
		errorLayout = new RelativeLayout(context);
		errorLayout.setBackgroundColor(Color.WHITE);
		LinearLayout errorInLayout = new LinearLayout(context);
		errorInLayout.setOrientation(LinearLayout.VERTICAL);
		ImageView errorImgView = new ImageView(context);
		TextView errorText = new TextView(context);
		Button errorButton = new Button(context);
		LinearLayout.LayoutParams errorImgParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorImgParam.gravity = Gravity.CENTER;
		errorImgParam.setMargins(0, 0, 0, padding_in_sp);
		LinearLayout.LayoutParams errorBtnParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorBtnParam.gravity = Gravity.CENTER;
		errorBtnParam.setMargins(0, padding_in_sp, 0,
				padding_in_sp);
		// The not-found image is shown only with the built-in bar.
		if ((titleType == 0) && (startParams != null)
				&& (startParams.containsKey("NotFoundImg"))) {
			errorImgView.setImageResource(startParams.getInt("NotFoundImg"));
			errorImgView.setVisibility(View.VISIBLE);
			errorInLayout.addView(errorImgView, errorImgParam);
		}

		LinearLayout.LayoutParams errorTextParam = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		errorTextParam.gravity = Gravity.CENTER;
		errorTextParam.setMargins(0, padding_in_sp, 0,
				padding_in_sp);

		errorText.setText("抱歉，页面内容打开失败");
		errorText.setTextSize(16);
		errorText.setGravity(Gravity.CENTER_VERTICAL);
		errorInLayout.addView(errorText, errorTextParam);

		errorButton.setText("稍后重试");
		errorButton.setGravity(Gravity.CENTER);
		// The error button's colors follow the built-in bar's extras; with a custom bar it keeps
		// default styling. The amber error text is applied only when backgroundColor is given.
		if (titleType == 0) {
			if ((startParams != null) && (startParams.containsKey("backgroundColor"))) {
				errorButton.setBackgroundColor(Color
						.parseColor(startParams.getString("backgroundColor")));
				errorText.setTextColor(Color.parseColor("#ffb605"));
			}
			if ((startParams != null) && (startParams.containsKey("textColor"))) {
				errorButton.setTextColor(
						Color.parseColor(startParams.getString("textColor")));
			} else {
				errorButton.setTextColor(0xFF000000);
			}
		}
		errorButton.setTextSize(16);
		errorButton.setPadding(5, 0, 5, 0);
		errorButton.setOnClickListener(new RetryClickListener(WebViewActivity.this));		
		errorInLayout.addView(errorButton, errorBtnParam);

		RelativeLayout.LayoutParams errorRlP = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		errorRlP.addRule(RelativeLayout.CENTER_IN_PARENT);

		errorLayout.addView(errorInLayout, errorRlP);

		// The WebView and the error panel both fill the remaining space, and visibility decides
		// which one shows, so only one should be visible at a time.
		rootLayout.addView(webView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rootLayout.addView(errorLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);

		webView.setVisibility(View.VISIBLE);
		errorLayout.setVisibility(View.GONE);
		setContentView(rootLayout);

	}

	@Override
	protected void onDestroy() {
		if (reloadReceiver != null) {
			context.unregisterReceiver(reloadReceiver);
		}

		if (webView != null) {
			// Child views are removed before destroy() releases the WebView.
			webView.removeAllViews();
			webView.destroy();
		}

		Intent intent = new Intent("com.xiaowo.inner.woproxy");
		intent.putExtra("dialog", "dismiss");
		// Sends dialog=dismiss on this action whenever the page closes.
		context.sendBroadcast(intent);

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		Logger.debug("WebViewActivity", "------------onResume---");

		try {
			// Only the first resume loads the page, so later resumes keep the current page and its
			// history.
			if (pageLoaded) {
				return;
			}
			pageLoaded = true;
			webView.clearCache(true);
			if (TextUtils.isEmpty(url)) {
				errorLayout.setVisibility(View.VISIBLE);
				webView.setVisibility(View.GONE);
				Toast.makeText(WebViewActivity.this, "url地址错误", Toast.LENGTH_LONG)
						.show();
			} else {
				errorLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
				webView.loadUrl(url);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
