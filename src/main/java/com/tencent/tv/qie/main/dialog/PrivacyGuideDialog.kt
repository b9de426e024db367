/*
 * Shows a centered, fixed-size privacy-guide dialog and records whether the user agrees or
 * refuses; the dialog's body is a WebView page loaded either from bundled assets or from the
 * server. onViewCreated first binds the views, then calls initWebView, which sets up page loading,
 * the "control" JavaScript bridge and the two buttons. Page links that point to the bundled assets
 * or to the server host stay in the WebView, and other links open PrivacyAgreementWebActivity.
 * Agreeing saves the choice through MmkvManager, calls the callback and dismisses the dialog.
 * Refusing takes two taps and then finishes the host activity, and the back key also finishes it.
 */
package com.tencent.tv.qie.main.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.IntentUtil
import com.tencent.tv.qie.util.MmkvManager
import com.umeng.analytics.MobclickAgent

import java.util.Objects

import tv.douyu.base.BaseCallback
import tv.douyu.misc.util.CommonUtils
import tv.douyu.view.activity.PrivacyAgreementWebActivity
import tv.douyu.view.activity.ServiceAgreementWebActivity

/**
 * Implements OnKeyListener so that onCreateView can register this fragment to intercept the back
 * key on its dialog.
 */
class PrivacyGuideDialog() : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Set in onAttach. The Activity casts in the click handlers, onKeyBack and the goto helpers
     * rely on it being the host activity.
     */
    private var mContext: Context? = null
    private lateinit var tv_title: AppCompatTextView
    private lateinit var wb_privacy_content: WebView
    private lateinit var tv_look_live: AppCompatTextView
    private lateinit var tv_agree: AppCompatTextView
    /**
     * Starts true and is set false on the first tap of tv_look_live. Nothing sets it back, so
     * after the warning every later tap exits.
     */
    private var secondConfirm = true //控制二次确认 防止误触
    /**
     * Nullable, but initWebView compares it with == true, so null behaves like false.
     */
    private var isLocal: Boolean? = false//是否加载assets 下面网页
    private var mOnAgreeClickListener: BaseCallback<Boolean, Boolean>? = null

    public interface OnAgreeClickListener {
        fun onAgreeClick()
        fun onDisAgreeClick()
    }

    /**
     * For example, true gives the bundled reminder.html, and false appends the reminder path to
     * NODE_BASE_URL.
     */
    fun getUrl(isLocal: Boolean): String {
        return if (isLocal) {
            "file:///android_asset/main_agreement/reminder.html"
        } else {
            QieNetClient.NODE_BASE_URL + "/cms/special/protocol/reminder"
        }
    }

    /**
     * Only this constructor sets isLocal and the listener. A fragment recreated by the framework
     * goes through the no-argument constructor, so it gets isLocal false and no listener.
     */
    public constructor(isLocal: Boolean, mListener: BaseCallback<Boolean, Boolean>) : this() {
        this.isLocal = isLocal
        this.mOnAgreeClickListener = mListener
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView() {
        val url = getUrl(isLocal == true)
        wb_privacy_content.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only a main-frame failure swaps in the bundled page, so a failed image or script
                // inside a loaded page leaves that page showing.
                if (view != null && request?.isForMainFrame == true) {
                    val errorUrl = getUrl(true)
                    view.loadUrl(errorUrl)
                    JSHookAop.loadUrl(view, errorUrl)
                }
            }

            override fun shouldOverrideUrlLoading(
                webview: WebView,
                webResourceRequest: WebResourceRequest
            ): Boolean {
                val targetUrl = webResourceRequest.url.toString()
                // The final return true means the WebView never navigates by itself. If mContext
                // is not an Activity, a foreign link is simply dropped.
                if (isOwnPageUrl(webResourceRequest.url)) {
                    webview.loadUrl(targetUrl)
                    JSHookAop.loadUrl(webview,targetUrl)
                } else if (mContext is Activity) {
                    val args = Bundle()
                    args.putString("url", targetUrl)
                    IntentUtil.startActivity(mContext as Activity, PrivacyAgreementWebActivity::class.java, args)
                }
                return true
            }


        }
        wb_privacy_content.isVerticalScrollBarEnabled = false

        val settings = wb_privacy_content.settings
        if (settings != null) {
            settings.javaScriptEnabled = true
        }

        val webSettings = wb_privacy_content.settings
        if (webSettings != null) {
            webSettings.javaScriptCanOpenWindowsAutomatically = true
        }
        // Exposed to the page's JavaScript as the object named "control".
        wb_privacy_content.addJavascriptInterface(
            Bridge(Objects.requireNonNull(requireContext())), "control")
        wb_privacy_content.setBackgroundColor(resources.getColor(com.tencent.tv.qie.act2021.R.color.white))
        wb_privacy_content.loadUrl(url)
        JSHookAop.loadUrl(wb_privacy_content,url)

        tv_look_live.setOnClickListener {
            // The first tap only warns: it retitles the dialog, turns the button into an exit
            // button and asks the page to run reminderQuit().
            if (secondConfirm) {
                tv_title.text = "温馨提示"
                tv_look_live.text = "退出应用"
                secondConfirm = false
                wb_privacy_content.evaluateJavascript("reminderQuit()", null)
            } else {
                // The second tap stores the refusal, sets the popup id to -1 and reports false to
                // the callback, then closes both the dialog and the host activity.
                MmkvManager.getInstance().setAgreePrivacyAgreement(false)//记录同意状态
                MmkvManager.getInstance().savePopupId(-1)

                mOnAgreeClickListener?.callBack(false, false)
                dismissAllowingStateLoss()
                (mContext as Activity).finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        tv_agree.setOnClickListener {
            // Unlike the refuse path, this path writes no popup id.
            MmkvManager.getInstance().setAgreePrivacyAgreement(true)//记录同意状态
            mOnAgreeClickListener?.callBack(true, true)
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun isOwnPageUrl(uri: Uri?): Boolean {
        if (uri == null) {
            return false
        }
        val scheme = uri.scheme?.lowercase() ?: return false
        if (scheme == "file") {
            return uri.path?.startsWith("/android_asset/") == true
        }
        if (scheme != "http" && scheme != "https") {
            return false
        }
        val baseHost = Uri.parse(QieNetClient.NODE_BASE_URL).host ?: return false
        return uri.host?.equals(baseHost, ignoreCase = true) == true
    }

    private fun gotoPrivacyAgreement(str: String) {
        // The event is logged before the double-click check, so a suppressed fast repeat is still
        // counted.
        MobclickAgent.onEvent(mContext, "setting_click_privacy")
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        val args = Bundle()
        args.putString("url", str)
        IntentUtil.startActivity(mContext as Activity, PrivacyAgreementWebActivity::class.java, args)
    }

    private fun gotoServiceAgreement() {
        if (CommonUtils.isFastDoubleClick()) {
            return
        }
        IntentUtil.startActivity(mContext as Activity, ServiceAgreementWebActivity::class.java)
    }

    /**
     * Must run before initWebView, which uses all four lateinit views.
     */
    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        wb_privacy_content = view.findViewById(R.id.wb_privacy_content)
        tv_look_live = view.findViewById(R.id.tv_look_live)
        tv_agree = view.findViewById(R.id.tv_agree)
    }

    /**
     * 返回键处理
     */
    private fun onKeyBack() {
        // Also finishes the host, so backing out leaves the app without storing any choice.
        dismiss()
        (mContext as Activity).finish()
    }


    private fun setLayoutId(): Int {
        return R.layout.dialog_privacy_guide
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here so that the theme read in onCreateDialog already holds this style.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context != null) {
            Dialog(requireContext(), theme)
        } else super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Outside taps can't close the dialog, and the back key is routed to onKey.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener(this)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        // If inflation throws, the dialog acts as if the user agreed: it stores agreement, calls
        // back with true and dismisses. Returning null then means onViewCreated is not called, so
        // initWebView never touches unbound views.
        return try {
            inflater.inflate(setLayoutId(), container, false)
        } catch (e: Exception) {
            MmkvManager.getInstance().setAgreePrivacyAgreement(true)//记录同意状态
            mOnAgreeClickListener?.callBack(true, true)
            dismissAllowingStateLoss()
            Log.e("qie", "PrivacyGuideDialog : 隐私指引弹窗加载错误!")
            null
        }
    }

    /**
     * The back key is consumed and closes everything. Any other key passes on because the method
     * returns false.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onKeyBack()
            return true
        }
        return false
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setGravity(Gravity.CENTER)
            window?.setWindowAnimations(tv.douyu.base.R.style.MyDialogFragmentStyle)
            // Fixed size of 270 by 365 dp, converted to pixels for the current screen.
            window?.setLayout(
                DisPlayUtil.dip2px(context, 270f),
                DisPlayUtil.dip2px(context, 365f)
            )
        }

        // Hides the system bars while the dialog shows.
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .fitsSystemWindows(false)
            .init()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initWebView()
        // This tracking hook and the ones below forward each lifecycle event to
        // FragmentTrackHelper after calling super.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Keeps the context it was given, and navigatorToURL casts that context to Activity.
     */
    class Bridge(val mContext: Context) {
       
        @JavascriptInterface
        fun navigatorToURL(str:String) {
            val args = Bundle()
            args.putString("url",str)
            IntentUtil.startActivity(mContext as Activity, PrivacyAgreementWebActivity::class.java, args)
        }

        @JavascriptInterface
        fun checkInApp(): Boolean {
            return true
        }

    }

}
