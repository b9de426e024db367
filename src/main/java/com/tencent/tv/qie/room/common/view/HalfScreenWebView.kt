/*
 * Shows a web page in a bottom-anchored dialog fragment, reached through the "/app/half_web"
 * route, and exposes the fragment to page JavaScript under the name "control". initView reads the
 * "url" and "title" arguments, configures the WebView, and keeps in-page navigation inside the
 * same view. It also reloads the page when a login-refresh event arrives. Page scripts can read
 * login, device and room data, and can store share parameters in the mShare fields that share()
 * later reads. They can also open rooms and the login or recharge screens, and close the dialog.
 */
package com.tencent.tv.qie.room.common.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.usercenter.wallet.manager.PayWindowManager
import com.tencent.tv.qie.util.ApplicationUtil
import tv.douyu.misc.util.LogUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.StringUtils
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.web.RecoWebView
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import org.json.JSONException
import org.json.JSONObject
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.login.activity.LoginManagerActivity
import tv.douyu.share.ShareUtil
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.RoundLayout

@Route(path = "/app/half_web")
class HalfScreenWebView : BaseDialogFragment() {


    /**
     * The "url" argument as loaded. share() falls back to it when mShareUrl is empty and uses it
     * in the default description.
     */
    private var mUrl: String? = null

    /**
     * Set only by webShare and webShareShow. While these are null or empty, share() falls back to
     * the page title and mUrl.
     */
    var mShareTitle: String? = null
    var mShareDiscripe: String? = null
    var mShareIcon: String? = null
    var mShareUrl: String? = null

    /**
     * Assigned in initViews, so touching it before initView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wv_active: AdvancedWebView
    private lateinit var toolbar :RelativeLayout
    private lateinit var iv_back :AppCompatImageView
    private lateinit var tv_title :AppCompatTextView
    private lateinit var round_layout :RoundLayout

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    /**
     * Binds the lateinit views from the inflated layout. Every other member that uses them depends
     * on this having run first.
     */
    private fun initViews(view: View) {
        iv_back=view.findViewById(R.id.iv_back)
        tv_title=view.findViewById(R.id.tv_title)
        toolbar=view.findViewById(R.id.toolbar)
        wv_active = view.findViewById(R.id.wv_active)
        round_layout=view.findViewById(R.id.round_layout)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed. Any
        // payload triggers loadUrl, which reloads the current page.
        LiveEventBus.get<Any>("event_h5_login_refresh").observe(viewLifecycleOwner as LifecycleOwner
        ) { obj: Any? -> loadUrl("javascript:checkAppLogin()") }
        initViews(requireView())

        // Only in the portrait player are the top two corners rounded to 14dp and the bottom left
        // square. Elsewhere round_layout keeps its layout settings.
        val isPortrait = QieActivityManager.getInstance().currentActivity() is PortraitPlayerActivity
        if(isPortrait){
            round_layout.setRadius(14F.getDp(),14F.getDp(),0F,0F)
        }

        // When arguments are missing or hold no "url", no page is loaded and mUrl stays null.
        val url = arguments?.getString("url")
        mUrl = url

        val webSettings = wv_active.settings
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.defaultTextEncodingName = "UTF-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE) //添加设置不使用缓存

        if (url != null) {
            wv_active.loadUrl(url)
            JSHookAop.loadUrl(wv_active,url)
        }
        // Navigation inside the page loads the requested url
        wv_active.setWebViewClient(object : WebViewClient() {
            // Returning true marks the request as handled. The target then loads only through the
            // explicit loadUrl in this view, paired with the same JSHookAop call as the first
            // load.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val target = request.url.toString()
                wv_active.loadUrl(target)
                JSHookAop.loadUrl(wv_active,target)
                return true
            }
        })

        // Every @JavascriptInterface member becomes callable as control.<name>. Android runs these
        // calls on a WebView background thread, not the main thread.
        wv_active.addJavascriptInterface(this, "control");

