/*
 * Hosts a RecoWebView page opened through the "/app/recoweb" route, with a toolbar that can share,
 * go back or close. initView binds the views, applies the "share" flag read in onCreate and calls
 * initDate. initDate reads the URL and title extras, installs title, progress, fullscreen-video
 * and JS-confirm handling, and loads the page. When "time" and "task_id" extras are supplied, a
 * countdown reports a welfare-share task as complete. The static getters let anonymous listeners
 * reach the activity's fields, and onDestroy stops the countdown and tears down the web view.
 */
package com.tencent.tv.qie.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.RxUtil;
import com.tencent.tv.qie.util.StringUtils;

import dualsim.common.IKcActivationInterface;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ChannelUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.share.ShareUtil;

@Route(path = "/app/recoweb")
public class RecoWebActivity extends SoraActivity {
    /**
     * Read from the "share" extra in onCreate. initView hides both right-hand toolbar buttons when
     * it is false.
     */
    private boolean canShare = true;
    private String mUrl;
    /**
     * Title from the intent. When non-empty, it replaces every title the page reports.
     */
    private String mTitle = "";
    private RecoWebView mWebView;


    /**
     * Parent layout that the web view is removed from in onDestroy.
     */
    private FrameLayout mLinearLayout;


    private ProgressBar mProgressBar;

    private Map<String, String> headers;

    /**
     * Held so onDestroy can dispose the countdown before it completes the task.
     */
    private Disposable mCountDownDisposable;

