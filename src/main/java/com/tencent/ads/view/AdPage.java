/*
 * Builds a full-screen ad landing page: a white title bar with close, back and refresh buttons
 * above a WebView, plus a spinning loading image and an error panel that covers the page when
 * loading fails or a URL is intercepted. A caller constructs it, may call needStatQuality and
 * setOid, attaches it with attachToCurrentActivity and then calls loadWebView. Closing goes
 * through doClose and ends in removeSelf, which tears down the WebView and notifies the
 * AdPageListener. The private WebViewClient handles every navigation in shouldOverrideUrlLoading,
 * which checks interception, fires the mind ping and hands non-HTTP schemes to other apps. Fields
 * such as mErrorType, mLastTitle and hasRemovedSelf are read and updated by the button handlers,
 * the client callbacks and mHandler.
 */
package com.tencent.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.ads.service.AdPing;
import com.tencent.ads.service.AdQuality;
import com.tencent.ads.service.AppConfig;
import com.tencent.ads.utility.SLog;
import com.tencent.ads.utility.Utils;

public class AdPage extends RelativeLayout {
    private static final String TAG = "AdPage";

    // ui control
    private final static int TitleId = 99;
    /**
     * Fixed view ids offset from TitleId, so RelativeLayout rules such as BELOW and LEFT_OF can
     * refer to the title bar, the WebView, the refresh button and the top blank strip.
     */
    private final static int WebViewId = TitleId + 2;
    private final static int rightButtonId = TitleId + 6;
    private final static int blankId = TitleId + 21;
    private static final String TEXT_LOADING = "正在载入...";
    private static final String TEXT_EXCEPTION = "该页面无法正常访问";
    private static final String TEXT_EXCEPTION_TITLE = "推广页面";

    /**
     * Length in milliseconds of both the slide-in and the slide-out animation.
     */
    private static final int ANIM_DURATION = 200;

    /*
     * error type
     */
    private final static int ERROR_NETWORK = 1;
    private final static int ERROR_BLOCK = 2;
    /**
     * Starts as ERROR_NETWORK (1). showErrorPage reads it to choose the image and title, and
     * mHandler reads it so that a reload does not touch an intercepted page.
     */
    private int mErrorType = 1;

    // control
    private RelativeLayout mBlank;
    private TextView titleView;
    /**
     * Created lazily by showErrorPage, so it stays null until the first error.
     */
    private LinearLayout mLnrError;

    private ImageButton mImgBtnRight;
    private ImageButton mImgBtnPrevious;
    /**
     * Places the error panel below the title bar and fills the rest of the page. It is built in
     * initView, so it exists before showErrorPage first uses it.
     */
    private RelativeLayout.LayoutParams mParamsBlock;
    private ImageView progressImg; // 加载图片

    // listener
    private AdPageListener mAdPageListener;

    private WebView mWebView;
    private Context mContext;
    /**
     * Page title saved by onPageFinished and restored when the back button dismisses the error
     * panel.
     */
    private String mLastTitle;
    private AdServiceHandler adServiceHandler;

    /**
     * True when the page fills its own Activity. In that case closing finishes the Activity and no
     * slide animations run.
     */
    private boolean isIndependentActivity = false;

    /**
     * Set only by closeLandingView, and removeSelf calls onLandingViewClosed only when it is true.
     */
    private boolean isNormalClosed = false;
    /**
     * Makes removeSelf run once per attach. attachToCurrentActivity resets it.
     */
    private boolean hasRemovedSelf = false;

    /**
     * mind pingback parameter
     */
    private String oid;

    /**
     * Field initializers, including blankOffset and mHandler, run before this body, so initView
     * already sees the configured offset.
     */
    public AdPage(Context context, AdPageListener listener, boolean isIndependent,
            boolean supportBackPress, AdServiceHandler handler) {
        super(context);
        mContext = context;
        mAdPageListener = listener;
        isIndependentActivity = isIndependent;
        adServiceHandler = handler;
        initialize();
    }

    private void initialize() {
        // Runs before initView, which sizes every view by multiplying dp values by Utils.sDensity.
        Utils.initParams(mContext);
        initView();
    }

