/*
 * Shows a bottom-anchored dialog that loads a red-packet rules web page into a WebView.
 * onViewCreated binds the views, loads the page, styles the header and wires the back button.
 * onStart then sizes and places the dialog window. show forces the current activity into portrait
 * before the dialog is added. The header style and window height both depend on whether the host
 * activity's class name contains "Portrait".
 */
package com.tencent.tv.qie.redpacket.hongbao

import android.content.pm.ActivityInfo
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class ActHongbaoRuleFragment : BaseDialogFragment() {

    private lateinit var mBackBtn: ImageView
    private lateinit var mHbRule: WebView
    private lateinit var title_bg : View

    /**
     * Must run before any other member touches the three lateinit views; the !! makes a missing id
     * fail here at once rather than later.
     */
    private fun initViews(view: View) {
        this.title_bg = view.findViewById(R.id.title_bg)!!
        this.mBackBtn = view.findViewById(R.id.mBackBtn)!!
        this.mHbRule = view.findViewById(R.id.mHbRule)!!
    }

    override fun onStart() {
        super.onStart()
        val win = mWindow

        val params = win.attributes
        // Zero dim leaves the screen behind undimmed, and bottom gravity with full width turns the
        // window into a bottom sheet.
        params.dimAmount = 0.0f
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Any host whose class name lacks "Portrait" is treated as landscape.
        val isLantsc =
            !requireActivity().javaClass.simpleName.contains("Portrait")
        if (isLantsc) {
            if (activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                ScreenUtil.getRealHeight(activity)
            } else {
                ScreenUtil.getScreenWidth(activity)
            }
            // Height is the screen height less 204dp, so on a 1920px-tall screen at density 3 the
            // sheet is about 1920 − 612 = 1308px tall.
            params.height = DisPlayUtil.getScreenHeight(context) - DisPlayUtil.dip2px(
                context, 204f
            )
        } else {
            // Portrait hosts use the real screen height less 228dp, which leaves a strip of the
            // page visible above the sheet.
            params.height =
                ScreenUtil.getRealHeight(activity) - Util.dip2px(mActivity, 228f).toInt()
        }
        win.setWindowAnimations(R.style.MyBottomDialog)
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // Writing the attributes back is what makes the window apply the edited gravity, width,
        // height and dim.
        win.attributes = params
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        val data =
            QieNetClient.BASE_H5_URL + "/promotion/2021/redpacket"
        mHbRule.loadUrl(data)
        JSHookAop.loadUrl(mHbRule, data)
        mHbRule.setWebViewClient(object : WebViewClient() {
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // Defers entirely to the base WebViewClient handling of certificate errors.
                super.onReceivedSslError(view, handler, error)
            }
        })
        val isPortrait =
            requireActivity().javaClass.simpleName.contains("Portrait")
        // Portrait hosts get the header drawable; landscape hosts get a plain white fill.
        if (isPortrait) {
            title_bg.background =
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.white_header_10_bg
                );
        } else {
            title_bg.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // Dismisses first, then reports the click to analytics.
        mBackBtn.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_act_hongbao_rule
    }
    /**
     * Forces the current activity to portrait unless it already is; when there is no current
     * activity, the ?. call skips the change and the dialog is still shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val currentActivity = QieActivityManager.getInstance().currentActivity()
        if (currentActivity == null || currentActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        ) {
            QieActivityManager.getInstance().currentActivity()
                ?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.show(manager, tag)
    }

}
