/*
 * Shows the live-room privacy guide as a centered 270×365 dp dialog. A WebView loads the guide
 * page from the node base URL, and an agree button counts down before it accepts taps. Agreeing
 * stores true in MMKV and calls the callback with (true, true); declining stores false and calls
 * it with (false, false); either path dismisses the dialog. If the layout cannot be inflated, the
 * dialog reports (true, true) and dismisses itself. Links inside the page stay in the WebView,
 * while the page can open the agreement screen through the JavaScript bridge named control.
 */
package com.tencent.tv.qie.main.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.databinding.DialogPrivacyGuideLiveBinding;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.IntentUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.douyu.base.BaseCallback;
import tv.douyu.misc.util.CommonUtils;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.view.activity.PrivacyAgreementWebActivity;
import tv.douyu.view.activity.ServiceAgreementWebActivity;

public final class LivePrivacyGuideDialog extends DialogFragment implements DialogInterface.OnKeyListener
{

    /**
     * Host set in onAttach and null before attach. The navigation and back-key methods cast it to
     * Activity, so the host must be an Activity.
     */
    private Context mContext;
    /**
     * Null when the no-argument constructor is used, for example when the framework recreates the
     * fragment; every call site checks it for null before calling.
     */
    private BaseCallback<Boolean, Boolean> mOnAgreeClickListener;
    /**
     * Set in onCreateView and left null if inflation failed, which is why every use below is
     * null-checked.
     */
    private DialogPrivacyGuideLiveBinding binding;

    public interface OnAgreeClickListener
    {
        void onAgreeClick();

        void onDisAgreeClick();
    }


    @Override
    public void onAttach(@NotNull Context context)
    {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The callback receives (true, true) on agree or load failure, and (false, false) on decline.
     */
    public LivePrivacyGuideDialog(@NotNull BaseCallback<Boolean, Boolean> onAgreeClickListener){
        mOnAgreeClickListener= onAgreeClickListener;
    }

    public LivePrivacyGuideDialog(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle);
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // Builds a plain Dialog with the style set in onCreate once a context exists, and falls
        // back to the default dialog otherwise.
        if (getContext() != null)
        {
            return new Dialog(requireContext(), getTheme());
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if (getDialog() != null)
        {
            // Outside taps cannot dismiss the guide, so the user must pick one of the buttons.
            getDialog().setCanceledOnTouchOutside(false);
        }
        if (getDialog() != null && getDialog().getWindow() != null)
        {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        try
        {
            View view = inflater.inflate(setLayoutId(), container, false);
            binding = DialogPrivacyGuideLiveBinding.bind(view);
            return view;
        }
        catch (Exception e)
        {
            // An inflation failure is treated like consent: the callback gets (true, true), the
            // dialog dismisses without a state check, and null is returned as the view.
            if (mOnAgreeClickListener != null)
            {
                mOnAgreeClickListener.callBack(true,true);
            }
            dismissAllowingStateLoss();
            Log.e("qie", "PrivacyGuideDialog : 隐私指引弹窗加载错误!");
        }
        return null;
    }

    private int setLayoutId(){
        return R.layout.dialog_privacy_guide_live;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Centers the window, applies the dialog animation style and fixes the size at 270 by 365
        // dp, then hides the system bars through ImmersionBar.
        Window dialogWindow = getDialog() != null ? getDialog().getWindow() : null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(tv.douyu.base.R.style.MyDialogFragmentStyle);
        }

        if (dialogWindow != null) {
            dialogWindow.setLayout(DisPlayUtil.dip2px(getContext(), 270), DisPlayUtil.dip2px(getContext(), 365));
        }
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏或导航栏或两者
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initWebView();
    }

    @NotNull
    public String getUrl(){
        // Used both for the first load and for the single retry after a main-frame error.
        return QieNetClient.NODE_BASE_URL + "/cms/special/protocol/live";
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(){
        String url=getUrl();
        if(binding!=null&&binding.wbPrivacyContent!=null) {
            binding.wbPrivacyContent.setWebViewClient(new WebViewClient() {

                // Kept per client so a failing page is reloaded at most once instead of looping on
                // errors.
                private boolean mRetried;

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if(view!=null&&request!=null&&request.isForMainFrame()&&!mRetried){
                        // Reloads the guide page once when the main frame fails to load.
                        mRetried = true;
                        view.loadUrl(getUrl());
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    String url=request.getUrl().toString();
                    // Every navigation is loaded inside the same WebView and reported as handled,
                    // so links never open outside the dialog.
                    view.loadUrl(url);
                    return true;
                }
            });
        }
        if(binding!=null&&binding.wbPrivacyContent!=null) {
            binding.wbPrivacyContent.setVerticalScrollBarEnabled(false);
        }
        if(binding!=null&&binding.wbPrivacyContent!=null&&binding.wbPrivacyContent.getSettings()!=null) {
            // JavaScript must be on for the page to call the control bridge registered below.
            binding.wbPrivacyContent.getSettings().setJavaScriptEnabled(true);
        }

        if(binding!=null&&binding.wbPrivacyContent!=null&&binding.wbPrivacyContent.getSettings()!=null) {
            binding.wbPrivacyContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        }

        if(binding!=null&&binding.wbPrivacyContent!=null) {
            // Exposes Bridge to page scripts as window.control; requireContext throws if the
            // fragment is detached.
            binding.wbPrivacyContent.addJavascriptInterface(new Bridge(Objects.requireNonNull(requireContext())), "control");
        }
        if(binding!=null&&binding.wbPrivacyContent!=null) {
            binding.wbPrivacyContent.setBackgroundColor(getResources().getColor(com.tencent.tv.qie.act2021.R.color.white));
        }
        if(binding!=null&&binding.wbPrivacyContent!=null) {
            binding.wbPrivacyContent.loadUrl(url);
        }

        if(binding!=null&&binding.tvLookLive!=null) {
            // The look-live button declines at any time, while the agree button acts only once the
            // countdown has activated it.
            binding.tvLookLive.setOnClickListener(view -> onDisagreeClicked(this, view));
        }

        if(binding!=null&&binding.tvAgree!=null) {
            binding.tvAgree.setOnClickListener(view -> onAgreeClicked(this, view));
        }

        if(binding!=null&&binding.tvAgree!=null) {
            // updateTime keeps the button inactive and shows the time value, for example 同意10S for
            // 10. onFinish activates the button and turns its text black.
            binding.tvAgree.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
                @Override
                public void onFinish() {
                    if(binding!=null&&binding.tvAgree!=null) {
                        binding.tvAgree.setText("同意");
                    }
                    if(binding!=null&&binding.tvAgree!=null) {
                        binding.tvAgree.setActivated(true);
                    }
                    if(binding!=null&&binding.tvAgree!=null) {
                        binding.tvAgree.setTextColor(getResources().getColor(R.color.color_black));
                    }
                }

                @Override
                public void updateTime(long time) {
                    if(binding!=null&&binding.tvAgree!=null) {
                        binding.tvAgree.setActivated(false);
                    }
                    if(binding!=null&&binding.tvAgree!=null) {
                        binding.tvAgree.setText("同意" + time + "S");
                    }
                }

                @Override
                public void updateFormatTime(String formatTime) {

                }
            });
        }

        if(binding!=null&&binding.tvAgree!=null) {
            // Starts the countdown with arguments 15 and 1000. Each tick leaves the button
            // inactive, so taps on agree are ignored until onFinish runs.
            binding.tvAgree.startCountDownTime(15,1000,true);
        }
    }

