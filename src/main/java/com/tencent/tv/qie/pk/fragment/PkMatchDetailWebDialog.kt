/*
 * Presents the same match-data web page as a side dialog sliding in from the right. onStart places
 * the window at the top-right with a fixed width. initView configures the WebView, sets the
 * app-token and app-from headers, and loads the page for the lazily read match_id. Every PK status
 * change on the event bus then calls onlineGameSignalSend in the page instead of reloading it.
 */
package com.tencent.tv.qie.pk.fragment

import androidx.lifecycle.Observer
import android.view.Gravity
import android.webkit.WebSettings

import com.evmeto.lib.xdanmuku.bean.PkStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.pk_dialog_match_data.*

import tv.douyu.base.BaseDialogFragment
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger

class PkMatchDetailWebDialog : BaseDialogFragment(){


    override fun onStart() {
        super.onStart()
        mWindow!!.setGravity(Gravity.TOP or Gravity.END)
        mWindow!!.setWindowAnimations(R.style.RightDialog);
        // The width is 290dp converted to pixels, and the height is taken from mHeight in the base
        // dialog.
        mWindow!!.setLayout(Util.dip2px(mActivity, 290F).toInt(), mHeight);

    }

    companion object {
        fun newInstance(): PkMatchDetailWebDialog? =
            PkMatchDetailWebDialog()
    }

    override fun setLayoutId(): Int = R.layout.pk_dialog_match_data

    override fun isImmersionBarEnabled(): Boolean = false

    /**
     * If no match_id argument was set, the URL ends with the text "null", because the template
     * interpolates the null value.
     */
    private val mMatchId: String? by lazy {
        arguments?.getString("match_id")
    }

    override fun initView() {
        // JavaScript must stay enabled so that the javascript: URL in the status observer can run
        // in the page.
        wv_match_detail.settings?.run {
            javaScriptEnabled = true
            setSupportZoom(true)
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            setLoadWithOverviewMode(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            userAgentString = this.userAgentString + "QieAppClient/" + SoraApplication.versionName
        }

        // The token is sent only when the user is logged in, and otherwise an empty header keeps
        // the request shape the same.
        if (UserInfoManager.getInstance().hasLogin()) {
            wv_match_detail.addHttpHeader(
                "app-token",
                UserInfoManger.getInstance().getUserInfoElemS("token")
            )
        } else {
            wv_match_detail.addHttpHeader("app-token", "")
        }

        wv_match_detail.addHttpHeader("app-from", "Android")
        wv_match_detail.loadUrl(APIBase.NODE_BASE_URL + "/cms/special/ogdata?match_id=$mMatchId")

        // The subscription is tied to this dialog's lifecycle, and the event's PkStatusBean
        // payload is not read.
        LiveEventBus.get("event_pk_status_change", PkStatusBean::class.java)
            .observe(this, Observer {
                wv_match_detail.loadUrl("javascript:onlineGameSignalSend()")
            })
    }

}
