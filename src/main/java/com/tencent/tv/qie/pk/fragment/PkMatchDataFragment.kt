/*
 * Shows the match-data web page for one match inside this fragment. initUI configures the WebView,
 * adds the login token and client headers, and loads the page for the match_id argument. It then
 * listens on the event bus, and on every PK status change it calls a JavaScript function in the
 * page rather than reloading it. The match id is read lazily from the arguments, so those must be
 * set before the UI is initialised.
 */
package com.tencent.tv.qie.pk.fragment

import androidx.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings

import com.evmeto.lib.xdanmuku.bean.PkStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.pk.R

import kotlinx.android.synthetic.main.pk_dialog_match_data.*

import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger

class PkMatchDataFragment: SoraFragment(){

    /**
     * 创建个方法方便使用
     */
    companion object {
        fun newInstance(): PkMatchDataFragment {
            return PkMatchDataFragment()
        }

    }

    /**
     * If no arguments or no match_id were supplied, this is null, and the string template in the
     * URL then inserts the text "null".
     */
    private val mMatchId: String? by lazy {
        arguments?.getString("match_id")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes the match-data layout to the SoraFragment overload, which takes care of the
        // inflation.
        return onCreateView(
            inflater,
            container,
            savedInstanceState,
            R.layout.pk_dialog_match_data
        )
    }

    override fun initUI() {
        // The safe call runs this block only when settings is non-null.
        wv_match_detail.settings?.run {
            javaScriptEnabled = true
            setSupportZoom(true)
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            setLoadWithOverviewMode(true)
            // Caching is turned off, so every load fetches fresh match data from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            // The client marker and version are appended straight onto the existing user agent,
            // with no separator added.
            userAgentString = this.userAgentString + "QieAppClient/" + SoraApplication.versionName
        }

        // A logged-in user sends the stored token, and anyone else sends an empty app-token
        // header, so the header is always present.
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
        // The observer is bound to this fragment's lifecycle, so it stops receiving events when
        // the fragment is destroyed.
        LiveEventBus.get("event_pk_status_change", PkStatusBean::class.java)
            .observe(this, Observer {
                // The event payload is ignored, and any status change triggers the page's
                // onlineGameSignalSend function.
                wv_match_detail.loadUrl("javascript:onlineGameSignalSend()")
            })
    }


}