    public static final int REQUEST_PERMISSON_STORAGE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the web view and then to ShareUtil, so either one can act on a
        // request it started.
        mWebView.onActivityResult(requestCode,resultCode,data);
        ShareUtil.Companion.get().onActivityResult(requestCode,resultCode,data);

    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Once the user has moved back through history, the close button appears so they can
            // leave in one tap instead of stepping back page by page.
            ivClose.setVisibility(View.VISIBLE);
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // Pairs with the custom-view handlers in initDate. Landscape, which is forced for
        // fullscreen video, hides the status bar, and portrait restores it.
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
 	@Override
  	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            ToastUtils.getInstance().toast(R.string.webview_network_disconnenct);
        }
        // Must be set before initView runs, since that is where it is applied.
        canShare = getIntent().getBooleanExtra("share", true);
        setContentView(R.layout.activity_web);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission's result is checked. An empty result array, as from an
        // interrupted request, does nothing.
        if (requestCode == REQUEST_PERMISSON_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mWebView.showShareWindow();
        }
    }

    public void reloadPage(String url) {
        mUrl = url;
        mWebView.loadUrl(mUrl);
        // Every load in these activities is paired with JSHookAop.loadUrl on the same view and
        // URL.
        JSHookAop.loadUrl(mWebView,mUrl);
    }

    @Override
    public void setToolBarInfo() {
        super.setToolBarInfo();


        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        imageRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_btn_share));
        imageRight.setVisibility(View.VISIBLE);
        imageRight.setOnClickListener(v -> {

            mWebView.showShareWindow();

        });

        btnBack.setOnClickListener(v -> {

            // When the soft keyboard is open it is hidden first, then the same back logic as the
            // system back key runs.
            if ( isKeyboardShown(getWindow().getDecorView().getRootView())) {
                View view = getWindow().peekDecorView();

                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            RecoWebActivity.this.onBackPressed();
        });
        // Close always finishes the activity, whatever the web history.
        ivClose.setOnClickListener(v -> finish());

    }



    @SuppressLint("CheckResult")
    public void initDate() {

        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        // With no URL, nothing below runs: no listeners are installed and no page or countdown
        // starts.
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }

        // On the xiaomi channel, the privacy page is swapped for a fixed URL. For example,
        // ".../cms/special/protocol/privacy?x=1" becomes NODE_BASE_URL +
        // "/cms/special/protocol/privacy?from=mi", which drops the original query.
        if (mUrl != null && mUrl.contains("/cms/special/protocol/privacy") && ChannelUtil.getChannel(SoraApplication.getInstance()).equals("xiaomi")) {

            mUrl = QieNetClient.NODE_BASE_URL+"/cms/special/protocol/privacy?from=mi";
        }


        mWebView.setWebTitleListener(new RecoWebView.WebTitleListener() {

            @Override
            public void setTitle(String title) {
                // The intent title wins: when mTitle is non-empty, the page's own title is
                // discarded.
                if (!TextUtils.isEmpty(getPageTitle(RecoWebActivity.this))) {
                    title = getPageTitle(RecoWebActivity.this);
                }
                RecoWebActivity.this.setTitle(title);
                setTxtTitle(title);

            }

            @Override
            public void setTitleBgColor(String color) {
                setNavigationColor(color);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            WebChromeClient.CustomViewCallback mCustomViewCallback;
            View mCustomView;

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is filled and then hidden 350 ms later. Any lower value re-shows
                // a hidden bar, so a later load shows progress again. For example, 40 shows the
                // bar at 40, and 100 fills it and then removes it.
                if (newProgress == 100) {
                    getProgressBar(RecoWebActivity.this).setProgress(newProgress);
                    getProgressBar(RecoWebActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getProgressBar(RecoWebActivity.this).setVisibility(View.GONE);
                        }
                    }, 350);
                } else {
                    if (getProgressBar(RecoWebActivity.this).getVisibility() == View.GONE)
                        getProgressBar(RecoWebActivity.this).setVisibility(View.VISIBLE);
                    getProgressBar(RecoWebActivity.this).setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Fullscreen video: the toolbar, action area and web view are hidden, the video
                // view covers the whole decor view, and orientation is forced to landscape.
                actionLayout.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                mCustomView = view;
                decorView.addView(mCustomView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                mCustomViewCallback = callback;
                getWebView(RecoWebActivity.this).setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView step by step. It relies on the view and callback
                // stored there, then returns to portrait.
                actionLayout.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.VISIBLE);
                getWebView(RecoWebActivity.this).setVisibility(View.VISIBLE);
                mCustomView.setVisibility(View.GONE);
                decorView.removeView(mCustomView);

                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // For King card URLs, the confirm is first offered to the activation interface. If
                // that consumes it, the dialog is confirmed without being shown and true marks it
                // handled; otherwise the default dialog runs.
                if(KingSimCardManager.isKingCardResource(url)){
                    boolean isConsumed = KingSimCardManager.getIKcActivationInterface().onJsConfirm(url,message);
                    if(isConsumed) {
                        result.confirm();
                        return true;
                    }
                }
                return super.onJsConfirm(view, url, message, result);
            }
        });



        // Only when the starting URL is a King card resource does the activation interface get a
        // callback that loads URLs into this web view, and receive its downloads.
        if (KingSimCardManager.isKingCardResource(mUrl)) {
            KingSimCardManager.getIKcActivationInterface().setCallback(new IKcActivationInterface.Callback() {
                @Override
                public void loadUrl(String url) {
                    getWebView(RecoWebActivity.this).setUrl(url);
                }
            });
            mWebView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(final String url, String userAgent, final String contentDisposition, String mimetype, long contentLength) {
                    KingSimCardManager.getIKcActivationInterface().onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
                }
            });
        }

        mWebView.setUrl(mUrl);

        // The countdown starts only when "time" is non-zero and "task_id" is non-empty. With the
        // default 0, the page just loads.
        int time = getIntent().getIntExtra("time",0);
        String taskId = getIntent().getStringExtra("task_id");

        if (time!=0&&!TextUtils.isEmpty(taskId)) {
            mCountDownDisposable = RxUtil.countDown(time).subscribe(aLong -> {
                // The task is completed only on the emission equal to 0; other ticks are ignored.
                if (aLong == 0) {
                   finishWelfareShareTask(taskId);


                }
            });
        }

    }

    //完成福利分享任务
    private void finishWelfareShareTask(String taskId) {
        // Reports the task with type_id "10010" and the given task_id. The response is not used.
        QieNetClient2.getIns().put("type_id","10010")
                .put("task_id",taskId)
                .POST("v2/activity/welfare/complete_task", new QieEasyListener2<Object>() {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<Object> result) {
                    }
                });
    }

    /**
     * Starts the activity and returns true when LoginManagerActivity.jumpf returns false;
     * otherwise it returns false and starts nothing. An "entranceSource" extra is added only for a
     * non-empty entryName, and an Intent is created if none was passed.
     */
    public static boolean jump(String entryName, String pageType, Intent intent) {

        if (!LoginManagerActivity.jumpf(pageType, RecoWebActivity.class.getName())) {
            Intent intent2 = intent;
            if (!TextUtils.isEmpty(entryName)) {
                if (intent2 == null) {
                    intent2 = new Intent();
                }
                intent2.putExtra("entranceSource", entryName);

            }
            QieActivityManager.startAct(intent2, RecoWebActivity.class);
            return true;
        }

        return false;
    }

    /**
     * Prefixes each regex metacharacter with a backslash, so "a.b(c)" becomes "a\.b\(c\)". The
     * backslash itself is handled first, so backslashes added for later characters are not
     * doubled. Blank input is returned unchanged.
     */
    public static String escapeExprSpecialWord(String keyword) {
        if (StringUtils.isNotBlank(keyword)) {
            String[] fbsArr = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
            for (String key : fbsArr) {
                if (keyword.contains(key)) {
                    keyword = keyword.replace(key, "\\" + key);
                }
            }
        }
        return keyword;
    }



    /**
     * Static accessors that the anonymous listeners in initDate use to reach the activity's
     * fields.
     */
    public static ProgressBar getProgressBar(RecoWebActivity activity) {
        return activity.mProgressBar;
    }

    public static String getPageTitle(RecoWebActivity activity) {
        return activity.mTitle;
    }

    public static RecoWebView getWebView(RecoWebActivity activity) {
        return activity.mWebView;
    }


    @Override
    public void initView() {
        super.initView();
        if (!canShare) {
            btnRight.setVisibility(View.GONE);
            imageRight.setVisibility(View.GONE);
        }

        mWebView = findViewById(R.id.webview);
        mProgressBar = findViewById(R.id.progress_bar);
        mLinearLayout = findViewById(R.id.ll_main);


        // initDate uses mWebView and mProgressBar, so it must run after they are bound.
        initDate();
    }


   @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed first so a pending countdown cannot complete the task after destruction.
        if (mCountDownDisposable != null && !mCountDownDisposable.isDisposed()) {
            mCountDownDisposable.dispose();
        }
        if (mWebView != null) {
            // The web view is destroyed, detached from its parent and dropped. The null check in
            // onBackPressed then skips it.
            mWebView.destory();
            mLinearLayout.removeView(mWebView);
            mWebView = null;
        }
    }

}
