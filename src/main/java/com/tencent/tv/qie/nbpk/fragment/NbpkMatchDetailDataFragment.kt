/*
 * Shows a match page in a web view and gives the page's scripts a small native bridge. initUI
 * reads line_id and type from the fragment arguments, sets up the web view, adds the app-token and
 * app-from headers and registers JsRecoInteration under the name control. It then loads either the
 * ad page or the scoreboard page. For the scoreboard, each event_pk_status_change event makes the
 * page run its onlineGameSignalSend script. The bridge reports login state, starts login and opens
 * a player for a room id sent by the page.
 */
package com.tencent.tv.qie.nbpk.fragment

import androidx.lifecycle.Observer
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evmeto.lib.xdanmuku.bean.PkStatusBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.base.APIBase
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.nbpk.R
import tv.douyu.misc.util.LogUtil
import com.umeng.analytics.MobclickAgent

import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CountDownLatch

import tv.douyu.base.view.AdvancedWebView
import tv.douyu.login.activity.LoginActivity
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.user.manager.UserInfoManger

@Route(path = "/nbpk/match_detail_data")
class NbpkMatchDetailDataFragment : SoraFragment() {
    companion object {
        /**
         * These are the values of the type argument read in initUI.
         */
        const val TYPE_MATCH_DETAIL = 1
        const val TYPE_MATCH_AD = 2

        fun newInstance(): NbpkMatchDetailDataFragment {
            return NbpkMatchDetailDataFragment()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.nbpk_fragment_match_detail_data)
    }

    override fun initUI() {
        val line_id = arguments?.getString("line_id")
        // getInt falls back to TYPE_MATCH_DETAIL when the key is absent. type is null only when
        // arguments itself is null, and then neither branch below loads a page.
        val type = arguments?.getInt("type", TYPE_MATCH_DETAIL)

        // Every view!! here needs initUI to run after the fragment view exists, or it throws.
        val webSettings = view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).settings
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // QieAppClient/ and the version are appended straight after the default agent string, with
        // no separator.
        webSettings.userAgentString = webSettings.userAgentString + "QieAppClient/" + SoraApplication.versionName

        // Logged-in users send their token in app-token, and everyone else sends an empty value,
        // so the header is always present.
        if (UserInfoManager.getInstance().hasLogin()) {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addHttpHeader("app-token", UserInfoManger.getInstance().getUserInfoElemS("token"))
        } else {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addHttpHeader("app-token", "")
        }
        view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addHttpHeader("app-from", "Android")

        // The bridge gets this same web view so that isTrustedPage can read the page URL. Page
        // scripts reach the bridge's methods through the control object.
        view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).addJavascriptInterface(JsRecoInteration(mActivity as Context).apply { webView = view!!.findViewById(R.id.wv_match_detail) }, "control")

        // TYPE_MATCH_AD loads the ad page keyed by match_id, and TYPE_MATCH_DETAIL loads the
        // scoreboard keyed by line_id. Both are under NODE_BASE_URL.
        if (type == TYPE_MATCH_AD) {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).loadUrl("${APIBase.NODE_BASE_URL}/cms/special/newbailunlp/index?match_id=" + line_id)
        } else if (type == TYPE_MATCH_DETAIL) {
            view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).loadUrl("${APIBase.NODE_BASE_URL}/cms/special/scoreboard?line_id=" + line_id)

            // This fragment is the lifecycle owner, so events are delivered only while it is
            // active, and the observer goes away when it is destroyed.
            LiveEventBus.get("event_pk_status_change", PkStatusBean::class.java).observe(this, object : Observer<PkStatusBean> {
                override fun onChanged(bean: PkStatusBean?) {
                    if (view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail) != null) {
                        // The event payload is ignored. Any status change just asks the page to
                        // run onlineGameSignalSend.
                        view!!.findViewById<AdvancedWebView>(R.id.wv_match_detail).loadUrl("javascript:onlineGameSignalSend()")
                    }
                }
            })
        }
    }



    /**
     * Only the methods marked JavascriptInterface can be called from page scripts.
     */
    class JsRecoInteration(context: Context) {

        private var mContext = context

        /**
         * initUI sets this right after construction. While it is null, isTrustedPage returns false
         * and no token is handed out.
         */
        var webView: AdvancedWebView? = null

        /**
         * Bridge calls arrive on a WebView background thread, but the URL has to be read on the
         * main thread. The read is posted there, and this thread waits on the latch until it is
         * done. A page passes only when its scheme and host both equal those of NODE_BASE_URL.
         * Path and port are not compared.
         */
        private fun isTrustedPage(): Boolean {
            val wv = webView ?: return false
            val latch = CountDownLatch(1)
            var url: String? = null
            Handler(Looper.getMainLooper()).post { url = wv.url; latch.countDown() }
            latch.await()
            val page = Uri.parse(url ?: return false)
            val base = Uri.parse(APIBase.NODE_BASE_URL)
            return page.scheme == base.scheme && page.host == base.host
        }

        /**
         * 判断是否已经登录
         */
        @JavascriptInterface
        fun checkLogin(): String {
            // A guest gets {"isLogin":false}. The token is added only for a logged-in user on a
            // trusted page, so other pages learn the login state but not the token.
            val obj = JSONObject()
            try {
                obj.put("isLogin", UserInfoManger.getInstance().hasLogin())
                if (UserInfoManger.getInstance().hasLogin() && isTrustedPage()) {
                    obj.put("token", UserInfoManger.getInstance().token)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            LogUtil.d("checkLogin", obj.toString())
            return obj.toString()
        }

        /**
         * 唤起登录
         */
        @JavascriptInterface
        fun login() {
            // The click event is recorded before the login screen opens with h5 as its source
            // argument.
            MobclickAgent.onEvent(SoraApplication.getInstance() as Context,
                    "html_login_click")
            LoginActivity.jump("h5")
        }

        /**
         * 房间是否在app内跳转
         */
        @JavascriptInterface
        fun checkInApp(): Boolean {
            // checkInApp and isInRoom both return true unconditionally.
            return true
        }

        /**
         * 点击链接后是否在房间内部
         */
        @JavascriptInterface
        fun isInRoom(): Boolean {
            return true
        }

        @JavascriptInterface
        fun getRoomId(roomid: String) {
            // Expects JSON such as {"roomid":"123","voteType":"1"}. A missing voteType stays "0".
            // Malformed JSON is printed and leaves roomId null, so nothing opens.
            var roomId: String? = null
            var voteType = "0"
            try {
                val `object` = JSONObject(roomid)
                if (`object`.has("roomid")) {
                    roomId = `object`.getString("roomid")
                }
                if (`object`.has("show_style")) {
                    `object`.getString("show_style")
                }
                if (`object`.has("voteType")) {
                    voteType = `object`.getString("voteType")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            if (!TextUtils.isEmpty(roomId)) {
                val bundle = Bundle()
                bundle.putString("roomId", roomId)
                bundle.putInt("voteType", Integer.parseInt(voteType))
                when (voteType) {
                    "0" -> {
                    }
                    "1" -> {
                    }
                    "2" -> {
                    }
                    else -> {
                    }
                }
                // Resolves whatever is registered at /app/nbpk_player and passes it the context
                // and room id. The cast requires that route to yield a BaseObjectProvider.
                var provider = ARouter.getInstance().build("/app/nbpk_player").navigation()
                (provider as BaseObjectProvider).setData(1, mContext, roomId, true)
            }
        }
    }

}
