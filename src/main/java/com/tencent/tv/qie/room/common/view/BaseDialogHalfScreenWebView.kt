/*
 * Shows a bottom-anchored dialog whose WebView loads the "url" argument and exposes this fragment
 * to page JavaScript under the name "control". onStart sizes the window, and initView sets up and
 * loads the WebView. From then on the page drives the app through the bridge methods: it can open
 * a room player, go to recharge, login or the live category, read the login state, or close the
 * dialog.
 */
package com.tencent.tv.qie.room.common.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.web.RecoWebView
import tv.douyu.misc.util.LogUtil

import de.greenrobot.event.EventBus

import org.json.JSONException
import org.json.JSONObject

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.login.activity.LoginActivity
import tv.douyu.user.manager.UserInfoManager

class BaseDialogHalfScreenWebView : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        // The layout below leaves room for a 16:9 video area and the status bar, using integer
        // math; for example, 2340 - 1080*9/16 (607) - 72 = 1661 px high, at the full mWidth.
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        //*9/16 竖排16:9
        mWindow.setLayout(mWidth, mHeight - mWidth * 9/16 - ImmersionBar.getStatusBarHeight(mActivity))
    }

    override fun setLayoutId(): Int = R.layout.base_dialog_half_screen_webview

    override fun isImmersionBarEnabled(): Boolean {
        return  false
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val url = arguments?.getString("url")
        val settings = view!!.findViewById<AdvancedWebView>(R.id.wv_active).settings
        settings.setJavaScriptCanOpenWindowsAutomatically(true)
        settings.javaScriptEnabled = true
        // Zoom, wide viewport and overview mode let wide pages scale to the dialog width, and
        // LOAD_NO_CACHE makes each open fetch the page from the network.
        settings.setSupportZoom(true)
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE //加这句话，防止缓存

        view!!.findViewById<AdvancedWebView>(R.id.wv_active).loadUrl(url)
        // Every navigation the page triggers is loaded into this same WebView and reported as
        // handled by returning true, so links open inside the dialog.
        view!!.findViewById<AdvancedWebView>(R.id.wv_active).webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView?, resourceRequest: WebResourceRequest?): Boolean {
                resourceRequest?.url?.let { webView?.loadUrl(it.toString()) }
                return true
            }
        }
        // Page script can call only the methods below that are marked @JavascriptInterface, as
        // control.<name>.
        view!!.findViewById<AdvancedWebView>(R.id.wv_active).addJavascriptInterface(this, "control")
    }

    @JavascriptInterface
    fun checkInApp() : Boolean {
        return true
    }
    /**
     * 获取房间号、判断房间竖屏或横屏
     */
    @JavascriptInterface
    fun getRoomId(roomIdJson: String) {
        // The defaults are no room, voteType "0" and show_style "1"; malformed JSON keeps these
        // defaults and sets voteType back to "0".
        var roomId: String? = null
        var voteType = "0"
        var show_style = "1"
        try {
            val jsonObject = JSONObject(roomIdJson)
            if (jsonObject.has("roomid")) {
                roomId = jsonObject.getString("roomid")
            }
            if (jsonObject.has("show_style")) {
                show_style = jsonObject.getString("show_style")
            }
            if (jsonObject.has("voteType")) {
                voteType = jsonObject.getString("voteType")
            }else{
                voteType = "0"
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            voteType = "0"
        }

        // Nothing happens without a non-empty roomid. For example, {"roomid":"123","voteType":"2"}
        // forces show_style to "2", while voteType "0" keeps the show_style the page sent.
        if (!TextUtils.isEmpty(roomId)) {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putInt("voteType", Integer.parseInt(voteType))
            when(voteType){
                "0"->{

                }
                "1"->{
                    show_style = "1"
                }
                "2"->{
                    show_style = "2"
                }
            }
            // The dialog closes first, then SwitchUtil.play opens the room. After that, the host
            // activity is finished only if it is already the player that matches show_style:
            // PlayerActivity for "2" or PortraitPlayerActivity for "1".
            dismiss()
            SwitchUtil.play(show_style, bundle, "h5", -1)
            if ("2" == show_style) {
                if (mActivity is PlayerActivity) {
                    mActivity.finish()
                }
            } else if ("1" == show_style) {
                if (mActivity is PortraitPlayerActivity) {
                    mActivity.finish()
                }
            }
        }
    }

    /**
     * 跳转主页直播频道
     */
    @JavascriptInterface
    fun jumpLiveCate() {
        // Posts the event for its subscribers, then finishes the whole host activity rather than
        // just this dialog.
        EventBus.getDefault().post(JumpLiveCateEvent())
        mActivity.finish()
    }

    /**
     * 跳转充值
     */
    @JavascriptInterface
    fun gotoRecharge() {
        PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "h5活动页"))
    }

    /**
     * 跳转登录
     */
    @JavascriptInterface
    fun login() {
        LoginActivity.jump("h5")
    }

    /**
     * The lambda reads the WebView's current URL when the check runs and gives null once the view
     * is gone.
     */
    private fun isTrustedPage() = RecoWebView.isTrustedPage { view?.findViewById<AdvancedWebView>(R.id.wv_active)?.url }

    /**
     * 获取用户登录信息
     */
    @JavascriptInterface
    fun checkLogin(data: String): String {
        // Returns a JSON string such as {"isLogin":false}. "token" is added only when the user is
        // logged in and isTrustedPage passes for the current URL, and a JSONException leaves
        // whatever was put so far.
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()){
                json.put("token", UserInfoManager.instance.getUserInfoElemS("token"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", "isLogin=" + json.optBoolean("isLogin"))
        return json.toString()
    }

    /**
     * 获取用户登录信息,返回信息包括token
     */
    @JavascriptInterface
    fun checkLogin(): String {
        // Builds the same JSON as the one-argument checkLogin, for pages that call it with no
        // argument.
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()){
                json.put("token", UserInfoManager.instance.getUserInfoElemS("token"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", "isLogin=" + json.optBoolean("isLogin"))
        return json.toString()
    }

    /**
     * 关闭活动弹窗
     */
    @JavascriptInterface
    fun closePage() {
        // Closes only the dialog, and the host activity stays open.
        dismiss()
    }
}
