/*
 * A bottom or side sheet that shows the quiz rules page in a web view inside a full-window dialog.
 * The caller passes the orientation through newInstance. The layout comes from onCreateView, and
 * onViewCreated binds views, wires the back button and reads the arguments before onStart sizes
 * and places the window by that orientation. The web view is loaded with login and platform
 * headers. The dialog closes itself on the "PLAYER_CONTROL_5" bus event, and on dismissal it posts
 * one of two bus events depending on whether the back button closed it.
 */
package com.tencent.tv.qie.guess.room.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner

import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.base.view.AdvancedWebView
import tv.douyu.user.manager.UserInfoManager

/**
 * @desc 玩法规则弹窗
 */
class GuessRuleDialog : DialogFragment() {

    private lateinit var iv_guess_rule_back: ImageView
    private lateinit var tv_guess_rule_top_title: TextView
    private lateinit var wv_guess_rule: AdvancedWebView
    private lateinit var guideline4: Guideline
    private lateinit var cl_guess_rule: ConstraintLayout

    /**
     * Stays false until initData reads the arguments, which happens in onViewCreated before
     * onStart reads it to size the window.
     */
    private var isLandscape = false

    // 点击返回按钮关闭时为false
    private var isNeedSendEvent = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
         // Inflated with a null parent, so the root's layout params are not applied; the window's
         // real size comes from onStart.
         return LayoutInflater.from(context).inflate(R.layout.guess_guess_rule, null)
    }

    /**
     * Every dismissal posts exactly one of the two events: the back button posts the BET variant,
     * while cancel, outside touch or the bus-driven dismiss post the plain one.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isNeedSendEvent) {
            QieBaseEventBus.post("GUESS_RECORD_RULE_DIALOG_DISMISS", null)
        } else {
            QieBaseEventBus.post("GUESS_RECORD_RULE_BET_DIALOG_DISMISS", null)

        }
    }

    override fun onStart() {
        super.onStart()

        // A transparent window background lets the layout's own background and rounded shapes show
        // instead of the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.apply {
            if (isLandscape) {
                setWindowAnimations(R.style.RightDialog)
            } else {
                setWindowAnimations(R.style.MyBottomDialog)
            }
        }
        setCancelable(true)
        // The attributes are modified and then assigned back, because the window only applies
        // changes when the params are set again.
        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            gravity = if (isLandscape) {
                Gravity.END
            } else {
                Gravity.BOTTOM
            }
            // Landscape uses a fixed 375 dp wide panel on the right edge, while portrait spans the
            // full width.
            width = if (isLandscape) Util.dp2px(375f).toInt() else WindowManager.LayoutParams.MATCH_PARENT
            val statusBarHeight =
                ScreenUtil.getStatusBarHeight(context);
            val point = ScreenUtil.getRealScreenSize(context)
            val screenWidth = point.x;
            val screenHeight = point.y;
            // This is the height of a 16:9 area at full screen width; for example 1080 * 9 / 16 =
            // 607 after integer division.
            val heightWidth = screenWidth * 9 / 16;

            // In portrait the sheet fills what is left below the status bar and the 16:9 area. For
            // a 1080x2340 screen with a 72 px status bar, that gives 2340 - 607 - 72 = 1661 px.
            height =
                if (isLandscape) WindowManager.LayoutParams.MATCH_PARENT else (screenHeight - heightWidth - statusBarHeight)

            // The dim flag is set but with zero amount, so the content behind is not darkened.
            dimAmount = 0f
            flags = flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }

        // Hides both the status and navigation bars for this dialog so the sheet matches an
        // immersive player screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initView()
        initData()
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

    private fun initData() {
        arguments?.apply {
            // With no "isLandscape" key, getBoolean returns false and portrait layout is used.
            isLandscape = getBoolean("isLandscape")
        }

        with(wv_guess_rule.settings) {
            javaScriptEnabled = true
            //是否支持缩放
            setSupportZoom(true)
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            // Appends the app marker and version to the default user agent so the H5 page can
            // detect the in-app client.
            userAgentString = userAgentString + "QieAppClient/${ApplicationUtil.versionName}"
        }

        // The app-token header is always added; it carries the user's token only when logged in.
        val hasLogin = UserInfoManager.instance.hasLogin()
        if (hasLogin) {
            wv_guess_rule.addHttpHeader(
                "app-token",
                UserInfoManager.instance.getUserInfoElemS("token")
            )
        } else {
            wv_guess_rule.addHttpHeader("app-token", "")
        }

        wv_guess_rule.addHttpHeader("app-from", "Android")
        val url = QieNetClient.BASE_H5_URL + "/cms/special/quiz/rule"
        wv_guess_rule.loadUrl(url)
        // The same URL is handed to the analytics JS hook after loading.
        JSHookAop.loadUrl(wv_guess_rule, url)
        // The observer follows the dialog's view lifecycle, not the host's.
        QieBaseEventBus.observe(viewLifecycleOwner as LifecycleOwner, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_5")
            override fun onReceive(action: String, obj: Any?) {
                // The action is checked again, so only this action closes the dialog.
                if (action == "PLAYER_CONTROL_5") {
                    dismiss()
                }
            }
        })
    }

    private fun initView() {
        iv_guess_rule_back.setOnClickListener {
            // Cleared before dismiss() because onDismiss reads this flag to choose which event to
            // post.
            isNeedSendEvent = false
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews(view: View) {
        iv_guess_rule_back = view.findViewById(R.id.iv_guess_rule_back)
        tv_guess_rule_top_title = view.findViewById(R.id.tv_guess_rule_top_title)
        guideline4 = view.findViewById(R.id.guideline4)
        wv_guess_rule = view.findViewById(R.id.wv_guess_rule)
        cl_guess_rule = view.findViewById(R.id.cl_guess_rule)
    }

    companion object {
        /**
         * Stores the flag in the arguments so it survives fragment recreation and is read back in
         * initData.
         */
        fun newInstance(isLandscape: Boolean = false) = GuessRuleDialog().apply {
            arguments = Bundle().apply {
                putBoolean("isLandscape", isLandscape)
            }
        }
    }
}