    private void initView() {
        // rootView
        setBackgroundColor(Color.WHITE);
        // Returning true consumes the whole gesture at the root, including touches on areas that
        // no child claims.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // 屏蔽广告区域单击事件
            }
        });
        addTitleBar();

        // 增加blank
        if (mBlank != null && blankOffset > 0) {
            if (getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
                mBlank.setVisibility(View.VISIBLE);
            } else {
                mBlank.setVisibility(View.GONE);
            }
        }
        mParamsBlock = new RelativeLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        mParamsBlock.addRule(RelativeLayout.BELOW, TitleId);
    }

    private void addTitleBar() {
        // TitleBar
        RelativeLayout titleBarLayout = new RelativeLayout(mContext);
        titleBarLayout.setId(TitleId);
        titleBarLayout.setBackgroundColor(Color.WHITE);
        SLog.d(TAG, "addTitleBar: blankOffset: " + blankOffset);
        // With a positive offset, a blank strip that many pixels tall is added at the top, and the
        // title bar is anchored below it instead of to the parent top.
        if (blankOffset > 0) {
            mBlank = new RelativeLayout(mContext);
            mBlank.setId(blankId);
            RelativeLayout.LayoutParams paramsBlkTop = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, blankOffset);
            paramsBlkTop.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            addView(mBlank, paramsBlkTop);
        }

        RelativeLayout.LayoutParams paramsTitle = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                (int) (45 * Utils.sDensity));
        if (blankOffset > 0) {
            paramsTitle.addRule(RelativeLayout.BELOW, blankId);
        } else {
            paramsTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        addView(titleBarLayout, paramsTitle);

        // title bottom-bar
        TextView titleBottomView = new TextView(mContext);
        RelativeLayout.LayoutParams paramsTitleBottom = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                (int) (2 * Utils.sDensity));
        paramsTitleBottom.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBottomView.setBackgroundDrawable(Utils.drawableFromAssets("images/ad_title_line.png", 1));
        titleBarLayout.addView(titleBottomView, paramsTitleBottom);

        // close
        ImageButton cancelImgBtn = createImageButton("images/ad_close.png");
        // The icon is not clickable, so taps go to the touchView wrapper, whose 24 dp square is
        // larger than the 18 dp icon.
        cancelImgBtn.setClickable(false);
        RelativeLayout.LayoutParams paramsCancel = new RelativeLayout.LayoutParams(
                (int) (18 * Utils.sDensity), (int) (18 * Utils.sDensity));
        paramsCancel.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout touchView = new RelativeLayout(mContext);
        touchView.addView(cancelImgBtn, paramsCancel);
        touchView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // In an independent Activity the close button only finishes the Activity;
                // closeLandingView is not called, so isNormalClosed stays unset.
                if (isIndependentActivity) {
                    if (mContext instanceof Activity) {
                        ((Activity)mContext).finish();
                    }
                } else {
                    closeLandingView();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 24 dp is used both as the close target size and as the outer left and right margin of
        // the title-bar buttons.
        int paddingButton = (int) (24 * Utils.sDensity);

        RelativeLayout.LayoutParams paramsCancel_L = new RelativeLayout.LayoutParams(
                paddingButton, paddingButton);
        paramsCancel_L.leftMargin = paddingButton;
        paramsCancel_L.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsCancel_L.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBarLayout.addView(touchView, paramsCancel_L);

        FrameLayout titleBelay = new FrameLayout(mContext);
        titleView = new TextView(mContext);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleView.setSingleLine();
        titleView.setEllipsize(TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(TEXT_LOADING);
        titleView.setTextColor(Color.rgb(0x1a, 0x1a, 0x1a));
        FrameLayout.LayoutParams paramsTitleView = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        paramsTitleView.gravity = Gravity.CENTER;
        titleBelay.addView(titleView, paramsTitleView);
        RelativeLayout.LayoutParams paramsTitleView_C = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Margins of 88 dp on each side keep the centered, single-line title clear of the close
        // button on the left and the back and refresh buttons on the right. Longer titles are cut
        // with an ellipsis.
        paramsTitleView_C.leftMargin = (int) (88 * Utils.sDensity);
        paramsTitleView_C.rightMargin = (int) (88 * Utils.sDensity);
        paramsTitleView_C.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBarLayout.addView(titleBelay, paramsTitleView_C);

        // right smallBtn
        mImgBtnRight = createImageButton("images/ad_refresh.png");
        mImgBtnRight.setId(rightButtonId);
        // Stays hidden until onPageStarted shows it for the first page load.
        mImgBtnRight.setVisibility(View.GONE);
        mImgBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SLog.v("refreshImgBtn onClick");
                reloadWebView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mImgBtnRight.setTag(false);
        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(
                (int) (24 * Utils.sDensity), (int) (22 * Utils.sDensity));
        paramsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        paramsRight.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsRight.setMargins(0, 0, paddingButton, 0);
        titleBarLayout.addView(mImgBtnRight, paramsRight);

        // right first smallBtn
        mImgBtnPrevious = createImageButton("images/ad_back.png");
        RelativeLayout.LayoutParams paramsPrevious = new RelativeLayout.LayoutParams(
                (int) (22 * Utils.sDensity), (int) (22 * Utils.sDensity));
        paramsPrevious.addRule(RelativeLayout.CENTER_VERTICAL);
        // Sits to the left of the refresh button with a 20 dp gap.
        paramsPrevious.addRule(RelativeLayout.LEFT_OF, rightButtonId);
        paramsPrevious.setMargins(0, 0, (int) (20 * Utils.sDensity), 0); // 按钮右边距为20dp
        titleBarLayout.addView(mImgBtnPrevious, paramsPrevious);
        mImgBtnPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // mWebView is null if loadWebView was never called or if the first URL was blocked
                // before a WebView was created.
                if (mWebView == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // While the error panel is shown, back first dismisses the panel and restores the
                // last page title instead of navigating. It also hides itself when the WebView has
                // no history.
                if (mLnrError != null && mLnrError.isShown()) {
                    mLnrError.setVisibility(View.GONE);
                    if (!mWebView.canGoBack()) {
                        mImgBtnPrevious.setVisibility(View.GONE);
                    }
                    titleView.setText(mLastTitle);
                    mWebView.setVisibility(View.VISIBLE);
                } else {
                    mWebView.goBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Hidden until a tapped link or a blocked navigation makes it visible.
        mImgBtnPrevious.setVisibility(View.GONE);
    }

    private void hideBlankView(boolean hide) {
        if (mBlank != null) {
            // With hide true the result is always GONE. With hide false, a strip that is currently
            // VISIBLE becomes GONE, and one that is GONE or INVISIBLE becomes VISIBLE.
            final int visible = ((mBlank.getVisibility() == View.GONE && hide) || mBlank.getVisibility() == View.VISIBLE || hide) ? View.GONE
                    : View.VISIBLE;
            // post defers the change to the view's message queue, so it is applied after the
            // current onSizeChanged callback has returned.
            mBlank.post(new Runnable() {
                @Override
                public void run() {
                    mBlank.setVisibility(visible);
                }
            });
        }
    }

    /**
     * On an intercepted URL this switches to the block error and returns true, and loadWebView
     * then stops before creating a WebView.
     */
    private boolean blockUrl(String landingPageURL) {
        if (Utils.isIntercepted(landingPageURL)) {
            // 域名拦截
            mErrorType = ERROR_BLOCK;
            showErrorPage();
            return true;
        }
        return false;
    }

    /**
     * 创建ImageButton
     * 
     * @param path 图片路径
     */
    private ImageButton createImageButton(String path) {
        ImageButton btn = new ImageButton(mContext);
        btn.setBackgroundColor(Color.TRANSPARENT);
        btn.setBackgroundDrawable(Utils.drawableFromAssets(path, 1));
        return btn;
    }

    /**
     * 添加进度条图片
     */
    private void showLoadingView() {
        // The image is created and added once; later calls reuse it.
        if (progressImg == null) {
            Drawable d = Utils.drawableFromAssets("images/ad_img_load.png", 1);
            progressImg = new ImageView(mContext);
            progressImg.setImageDrawable(d);
            RelativeLayout.LayoutParams paramsProgress = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            paramsProgress.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.addView(progressImg, paramsProgress);
        }

        // bringToFront lifts the spinner above the WebView, which loadWebView adds after the
        // spinner. The isShown check keeps an already running rotation from restarting.
        if (!progressImg.isShown()) {
            progressImg.setVisibility(View.VISIBLE);
            progressImg.bringToFront();
            // 加载动画
            Animation anim = rotateAnimation();
            progressImg.startAnimation(anim);
        }
    }

    /**
     * 隐藏进度条
     */
    private void dismissLoadingView() {
        // Does nothing when the spinner was never created or is already hidden.
        if (progressImg == null || !progressImg.isShown()) {
            return;
        }

        progressImg.clearAnimation();
        progressImg.setVisibility(View.GONE);
    }

    private RotateAnimation rotateAnimation() // 加载动画
    {
        // One full turn around the image's own center every 2000 ms, at linear speed, repeating
        // until dismissLoadingView clears the animation.
        RotateAnimation a = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(2000);
        a.setRepeatCount(Animation.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        return a;
    }

    private void showErrorPage() {
        // 删除进度图片
        dismissLoadingView();

        // The panel and mImgError are built once here and reused for every later error.
        if (mLnrError == null) {
            // 添加错误提示信息
            mLnrError = new LinearLayout(mContext);
            mLnrError.setGravity(Gravity.CENTER);
            mLnrError.setOrientation(LinearLayout.VERTICAL);
            mImgError = new ImageView(mContext);

            TextView tvError = new TextView(mContext);
            tvError.setGravity(Gravity.CENTER);
            tvError.setText(TEXT_EXCEPTION);
            tvError.setTextColor(Color.rgb(0x67, 0x6e, 0x75));
            // The text size of 36 and the top margin of 75 are raw pixels and are not scaled by
            // density.
            tvError.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36);
            LinearLayout.LayoutParams paramsImage = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            LinearLayout.LayoutParams paramsError = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            mLnrError.addView(mImgError, paramsImage);
            paramsError.topMargin = 75;
            mLnrError.addView(tvError, paramsError);
            addView(mLnrError, mParamsBlock);
        }

        // 网络错误
        if (mErrorType == ERROR_NETWORK) {
            titleView.setText(null);
            mImgError.setBackgroundDrawable(Utils.drawableFromAssets("images/ad_network_error.png", 1));
        } else { // 域名拦截
            // 隐藏网页视图
            titleView.setText(TEXT_EXCEPTION_TITLE);
            if (mWebView != null) {
                mWebView.setVisibility(View.GONE);
                mImgBtnPrevious.setVisibility(View.VISIBLE);
            }
            mImgError.setBackgroundDrawable(Utils.drawableFromAssets(
                    "images/ad_intercept_error.png", 1));
        }
        mLnrError.setVisibility(View.VISIBLE);
    }

    /**
     * Orientation comes from comparing the display's width and height. For example, 1080 by 1920
     * gives portrait, and equal sides give square.
     */
    private int getScreenOrientation() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();
        int orientation = Configuration.ORIENTATION_SQUARE;
        if (screenWidth == screenHeight) {
            orientation = Configuration.ORIENTATION_SQUARE; // 正方形
        } else if (screenWidth < screenHeight) {
            orientation = Configuration.ORIENTATION_PORTRAIT; // 竖屏
        } else {
            orientation = Configuration.ORIENTATION_LANDSCAPE;// 横屏
        }
        return orientation;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Runs only when the blank strip exists. Portrait calls hideBlankView(false), landscape
        // calls hideBlankView(true), and square leaves the strip unchanged.
        if (blankOffset > 0) {
            int orientation = getScreenOrientation();
            SLog.d(TAG, "onSizeChanged orientation: " + orientation + ", size w: " + w + ", h: " + h
                    + ", oldw: " + oldw + ", oldh: " + oldh);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                hideBlankView(false);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideBlankView(true);
            }
        }
    }

    // ***********************************进出动画***************************************//
    private void popupFromBottom() {
        // The Y offset goes from 1.0 to 0.0 of the view's own height, so the page starts one full
        // height below its place and slides up in 200 ms. fillAfter keeps the final position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);

        animation.setDuration(ANIM_DURATION);
        animation.setFillAfter(true);
        this.startAnimation(animation);

    }

    /**
     * The listener is told first. An embedded page then slides down and is removed when the
     * animation ends, while an independent page is removed at once.
     */
    private void doClose() {
        if (mAdPageListener != null) {
            mAdPageListener.onLandingViewWillClose();
        }

        if (!isIndependentActivity) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                    1.0f);
            animation.setDuration(ANIM_DURATION);
            animation.setFillAfter(true);
            this.startAnimation(animation);

            // The listener is set after startAnimation, and the end callback still fires because
            // the animation runs only when the view next draws.
            animation.setAnimationListener(new AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    removeSelf();
                }
            });
        } else {
            removeSelf();
        }
    }

    private void removeSelf() {
        if (!hasRemovedSelf) {
            SLog.d(TAG, "doRemove");
            hasRemovedSelf = true;
            // The quality tracker is told to exit before the views are torn down.
            if (mAdQuality != null) {
                mAdQuality.exit();
            }
            // Detaches this page from whatever parent attachToCurrentActivity added it to.
            if (AdPage.this.getParent() != null) {
                ((ViewGroup)AdPage.this.getParent()).removeView(AdPage.this);
            }
            // The WebView is taken out of this layout before it is destroyed.
            AdPage.this.removeView(mWebView);
            AdPage.this.removeView(mLnrError);
            if (mWebView != null) {
                mWebView.destroy();
            }
            // Cookie syncing is stopped only when hasCookieSyncMgrInstance is set, and any error
            // from it is ignored.
            if (hasCookieSyncMgrInstance) {
                try {
                    CookieSyncManager.getInstance().stopSync();
                } catch(Throwable t) {
                }
            }

            // Reported only when isNormalClosed was set by closeLandingView.
            if (mAdPageListener != null && isNormalClosed) {
                mAdPageListener.onLandingViewClosed();
            }
        }
    }

    /**
     * Blocked URLs only show the error panel. Otherwise the spinner starts, the quality tracker
     * starts timing, and a new WebView is created on each call and added below the title bar.
     */
    public void loadWebView(String url) {
        SLog.d(TAG, "loadWebView url: " + url);
        if (blockUrl(url)) {
            return;
        }
        showLoadingView();

        if (mAdQuality != null) {
            mAdQuality.startLoadLp();
        }

        mWebView = new WebView(mContext);
        SLog.d(TAG, "loadWebView url:" + mImgBtnPrevious.isShown());
        // add webview
        RelativeLayout.LayoutParams paramsWeb = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        paramsWeb.addRule(RelativeLayout.BELOW, TitleId);
        addView(mWebView, paramsWeb);
        // Gives the WebView the fixed WebViewId.
        mWebView.setId(WebViewId);

        // setting webview
        WebSettings settings = mWebView.getSettings();
        // If enabling JavaScript throws, the message is logged and the rest of the setup
        // continues.
        try {
            settings.setJavaScriptEnabled(true);
        } catch (Exception e) {
            SLog.e(TAG, e.getMessage());
        }
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 允许播放媒体时不用手势触发
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Removes the JavaScript interface registered under that name from this WebView.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        settings.setBuiltInZoomControls(true);
        // A wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setGeolocationEnabled(true);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        // setting webview client
        setWebViewClient();

        // Download links are handed to an ACTION_VIEW intent instead of being fetched here. Empty
        // URLs are skipped, and any failure, such as no activity handling the URI, is swallowed.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                    String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Throwable t) {
                    }
                }
            }
        });

        // After loading, the same view and URL are passed to the analytics SDK's hook.
        mWebView.loadUrl(url);
        JSHookAop.loadUrl(mWebView, url);
    }

    /**
     * The three flags live in this client instance, so each WebView created by loadWebView starts
     * with fresh values.
     */
    private void setWebViewClient() {
        mWebView.setWebViewClient(new WebViewClient() {
            private boolean isPageError = false;
            private boolean isRedirect = false;
            private boolean isLoadFinished = false;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Both flags are reset at the start of each page so that the previous page's state
                // does not leak into the new one.
                isLoadFinished = false;
                isPageError = false;
                SLog.d("onPageStarted:" + url);
                mImgBtnRight.setVisibility(View.VISIBLE);
                titleView.setText(TEXT_LOADING);
                showLoadingView();
                // Hides the spinner after 3000 ms even if the page has not finished loading.
                mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 3000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                SLog.d("onPageFinished:" + url);
                // Only a finish that is not part of a redirect counts as the landing page having
                // loaded and ends load timing. The redirect flag is then cleared on every finish.
                if (!isRedirect) {
                    isLoadFinished = true;
                    if (mAdQuality != null) {
                        mAdQuality.endLoadLp();
                    }
                }
                isRedirect = false;
                if (!view.canGoBack()) {
                    // INVISIBLE hides the back button but keeps its space in the title bar.
                    mImgBtnPrevious.setVisibility(View.INVISIBLE);
                }

                // After an error the page title is not taken and the error panel stays up.
                if (!isPageError) {
                    mLastTitle = view.getTitle();
                    titleView.setText(mLastTitle);
                    // 如果当前处于错误显示状态，隐藏错误切换到正常
                    if (mLnrError != null && mLnrError.getVisibility() == View.VISIBLE) {
                        mLnrError.setVisibility(View.GONE);
                    }
                    if (mWebView != null && mWebView.getVisibility() != View.VISIBLE) {
                        mWebView.setVisibility(View.VISIBLE);
                    }
                }
                dismissLoadingView();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                SLog.d("shouldOverrideUrlLoading: " + url);

                // 如果url有新手势，更新endLoadLp
                HitTestResult htr = view.getHitTestResult();
                // A hit-test type other than UNKNOWN_TYPE means a page element was under the last
                // touch, so the navigation is treated as a user click.
                if (htr != null && htr.getType() != HitTestResult.UNKNOWN_TYPE) {
                    SLog.d("shouldOverrideUrlLoading CLICK ");
                    mImgBtnPrevious.setVisibility(View.VISIBLE);
                    if (mAdQuality != null) {
                        mAdQuality.endLoadLp();
                    }
                }

                // Any URL requested before the current page has finished is treated as a redirect
                // until onPageFinished clears the flag.
                if (!isLoadFinished) {
                    isRedirect = true;
                }

                // 根据域名拦截拦截
                if (Utils.isIntercepted(url)) {
                    mErrorType = ERROR_BLOCK;
                    showErrorPage();
                    return true;
                }
                // HTTP URLs are loaded in this same WebView. The mind ping fires only for
                // non-redirect links whose tadmindclick parameter is "true", and any error panel
                // is hidden before loading.
                if (Utils.isHttpUrl(url)) {
                    if (!isRedirect && isMindClick(url)) {
                        doMindPing();
                    }
                    if (isPageError) {
                        if (mLnrError != null) {
                            mLnrError.setVisibility(View.GONE);
                        }
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    titleView.setText(TEXT_LOADING);
                    isPageError = false;
                    view.loadUrl(url);
                    JSHookAop.loadUrl(view, url);
                } else {
                    // Other schemes are handed to an ACTION_VIEW intent, and failures are ignored.
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        mContext.startActivity(intent);
                    } catch (Throwable t) {
                    }
                }
                // Always returns true, so the WebView never loads a URL on its own and every
                // navigation passes through the branches above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                    String failingUrl) {
                // Marks the page as failed, so onPageFinished leaves the error panel and blank
                // title in place. The WebView is made INVISIBLE behind the network error panel.
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (mAdQuality != null) {
                    mAdQuality.endLoadLp();
                }
                isPageError = true;
                SLog.d(TAG, "onReceivedError: " + failingUrl);
                titleView.setText(null);
                mErrorType = ERROR_NETWORK;
                showErrorPage();
                mWebView.setVisibility(View.INVISIBLE);
            }

        });
    }

    /**
     * Message codes handled by mHandler.
     */
    private static final int MESSAGE_RELOAD_PAGE = 1000;
    private static final int MESSAGE_AUTO_DISMISS_LOADING = 1003;

    /**
     * handler for page reload and loading-view dismissal.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_RELOAD_PAGE:
                    // While the block error panel is showing, a reload does not touch the WebView;
                    // it only shows the spinner for 2000 ms.
                    if (mLnrError != null && mLnrError.isShown() && mErrorType == ERROR_BLOCK) {
                        showLoadingView();
                        mHandler.sendEmptyMessageDelayed(MESSAGE_AUTO_DISMISS_LOADING, 2000);
                    } else if (mWebView != null) {
                        try {
                            // Reload failures are logged and otherwise ignored.
                            mWebView.reload();
                        } catch (Throwable t) {
                            SLog.e(TAG, t.getMessage());
                        }
                    }
                    break;
                case MESSAGE_AUTO_DISMISS_LOADING:
                    dismissLoadingView();
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * When true, removeSelf stops CookieSyncManager syncing.
     */
    private boolean hasCookieSyncMgrInstance = false;

    /*
     * interface method
     */

    public void attachToCurrentActivity() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Clearing the flag lets removeSelf run again after this page is attached anew.
        hasRemovedSelf = false;
        try {
            // If the context is not an Activity, the cast throws. The exception is reported
            // through AdPing, and the listener is not told the page was presented.
            Activity currentActivity = (Activity)mContext;
            // A view can have only one parent, so it is detached first; otherwise addContentView
            // would throw.
            if (getParent() != null) {
                ((ViewGroup)getParent()).removeView(this);
            }
            currentActivity.addContentView(this, params);
            if (mAdPageListener != null) {
                mAdPageListener.onLandingViewPresented();
            }
        } catch (Exception e) {
            AdPing.doExcptionPing(e, "attachToCurrentActivity");
        }
        // The slide-in runs whenever the page is not independent, even if the attach above failed.
        if (!isIndependentActivity) {
            popupFromBottom();
        }
    }

    public void closeLandingView() {
        isNormalClosed = true;
        doClose();
    }

    public void reloadWebView() {
        // Goes through mHandler so the reload decision is made inside handleMessage.
        mHandler.sendEmptyMessage(MESSAGE_RELOAD_PAGE);
    }

    public boolean hasLandingView() {
        SLog.d(TAG, "hasLandingView " + !hasRemovedSelf);
        // True from construction until removeSelf runs.
        return !hasRemovedSelf;
    }

    // 是否需要开启统计落地页展示逻辑和展示质量上报
    private AdQuality mAdQuality;

    /**
     * Enables quality reporting. It must be called before loadWebView for startLoadLp to be
     * recorded; without it mAdQuality stays null and every quality call is skipped.
     */
    public void needStatQuality(long didShownTime, int index) {
        mAdQuality = new AdQuality();
        mAdQuality.setAdDidShownTime(didShownTime);
        mAdQuality.index = index;
    }

    public AdQuality getAdQuality() {
        return mAdQuality;
    }

    private ValueCallback<Uri> mUploadMessage;
    private String mCameraFilePath;
    public static final int FILECHOOSER_RESULTCODE = 1;

    public String getCameraFilePath() {
        return mCameraFilePath;
    }

    public ValueCallback<Uri> getUploadMessage() {
        return mUploadMessage;
    }

    /**
     * Clears both the upload callback and the camera file path.
     */
    public void releaseUploadMsg() {
        mUploadMessage = null;
        mCameraFilePath = null;
    }

    private boolean isMindClick(String url) {
        boolean result = false;
        // Comparing the constant to the value means a missing tadmindclick parameter simply gives
        // false.
        if ("true".equals(Utils.getValueFromLink(url, "tadmindclick"))) {
            result = true;
        }
        return result;
    }

    private void doMindPing() {
        // No ping is sent until setOid has supplied a non-empty value.
        if (!TextUtils.isEmpty(oid)) {
            AdPing.doMindPing(oid, "16001");
        }
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    /**
     * Created together with mLnrError in showErrorPage, which sets its drawable for each error
     * type.
     */
    private ImageView mImgError;
    /**
     * Read from AppConfig once per instance, before the constructor body runs, and used as the
     * blank strip's height in pixels.
     */
    private int blankOffset = AppConfig.getAdLandingPageOffset();
}