        // A non-null "title" shows the toolbar with that text and a back button that dismisses the
        // dialog. requireArguments throws if the fragment has no argument bundle at all.
        requireArguments().getString("title")?.let {
            toolbar.setVisibility(View.VISIBLE)
            iv_back.setOnClickListener { view ->
                dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            tv_title.text = it
        }
    }

    fun loadUrl(s: String) {
        wv_active.reload()
    }

    /**
     * Builds the share sheet from the mShare fields, with fallbacks. For example, with only mUrl =
     * "u" set and a page titled "T", the url is "u", the title is "T", the description is "T u",
     * and the weibo text is "uT", with no separator.
     */
    private fun share() {
        var url:String
        var title:String
        var discripe:String
        MobclickAgent.onEvent(ApplicationUtil.context,"webview_bnt_share")
        url = (if (TextUtils.isEmpty(mShareUrl)) mUrl else mShareUrl)!!
        if (!TextUtils.isEmpty(mShareTitle)) {
            val httpTitle = mShareTitle
            title = httpTitle!!
        } else {
            val httpTitle = wv_active.title
            title = httpTitle
        }
        if (!TextUtils.isEmpty(mShareDiscripe)) {
            val httpDiscripe = mShareDiscripe
            discripe = httpDiscripe!!
        } else {
            val httpDiscripe = StringBuilder()
            httpDiscripe.append(wv_active.title)
            httpDiscripe.append(" ")
            httpDiscripe.append(mUrl)
            discripe = httpDiscripe.toString()
        }
        // A non-empty icon that is not a URL is replaced by a fixed image. An empty icon stays
        // empty, and shareMedia then substitutes a fixed logo.
        if (!TextUtils.isEmpty(mShareIcon) && !StringUtils.isURL(mShareIcon)) {
            mShareIcon =
                "http://static-dev.example/static-mobile/dev/common/res/share.png"
        }
        // This is reached only when the chosen url is an empty string, for example an empty "url"
        // argument with no share url. It then uses QieNetClient.NODE_BASE_URL.
        if (TextUtils.isEmpty(url)) {
            url = QieNetClient.NODE_BASE_URL
        }
        ShareUtil.get().wechatShareContent(discripe)
            .weiboShareContent("$url$title")
            .shareTitle(title)
            .wechatShareTitle(title)
            .shareUrl(url)
            .showScreenshots(false)
            .showShareTitle(false)
            .shareMedia((if (!TextUtils.isEmpty(mShareIcon)) mShareIcon else "https://cdn.example/upload/static/logo1.png")!!)
            .share(false)
    }

