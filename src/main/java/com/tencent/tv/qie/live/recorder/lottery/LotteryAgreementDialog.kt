/*
 * Shows the lottery agreement as a web page inside a dialog that docks to the right edge in
 * landscape and to the bottom in portrait. newInstance packs orientation and style into the
 * arguments. onCreate reads them back and picks the window style, and onStart later sizes the
 * window from them. initView binds the views, loads the page and wires the back button, which
 * posts two RecorderControlEvents on the default EventBus, the first carrying this dialog's own
 * arguments.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import de.greenrobot.event.EventBus
import tv.douyu.base.BaseDialogFragment

class LotteryAgreementDialog : BaseDialogFragment() {

    private lateinit var iv_back: ImageView
    private lateinit var web_agreement: WebView
    /**
     * Starts true, and onCreate also falls back to true when the key is missing, whereas
     * newInstance defaults to false.
     */
    private var isLandscape: Boolean = true
    private var styleType: Int = 0

    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        web_agreement = view.findViewById(R.id.web_agreement)
    }

    override fun initView() {
        super.initView()
        initViews(this.requireView())
        web_agreement.loadUrl("https://api.live.example/api/v1/getCmsContent/3576")
        JSHookAop.loadUrl(web_agreement, "https://api.live.example/api/v1/getCmsContent/3576")
        iv_back.setOnClickListener {
            // Forwards the same arguments this dialog was built with, so the receiver gets its
            // isLandscape and styleType keys back.
            EventBus.getDefault().post(RecorderControlEvent(22, arguments))
            EventBus.getDefault().post(RecorderControlEvent(31))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        if (isLandscape) {
            mWindow.setGravity(Gravity.TOP or Gravity.END)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // Landscape width is 70/133 of mWidth, multiplied before dividing so integer math
            // keeps precision: a width of 1330 gives 700.
            mWindow.setLayout(
                mWidth * 70 / 133,
                mHeight
            )
        } else {
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            // Portrait takes the full width and three fifths of mHeight: a height of 1000 gives
            // 600.
            mWindow.setLayout(
                mWidth,
                mHeight * 3 / 5
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onStart, so the orientation read here is already set when the window is laid
        // out.
        arguments?.let {
            isLandscape = arguments!!.getBoolean("isLandscape", true)
            styleType = arguments!!.getInt("styleType")
        }
        //移除背景与(dialog内未触动其它按钮时)消失的部分
        if (styleType == 0)
            // Only styleType 0 picks the style without dim; every other value gets the dimmed
            // style.
            setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
        else setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_lottery_agreement
    }

    companion object {

        /**
         * styleType has no default and must always be passed; isLandscape defaults to false here,
         * unlike the field.
         */
        fun newInstance(
            isLandscape: Boolean = false,
            styleType: Int
        ): LotteryAgreementDialog {
            val dialog = LotteryAgreementDialog()
            val args = Bundle()
            args.putBoolean("isLandscape", isLandscape)
            args.putInt("styleType", styleType)
            dialog.arguments = args
            return dialog
        }

    }
}
