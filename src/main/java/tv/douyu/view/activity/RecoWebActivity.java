/*
 * A full-screen web page host that loads a URL from the launching intent into a WebView, with a
 * JavaScript bridge named "control" that pages use to read login state, open native screens,
 * share, save images and close the page. initViews configures the WebView and its clients, and
 * initData must run after it because it registers the bridge, sets request headers and loads the
 * page. Share data is kept in activity fields: bridge calls fill them, and showShare reads them,
 * falling back to the page title, the current URL or a delayed screenshot. EventBus, LiveEventBus
 * and onDestroy tie the page to the activity's lifecycle.
 */
package tv.douyu.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.R;
import com.torvevia.task.TaskJumpEvent;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.analysys.SensorsManager;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.LogUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import tv.douyu.base.event.H5PayEvent;
import tv.douyu.base.util.ImageUtils;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.base.view.AdvancedWebView;
import tv.douyu.control.api.APIHelper;
import com.tencent.tv.qie.main.activity.MainActivity;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.pay.activity.ExtractCashActivity;
import tv.douyu.pay.activity.PayCenterActivity;
import tv.douyu.user.activity.BindMobileActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.dialog.ShareWindow;
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent;
import com.tencent.tv.qie.web.RecoWebView;

@SuppressWarnings("deprecation")
@Route(path = "/app/recoweb")
public class RecoWebActivity extends BaseBackActivity {
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * Static, so the value from the last jump call is what onDestroy reports, even for an instance
     * started another way.
     */
    private static String pageType ;

	private AdvancedWebView webView;
	private String url;
	private ProgressBar progressBar;

	private EventBus eventBus;

	private RelativeLayout rootLayout;

	private ShareWindow shareWindow;

	private UMediaObject shareMedia;

	private Handler handler = new Handler();

	/**
	 * Read from the "share" intent extra, which defaults to true.
	 */
	private boolean shareEnabled = true;

	/**
	 * Updated by the page through currentPage and read by the rank-mode toolbar button; starts as
	 * "invite" so that button shares by default.
	 */
	private String currentType = "invite";

	private Map<String, String> extraHeaders;

	@SuppressLint({ "JavascriptInterface", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!SoraApplication.getInstance().isNetworkAvailable()) {
			ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("entranceSource"))) {
			SensorsManager.trackBegin("activity_sec");
		}

		// When the extra is false, the right toolbar button is hidden below after the layout is
		// set.
		shareEnabled = getIntent().getBooleanExtra("share", true);
		setContentView(com.tencent.tv.qie.R.layout.activity_web);