    /**
     * Logs the Umeng event before the double-click check, so a suppressed tap is still counted,
     * then opens the agreement screen with the given url.
     */
    private void gotoPrivacyAgreement(String url){
        MobclickAgent.onEvent(mContext, "setting_click_privacy");
        if (CommonUtils.isFastDoubleClick()){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        IntentUtil.Companion.startActivity((Activity) mContext, PrivacyAgreementWebActivity.class,bundle);
    }

    /**
     * Ignores rapid repeat taps, then opens the service agreement screen.
     */
    private void gotoServiceAgreement(){
        if (CommonUtils.isFastDoubleClick()){
            return;
        }
        IntentUtil.Companion.startActivity((Activity) mContext, ServiceAgreementWebActivity.class);
    }

    /**
     * JavaScript bridge object; WebView calls its annotated methods on a background thread, not
     * the UI thread.
     */
    public static final class Bridge {

        private final Context mContext;

        public Bridge(@NotNull Context context) {
            mContext = context;
        }

        @NotNull
        public Context getMContext() {
            return mContext;
        }

        @JavascriptInterface
        public void navigatorToURL(@NotNull String url) {
            // The context comes from requireContext, so the fragment must be hosted by an
            // Activity; opens the agreement screen with the url passed in the bundle.
            Activity act = (Activity) mContext;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            IntentUtil.Companion.startActivity(act, PrivacyAgreementWebActivity.class,bundle);
        }

        @JavascriptInterface
        public boolean checkInApp() {
            // Always tells the page that it runs inside the app.
            return true;
        }
    }

    /**
     * The back key closes the dialog, finishes the host activity and is consumed; other keys pass
     * through unhandled.
     */
    @Override
    public boolean onKey(@Nullable DialogInterface dialog, int keyCode, @Nullable KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            onKeyBack();
            return true;
        }
        return false;
    }

    private void onKeyBack(){
        dismiss();
        ((Activity)mContext).finish();
    }


    /**
     * Acts only when the countdown has activated the button: it stores consent, reports (true,
     * true) and dismisses. The click is tracked either way.
     */
    public static void onAgreeClicked(LivePrivacyGuideDialog dialog, View view){
        DialogPrivacyGuideLiveBinding binding = dialog.binding;
        if (binding != null&& binding.tvAgree != null&&binding.tvAgree.isActivated()){
            MmkvManager.Companion.getInstance().saveLivePrivacyGuide(true);
            if (dialog.mOnAgreeClickListener != null)
            {
                dialog.mOnAgreeClickListener.callBack(true,true);
            }
            dialog.dismissAllowingStateLoss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Declining is accepted at any time without waiting for the countdown, and it is stored as
     * false before (false, false) is reported.
     */
    public static void onDisagreeClicked(LivePrivacyGuideDialog dialog, View view){
        MmkvManager.Companion.getInstance().saveLivePrivacyGuide(false);
        if (dialog.mOnAgreeClickListener != null)
        {
            dialog.mOnAgreeClickListener.callBack(false,false);
        }
        dialog.dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