    /**
     * Entry point that webShareShow posts to the WebView's thread once the share fields are
     * stored.
     */
    fun showShareWindow() {
        share()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        // The height is the inherited mHeight minus a 16:9 band of mWidth and the status bar. With
        // 1080 × 2340 and a 80px bar, that is 2340 − 607 − 80 = 1653, since 1080 * 9 / 16
        // truncates to 607.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight - mWidth * 9 / 16 - ImmersionBar.getStatusBarHeight(
            mActivity
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setLayoutId(): Int {
        return R.layout.base_dialog_half_screen_webview
    }

    /**
     * Gives RecoWebView.isTrustedPage a lambda that reads the WebView's current url. The result
     * decides whether checkLogin adds the token.
     */
    private fun isTrustedPage() = RecoWebView.isTrustedPage { wv_active.url }

    /**
     * Returns {"isLogin": bool}. A "token" entry is added only when the user is logged in and
     * isTrustedPage() is true.
     */
    @JavascriptInterface
    fun checkLogin(): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()) {
                jsonObject.put("token", UserInfoManager.instance.getUserInfoElemS("token"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", jsonObject.toString())
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun getRoomId(json: String) {
        var roomid: String?=null
        var showStyle = "1"
        var vote = "0"
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has("roomid")) {
                 roomid = jsonObject.getString("roomid")
            }
            if (jsonObject.has("show_style")) {
                showStyle = jsonObject.getString("show_style")
            }
            if (jsonObject.has("voteType")) {
                vote = jsonObject.getString("voteType")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(roomid)) {
            val bundle = Bundle()
            bundle.putString("roomId", roomid)
            bundle.putInt("voteType", vote.toInt())
            if (vote == "1") showStyle = "1"
            if (vote == "2") showStyle = "2"
            dismiss()
            SwitchUtil.play(showStyle, bundle, "h5",-1)
            // Style "2" finishes a PlayerActivity host and style "1" finishes a
            // PortraitPlayerActivity host. Other pairings keep the host open.
            if ("2" == showStyle && mActivity is PlayerActivity) {
                mActivity.finish()
                return
            }
            if ("1" == showStyle && mActivity is PortraitPlayerActivity) {
                mActivity.finish()
            }
        }
    }

    /**
     * With the annotation on the getter, page script calls this as control.getDeviceId(). roomInfo
     * is likewise exposed as getRoomInfo().
     */
    @get:JavascriptInterface
    val deviceId: String?
        get() = QieNetClient.getDVCode()

    @get:JavascriptInterface
    val roomInfo: String?
        get() {
            val jsonObject = JSONObject()
            // Returns the room id stored under "PLAYER_ROOM_ID", wrapped as {"room_id": id}.
            val roomId = QieBaseEventBus.getData("PLAYER_ROOM_ID") as String
            try {
                jsonObject.put("room_id", roomId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject.toString()
        }

    @JavascriptInterface
    fun checkInApp(): Boolean {
        return true
    }


    @JavascriptInterface
    fun webShare( json:String):Boolean{
        try {
            val jsonObject = JSONObject(json)
            mShareTitle = jsonObject.getString("title")
            mShareDiscripe = jsonObject.getString("description")
            mShareIcon = jsonObject.getString("icon")
            mShareUrl = jsonObject.getString("url")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return true
    }

    @JavascriptInterface
    fun webShareShow( json:String):Boolean{
        try {
            val jsonObject = JSONObject(json)
            mShareTitle = jsonObject.getString("title")
            mShareDiscripe = jsonObject.getString("description")
            mShareIcon = jsonObject.getString("icon")
            mShareUrl = jsonObject.getString("url")
            wv_active.post(Runnable {
                showShareWindow()
            })
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return true
    }

    @JavascriptInterface
    fun login(){
        // Opens the login screen with source "h5".
        LoginManagerActivity.jump("h5")
    }

    @JavascriptInterface
    fun closePage(){
        dismiss()
    }

    @JavascriptInterface
    fun gotoRecharge(){
        // Opens the pay center with an "entranceSource" extra.
        PayCenterActivity.jump(null,Intent().putExtra("entranceSource","h5活动页"))
    }


    @JavascriptInterface
    fun gotoRechargeArgs( json:String){
        // Passes the page's JSON unchanged to the player pay window with a fixed label, then
        // closes this dialog.
        PayWindowManager.showPlayerPay("直播间活动",json)
        dismiss()
    }

    @JavascriptInterface
    fun checkLogin(s:String): String {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()) {
                jsonObject.put("token", UserInfoManager.instance.getUserInfoElemS("token"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", jsonObject.toString())
        return jsonObject.toString()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the WebView after the base handling.
        wv_active.onActivityResult(requestCode, resultCode, data)
    }


    @JavascriptInterface
    fun jumpAnchorTimeLine( json:String?){
        try {

            // Uses fastjson. A null or malformed payload, or any other failure, is caught and
            // printed. Otherwise "anchorID" opens the timeline route with isRecorder false.
            val jsonObject = JSON.parseObject(json)
            val uid=jsonObject.getString("anchorID")
            ARouter.getInstance().build("/dynamic/time_line_activity")
                .withBoolean("isRecorder",false)
                .withString("uid",uid).navigation(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun jumpLiveCate(){
        // Posts the event and then finishes the whole host activity, not just this dialog.
        EventBus.getDefault().post(JumpLiveCateEvent())
        mActivity.finish()

    }

}