		if (!shareEnabled) {
			btn_right.setVisibility(View.GONE);
		}
		initViews();
		initData();
	}

    /**
     * Starts the activity only when LoginActivity.jumpf returns false, and returns true in that
     * case; otherwise nothing is started and false is returned. A non-empty entranceSource is
     * added to the intent, creating one if none was given, so tracking begins in onCreate and ends
     * in onDestroy.
     */
    public static boolean jump(String entranceSource, String pageType_, Intent intent){
        pageType = pageType_;
        if( ! LoginActivity.jumpf(pageType, RecoWebActivity.class.getName())){
            if(!TextUtils.isEmpty(entranceSource)){
               if(intent==null){
                   intent = new Intent();
               }
               intent.putExtra("entranceSource",entranceSource);
            }
            QieActivityManager.startAct(intent,RecoWebActivity.class);
            return true;
        }
        return false;
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards results to the share window, which is created in initData.
		shareWindow.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Depends on initViews having assigned webView and rootLayout.
	 */
	protected void initData() {
		eventBus = EventBus.getDefault();
		eventBus.register(this);

		url = getIntent().getStringExtra("url");

		if (url != null) {
			Uri uri = Uri.parse(url);
			String zt = uri.getQueryParameter("zt");
			// A "zt=1" query parameter switches the share window into its alternate share mode;
			// this has to be read before the ShareWindow is built.
			if ("1".equals(zt)) {
				christmasShare = true;
			}
		}

		shareWindow = new ShareWindow(this, rootLayout, false);
		shareWindow.setChristmasShare(christmasShare);

		// The login token is sent as a header only when the user is logged in and the URL passes
		// RecoWebView.isTrustedUrl; in every other case the header is present but empty.
		if (UserInfoManger.getInstance().hasLogin() && RecoWebView.isTrustedUrl(url)) {
			webView.addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"));
		} else {
			webView.addHttpHeader("app-token", "");
		}
		webView.addHttpHeader("app-from", "Android");
		webView.addJavascriptInterface(new JsRecoInteration(this), "control");//安卓数据交互
		if (!TextUtils.isEmpty(url)) {
			// Appends a timestamp so the URL differs on each load, e.g. "a.html" becomes
			// "a.html?time_stamp=…" and "a.html?x=1" becomes "a.html?x=1&time_stamp=…". A '?' at
			// index 0 is not counted, so that case takes the "?" branch.
			if (url.indexOf('?') > 0) {
				url += "&time_stamp=" + System.currentTimeMillis();
			}else{
				url += "?time_stamp=" + System.currentTimeMillis();
			}
			webView.loadUrl(url);

		}

		// The observer is bound to this activity's lifecycle and asks the page to re-run its own
		// checkAppLogin function after an in-app login.
		LiveEventBus
				.get("event_h5_login_refresh")
				.observe(this, o -> {
					webView.loadUrl("javascript:checkAppLogin()");
				});


	}

    /**
     * Delivered on the main thread by EventBus because this class is registered in initData; a
     * payment result reloads the page.
     */
    public void onEventMainThread(H5PayEvent event) {
		webView.reload();
	}

	public void onEventMainThread(TaskJumpEvent event) {
		finish();
	}



	@Override
	protected void setToolBarInfo() {
		super.setToolBarInfo();
		txt_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		btn_right.setVisibility(View.VISIBLE);
		btn_right.setText("分享");
		btn_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showShare();
			}
		});
		// In rank mode the share listener is replaced: only when the page has reported type
		// "record" does the button open the agreement page, and every other type still shares.
		String isRank = getIntent().getStringExtra("isRank");
		if (isRank != null && isRank.equals("isRank")) {
			btn_right.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (!currentType.equals("invite") && currentType.equals("record")) {
						Intent intent = new Intent(RecoWebActivity.this, PrivacyAgreementWebActivity.class);
						intent.putExtra("url", "file:///android_asset/agreement/invite_packet_agreement.html");
						startActivity(intent);
					} else {
						showShare();
					}
				}
			});
		}


		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Closes the soft keyboard before navigating back, so it is not left open over the
				// previous page or screen.
				boolean show = isKeyboardShown(getWindow().getDecorView().getRootView());
				if (show) {
					View iView = getWindow().peekDecorView();
					if (iView != null) {
						InputMethodManager inputManger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManger.hideSoftInputFromWindow(iView.getWindowToken(), 0);
					}
				}

				onBackPressed();
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void showShare() {
		MobclickAgent.onEvent(this, "webview_bnt_share");
		// Does nothing while the share window is already open.
		if (!shareWindow.isShowing()) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				if (shareMedia == null) {
					shareMedia = new UMImage(getContext(), "https://cdn.example/upload/static/logo1.png");
				}
			} else {
				// Without read permission, both storage permissions are requested. If a rationale
				// should be shown, sharing stops here and onRequestPermissionsResult calls
				// showShare again once read access is granted. Otherwise sharing continues with
				// the default logo image.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
					return;
				} else {
					shareMedia = new UMImage(getContext(), "https://cdn.example/upload/static/logo1.png");
				}
			}

			// Fields that are empty fall back to page values. For example, with no shareTitle and
			// page title "Event", the title is "Event" and the content is "Event " followed by the
			// current url.
			String shareUrl1 = TextUtils.isEmpty(shareUrl) ? url : shareUrl;
			String shareTitle1 = TextUtils.isEmpty(shareTitle) ? webView.getTitle() : shareTitle;
			String shareContent1 = TextUtils.isEmpty(shareContent) ? webView.getTitle() + " " + url : shareContent;
			// An icon supplied by the page replaces whatever image was prepared, including a
			// screenshot taken in onPageFinished.
			if (!TextUtils.isEmpty(shareIcon)) {
				shareMedia = new UMImage(getContext(), shareIcon);
				shareWindow.setShareMedia(shareMedia);
			} else {
				shareWindow.setShareMedia(shareMedia);
			}
			shareWindow.setShareUrl(shareUrl1);
			shareWindow.setWechatShareContent(shareContent1);
			shareWindow.setWeiboShareContent(shareUrl1 + shareTitle1);
			shareWindow.setShareTitle(shareTitle1);
			shareWindow.setWechatShareTitle(shareTitle1);
			shareWindow.showShareWindow(true, false);
		}
	}

	/**
	 * Filled by the bridge methods webShare, webShareShow and edanShare, and read by showShare.
	 */
	private String shareUrl;
	private String shareTitle;
	private String shareContent;
	private String shareIcon;

	// 是否是圣诞节分享
	private boolean christmasShare;

	private void initViews() {
		webView = (AdvancedWebView) findViewById(R.id.webview);
		progressBar = (ProgressBar) findViewById(com.tencent.tv.qie.R.id.progress_bar);
		rootLayout = (RelativeLayout) findViewById(com.tencent.tv.qie.R.id.ll_main);

		// 文件下载
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);

		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		String userAgent = settings.getUserAgentString();
		settings.setUserAgentString(userAgent + "QieAppClient/" + SoraApplication.versionName);

		webView.setWebViewClient(new WebViewClient() {
			private String lastUrl;

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Branches: if no hit-test result exists, the URL is loaded in this WebView. URLs
				// with the payment-scheme prefix are handed to the system through ACTION_VIEW.
				// Payment-host URLs are loaded with the last ordinary URL as Referer. Every other
				// URL is remembered as lastUrl and left to the default handling.
				boolean normal = true;
				WebView.HitTestResult hitTestResult = view.getHitTestResult();
				if (!TextUtils.isEmpty(url) && hitTestResult == null) {
					view.loadUrl(url);
				} else if (url.startsWith("weixin://wap/pay?")) {
					Intent launchIntent = new Intent();
					launchIntent.setAction(Intent.ACTION_VIEW);
					launchIntent.setData(Uri.parse(url));
					startActivity(launchIntent);
				} else if (url.startsWith("https://wx.tenpay.com")) {
					Map<String, String> extraHeaders = new HashMap<String, String>();
					extraHeaders.put("Referer", lastUrl);
					view.loadUrl(url, extraHeaders);
				} else {
					lastUrl = url;
					normal = super.shouldOverrideUrlLoading(view, url);
				}

				return normal;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				if (RecoWebActivity.this.webView != null) {
					// Keeps url on the page actually shown after redirects, so that share
					// fallbacks use it.
					RecoWebActivity.this.url = RecoWebActivity.this.webView.getUrl();
				} else {
					return;
				}
				RecoWebActivity.this.setTitle(RecoWebActivity.this.webView.getTitle());
				RecoWebActivity.this.setTxt_title(RecoWebActivity.this.webView.getTitle());
				// 延迟截图作为分享图片
				if (shareMedia == null) {
					RecoWebActivity.this.getWindow().getDecorView().postDelayed(new Runnable() {
						@Override
						public void run() {
							shareMedia = captureScreen();
						}
					}, 3500);
				}

			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Every SSL error cancels the load; the page is never shown over a failed
				// certificate check.
				handler.cancel();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// At 100 the bar is filled, then hidden after 350 ms so the full bar is seen
				// briefly; any lower value makes the bar visible again.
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
		SensorsDataAPI.sharedInstance().showUpWebView(webView,true);
	}

	@Override
	public void onBackPressed() {
		// Back first closes the share window, then steps back through web history, showing the
		// close button so the user can leave in one tap, and only then leaves the activity.
		if (shareWindow.isShowing()) {
			shareWindow.showAnimation(false);
		} else if (webView != null && webView.canGoBack()) {
			iv_close.setVisibility(View.VISIBLE);
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Captures the ll_main layout through its drawing cache and returns null if no bitmap is
	 * produced.
	 */
	private UMediaObject captureScreen() {
		View rootView = findViewById(com.tencent.tv.qie.R.id.ll_main);
		rootView.setDrawingCacheEnabled(true);
		Bitmap screenShoot = rootView.getDrawingCache();
		UMediaObject mediaObject;
		if (screenShoot != null) {
			screenShoot = scaleBitmap(screenShoot);
			mediaObject = new UMImage(this, screenShoot);
			rootView.setDrawingCacheEnabled(false);
		} else {
			mediaObject = null;
		}
		return mediaObject;
	}

	/**
	 * Crops to a top square of side min(w, h) and scales both axes by 250/w. A 1080×1920 source
	 * becomes 250×250; a 1920×1080 source becomes about 250×141.
	 */
	private Bitmap scaleBitmap(Bitmap source) { //参数为要截取的图片
		int w = source.getWidth(); //获取宽度
		int h = source.getHeight(); //获取高度
		int nw = w <= h ? w : h;  //截取的高度
		Matrix matrix = new Matrix();
		matrix.preScale(250.0f / w, 250.0f / w);
		Bitmap resizeBmp = Bitmap.createBitmap(source, 0, 0, w, nw, matrix, false); //把图片转成指定尺寸
		return resizeBmp;
	}

	@Override
	protected void onDestroy() {
		// Closes the tracking session opened in onCreate, using the same entranceSource extra and
		// the static pageType.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("entranceSource"))) {
			SensorsManager.trackEnd("activity_sec",new SensorsManager.SensorsHelper()
					.put("activity_main", "世界杯")
					.put("entranceSource",getIntent().getStringExtra("entranceSource"))
					.put("pageType",pageType)
					.mProperties);
		}
		super.onDestroy();

		eventBus.unregister(this);

		// Detaches the bridge and removes the view from its parent before destroy. webView is then
		// set to null, which the delayed page callbacks check.
		if (webView != null) {
			webView.stopLoading();
			webView.removeJavascriptInterface("control");
			webView.removeAllViews();
			webView.setTag(null);
			rootLayout.removeView(webView);
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}

    }

	private boolean isTrustedPage() {
		// The URL is read through a supplier, so it is whichever page is loaded when the check
		// runs.
		return RecoWebView.isTrustedPage(() -> webView.getUrl());
	}

    /**
     * 保存图片
     *
     * @param path
     */
    private void saveImage(String path) {
        // Saving runs on an IO thread; the toast for success or failure is shown on the main
        // thread.
        ImageUtils.save(getContext().getApplicationContext(), path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aVoid -> {
            ToastUtils.getInstance().toast(com.tencent.tv.qie.R.string.capture_save_success);
        }, throwable -> {
            ToastUtils.getInstance().toast("保存失败");
        });
    }

	/**
	 * Exposed to page scripts as "control". WebView calls these methods on a background thread, so
	 * any UI work is posted to handler, webView or btn_right.
	 */
	public class JsRecoInteration {
		private Context context;
		private UserInfoManger userInfo;

		/**
		 * Constructor of HTML5 data interaction tools
		 */
		public JsRecoInteration(Context context) {
			this.context = context;
			userInfo = UserInfoManger.getInstance();
		}

		@JavascriptInterface
		public void bindPhoneNum() {
			handler.post(() -> {
				MyAlertDialog myDialog = new MyAlertDialog(RecoWebActivity.this);
				myDialog.setMessage(getString(com.tencent.tv.qie.R.string.dialog_bind_mobile_tip));
				myDialog.setPositiveBtn(getString(com.tencent.tv.qie.R.string.dialog_bind_confirm));
				myDialog.setNegativeBtn(getString(tv.douyu.base.R.string.cancel));
				myDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
					@Override
					public void positiveEvent() {
						MobclickAgent.onEvent(getContext(), "checkin_bind_phone_selected", "去绑定");
						readyGo(BindMobileActivity.class);
					}

					@Override
					public void negativeEvent() {
						MobclickAgent.onEvent(getContext(), "checkin_bind_phone_selected", "取消");
					}
				});
				// The dialog is skipped if the activity is already finishing by the time the
				// posted task runs.
				if (!isFinishing()) {
					myDialog.show();
				}
			});
		}

		@JavascriptInterface
		public Object newActi1veKingCard(Object phone) {
			com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
			return phone;
		}

		/**
		 * 激活激活码的js调用
		 *
		 * @param json
		 */
		@JavascriptInterface
		public void newActiveKingCard(String json) {
			try {
				com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json);
				String s = jsonObject.getString("phone");
				KingSimCardManager.checkIsKingCard(getContext(), s, new KingSimCardManager.KingCardListener() {
					@Override
					public void onResult(boolean result, String errorMsg) {

						if (webView != null) {
							// Posted because the listener may be called off the main thread, and
							// evaluateJavascript must run on the WebView's thread.
							webView.post(new Runnable() {
								@Override
								public void run() {
									//{'activate':1/0}
									com.alibaba.fastjson.JSONObject object = new com.alibaba.fastjson.JSONObject();
									if (result) {
										object.put("activate", 1);
										String string = object.toJSONString();
										String format = String.format("newActiveKingCard" + "('%s')", object.toJSONString());
										webView.evaluateJavascript(format, null);
									} else {
										object.put("activate", 0);
										object.put("msg", errorMsg);
										String format = String.format("newActiveKingCard" + "('%s')", object.toJSONString());
										webView.evaluateJavascript(format, null);
									}
								}
							});
						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void goBack() {
			finish();
		}

		@JavascriptInterface
		public String checkLogin(String param) {
			Log.i("web_info", "@@@@@@@@@@@@@@@@@@@@");
			JSONObject json = new JSONObject();
			try {
				json.put("isLogin", userInfo.hasLogin());
				if (userInfo.hasLogin() && isTrustedPage())
					json.put("token", userInfo.getUserInfoElemS("token"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogUtil.d("checkLogin", json.toString());
			return json.toString();
		}

		@JavascriptInterface
		public String checkLogin() {
			JSONObject json = new JSONObject();
			try {
				json.put("isLogin", userInfo.hasLogin());
				if (userInfo.hasLogin() && isTrustedPage())
					json.put("token", userInfo.getUserInfoElemS("token"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			LogUtil.d("checkLogin", json.toString());
			return json.toString();
		}

		@JavascriptInterface
		public String getDeviceId() {
			return APIHelper.getDeviceTokenNotNull();
		}

		@JavascriptInterface
		public boolean checkInApp() {
			return true;
		}

		@JavascriptInterface
		public boolean isInRoom() {
			return false;
		}

		/**
		 * 保存图片到图库
		 */
		@JavascriptInterface
		public void saveToAlbum(String path) {
			saveImage(path);
			Timber.d("saveToAlbum----->  %s", path);

		}

		@JavascriptInterface
		public void login() {
			MobclickAgent.onEvent(RecoWebActivity.this, "html_login_click");
			LoginActivity.jump("h5");

		}

		@JavascriptInterface
		public void getRoomId(String params) {
			// Defaults are used when keys are missing. voteType "1" or "2" forces show_style to
			// the same value. For example, {"roomid":"88","show_style":"2","voteType":"1"} plays
			// room 88 with style "1" and voteType 1. Without a roomid nothing happens.
			String roomid = null, showstyle = "1", voteType = "0";
			JSONObject paramsObject = null;
			try {
				paramsObject = new JSONObject(params);
				if (paramsObject != null && paramsObject.has("roomid")) {
					roomid = paramsObject.getString("roomid");
				}
				if (paramsObject != null && paramsObject.has("show_style")) {
					showstyle = paramsObject.getString("show_style");
				}
				if (paramsObject != null && paramsObject.has("voteType")) {
					voteType = paramsObject.getString("voteType");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (!TextUtils.isEmpty(roomid)) {
				Bundle bundle = new Bundle();
				bundle.putString("roomId", roomid);
				bundle.putInt("voteType", Integer.parseInt(voteType));
				switch (voteType) {
					case "0":
					default:
						break;
					case "1":
						showstyle = "1";
						break;
					case "2":
						showstyle = "2";
						break;

				}
				SwitchUtil.play(showstyle, bundle, "h5", -1);
			}
		}

		@JavascriptInterface
		public void currentPage(String param) {
			Log.d("currentpage",param);
			JSONObject type = null;
			try {
				type = new JSONObject(param);
				if (type != null && type.has("type")) {
					// Any reported type is stored. Only "record" changes the right button, turning
					// it into a small pink "how to get" text link; other types leave the button as
					// it is.
					currentType = type.getString("type");
				}

			if (currentType == null || !currentType.equals("invite")) {
				if (currentType!=null && currentType.equals("record")) {
					btn_right.post(new Runnable() {
						@Override
						public void run() {
							btn_right.setCompoundDrawables(null, null, null, null);
							btn_right.setTextSize(11);
							btn_right.setTextColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
							btn_right.setText("如何获得");
						}
					});

				}
			}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@JavascriptInterface
		public void getVideoId(String params) {
			String videoId = null;
			JSONObject paramsObject = null;
			try {
				paramsObject = new JSONObject(params);
				if (paramsObject != null && paramsObject.has("videoid")) {
					videoId = paramsObject.getString("videoid");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Playback opens only when a non-empty "videoid" was parsed.
			if (!TextUtils.isEmpty(videoId)) {
				DemandPlayerActivity.jump("h5", -1, videoId);
			}
		}

		@JavascriptInterface
		public boolean webShare(String json) {
			try {
				JSONObject jsonObject = new JSONObject(json);
				shareTitle = jsonObject.optString("title");
				shareContent = jsonObject.optString("description");
				shareIcon = jsonObject.optString("icon");
				shareUrl = jsonObject.optString("url");
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

		@JavascriptInterface
		public boolean webShareShow(String value) {
			try {
				JSONObject jsonObject = new JSONObject(value);
				shareTitle = jsonObject.optString("title");
				shareContent = jsonObject.optString("description");
				shareIcon = jsonObject.optString("icon");
				shareUrl = jsonObject.optString("url");
				// Same parsing as webShare, but then opens the share window on the main thread
				// without the award marker.
				handler.post(new Runnable() {
					@Override
					public void run() {
						shareWindow.setHasAward(false);
						showShare();
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
			return true;
		}

        /**
         * 设置分享内容并弹出分享窗口
         *
         * @param iconUrl
         * @param title
         * @param url
         */
        @JavascriptInterface
        public void edanShare(String iconUrl, String title, String url) {
            // The fields are assigned on the main thread, just before showShare reads them.
            // shareContent is left unchanged from any earlier call.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    shareTitle = title;
                    shareUrl = url;
                    shareIcon = iconUrl;
                    showShare();
                }
            });
        }

		@JavascriptInterface
		public void closePage() {
			// Delayed 300 ms before finishing, which gives the script call time to return first.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 300);
		}

		@JavascriptInterface
		public void gotoGuessCoinExchange() {
			PayCenterActivity.Companion.jump(null, new Intent()
					.putExtra("intent_type", 1)
					.putExtra("entranceSource", "h5活动页"));
		}

		@JavascriptInterface
		public void gotoRecharge() {
			PayCenterActivity.Companion.jump(null, new Intent()
					.putExtra("entranceSource", "h5活动页"));
		}

		/**
		 * 跳转到提现页面
		 *
		 * @param object
		 */
		@JavascriptInterface
		public void webDeposit(Object object) {
			SwitchUtil.startActivity(RecoWebActivity.this, ExtractCashActivity.class);
		}

		/**
		 * 跳转到其他直播分区
		 *
		 * @param type
		 */
		@JavascriptInterface
		public void jumpLiveCate(String type) {
			// The event is posted after finish, so an activity that is still running can switch to
			// the requested category.
			finish();
			EventBus.getDefault().post(new JumpLiveCateEvent(type));
		}

		@JavascriptInterface
		public void gotoDirectory() {
			startActivity(new Intent(RecoWebActivity.this, MainActivity.class));
			// A JumpLiveCateEvent with no type is posted after the main screen is started.
			EventBus.getDefault().post(new JumpLiveCateEvent());
		}


	}

	private class MyWebViewDownLoadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not handled in the WebView; the URL is passed to whatever app handles
			// ACTION_VIEW.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}

	public static String escapeExprSpecialWord(String keyword) {
		if (StringUtils.isNotBlank(keyword)) {
			// The backslash comes first so the backslashes added for later characters are not
			// escaped again. For example, "1+1" becomes "1\+1" and "a.b" becomes "a\.b". Blank or
			// null input is returned unchanged.
			String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
			for (String key : fbsArr) {
				if (keyword.contains(key)) {
					keyword = keyword.replace(key, "\\" + key);
				}
			}
		}
		return keyword;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1:
				// Only the first result, read storage, is checked; if it was granted, the share
				// flow is retried.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					showShare();
				}
				break;
		}
	}
}
