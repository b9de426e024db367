/*
 * Shows a dialog holding a web view that loads a scoreboard page for one line id. The id goes from
 * newInstance into the fragment arguments, is read by the lazy lineId, and initView appends it to
 * the page URL after it sets up the web view and its headers. While the dialog is active, each PK
 * status event makes the page run a JavaScript function. When the dialog is destroyed, the host
 * activity's system bars are hidden.
 */
package com.tencent.tv.qie.nbpk.dialog

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.Gravity
import android.webkit.WebSettings
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger

class NbpkMatchDetailWebDialog: BaseDialogFragment() {


    /**
     * Read lazily because newInstance sets the arguments after the fragment is built; the first
     * read happens in initView.
     */
    private val lineId by lazy {
        arguments?.getString("line_id")
    }

    companion object {
        fun newInstance(lineId: String? = ""): NbpkMatchDetailWebDialog {
            return NbpkMatchDetailWebDialog().apply {
                arguments = Bundle().apply {
                    putString("line_id", lineId)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Pins the window to the top-right corner so the RightDialog animation works from that
        // edge; the width is 374.5 dp in pixels and the height comes from mHeight.
        mWindow.setGravity(Gravity.END or Gravity.TOP)
        mWindow.setWindowAnimations(R.style.RightDialog)
        mWindow.setLayout(Util.dip2px(mActivity, 374.5f).toInt(), mHeight)
    }

    override fun setLayoutId(): Int {
        return R.layout.nbpk_dialog_match_data
    }

    override fun isImmersionBarEnabled(): Boolean {
          return false
    }

    override fun initView() {
        val webSetting = view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).settings
        webSetting.javaScriptEnabled = true
        webSetting.setSupportZoom(true)
        webSetting.defaultTextEncodingName = "UTF-8"
        webSetting.useWideViewPort = true
        webSetting.loadWithOverviewMode = true
        webSetting.cacheMode = WebSettings.LOAD_NO_CACHE
        // Adds the client marker and app version to the end of the default user agent, with no
        // separator between them.
        webSetting.userAgentString =
            webSetting.userAgentString + "QieAppClient/" + SoraApplication.versionName

        // A logged-in user sends the stored token; otherwise an empty app-token header is sent, so
        // the header is always present.
        if (UserInfoManager.getInstance().hasLogin()) {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail)
                .addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"))
        } else {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addHttpHeader("app-token", "")
        }
        view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addHttpHeader("app-from", "Android")
        view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).loadUrl(APIBase.NODE_BASE_URL + "/cms/special/scoreboard?line_id=$lineId")

        // Observing with this fragment as the lifecycle owner stops deliveries once the dialog is
        // destroyed.
        LiveEventBus.get<Any>("event_pk_status_change")
            .observe(this, Observer<Any> {
                view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).loadUrl("javascript:onlineGameSignalSend()")
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Hides both the status and navigation bars of the host activity after the dialog closes.
        ImmersionBar.with(mActivity).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

}
