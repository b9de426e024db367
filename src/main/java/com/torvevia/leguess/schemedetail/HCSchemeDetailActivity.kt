/*
 * Shows a web page in a WebView, sending the user's token and an app-from header with the request,
 * and talks to the page in both directions. The page signals the app by navigating to URLs under a
 * custom scheme prefix. shouldOverrideUrlLoading intercepts these to fetch user info, open login,
 * return device details, start a top-up or broadcast a purchase. The app answers by running named
 * JavaScript callbacks, triggered by the view model's token LiveData, a login-refresh event and a
 * coin-exchange event. onPostCreate must bind the views before it sets up the WebView and loads
 * the URL, since all of these use the lateinit fields.
 */
package com.torvevia.leguess.schemedetail

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.torvevia.leguess.event.OnSchemeBuyEvent
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.ViewModelProviders
import de.greenrobot.event.EventBus
import tv.douyu.base.event.GuessCoinExchangeEvent
import tv.douyu.base.util.PhoneRomUtils
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.misc.util.HmsUtils
import tv.douyu.user.manager.UserInfoManager

/**
 * param id
 */
@Route(path = "/leguess/hcweb")
class HCSchemeDetailActivity : SoraActivity() {
    /**
     * Read from the "url" extra and given a time_stamp query parameter before loading.
     */
    lateinit var url: String
    /**
     * Read from the "id" extra and sent in OnSchemeBuyEvent when the page reports a purchase.
     */
    lateinit var schemeId: String
    lateinit var webView: AdvancedWebView
    lateinit var schemeTitleLayout: RelativeLayout
    lateinit var statusBar: View
    lateinit var backIcon: ImageView

    /**
     * Created on first use and scoped to this activity; its token LiveData drives the user-info
     * callback to the page.
     */
    val viewModel by lazy { createViewModel() }

    private fun createViewModel() = ViewModelProviders.of(this).get(GuessSchemeHCModel::class.java)

    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        // Binds the immersion bar to the mStatusBar placeholder, whose height
        // setupStatusBarAndBack sets.
        mImmersionBar.statusBarView(R.id.mStatusBar).init()
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only inflates the layout; the views are looked up later, in onPostCreate.
        setContentView(R.layout.activity_hcscheme_detail)
    }

    override fun onDestroy() {
        // Pairs with the register call in onPostCreate, so no events reach this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this)
        // The WebView stops loading and drops its children and history before destroy() releases
        // it.
        webView.stopLoading()
        webView.removeAllViews()
        webView.clearHistory()
        webView.destroy()
        super.onDestroy()
    }

    //扩展红彩的接口。
    fun onEventMainThread(event: GuessCoinExchangeEvent) {
        //回调当前网页更新当前金币数量
        val h5 = "javascript: __hongcai_recharge_done()"
        // EventBus delivers this on the main thread, matched by method name. It tells the page a
        // coin exchange finished so it can refresh its balance.
        webView.loadUrl(h5)
        JSHookAop.loadUrl(webView,h5)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registering here, before the page loads, means exchange events are received for the
        // page's whole life.
        EventBus.getDefault().register(this)

        // initViews must run first, because the next three calls use the lateinit view fields it
        // assigns.
        initViews()
        setupStatusBarAndBack()
        initWebView()
        parseIntentAndLoadUrl()

        // The observer is bound to this activity's lifecycle; each login-refresh event tells the
        // page that login has completed.
        LiveEventBus.get<Any>("event_h5_login_refresh").observe(this, Observer { onLoginDone(it) })
    }

    override fun onResume() {
        super.onResume()
    }

    private fun onLoginDone(it: Any?) {
        //重新登录了需要刷新h5
        val h5 = "javascript: __hongcai_login_done()"
        webView.loadUrl(h5)
        JSHookAop.loadUrl(webView,h5)
    }

    fun parseIntentAndLoadUrl() {
        // Missing extras become empty strings, so both lateinit fields are always set; an empty
        // url skips loading.
        url = intent.getStringExtra("url") ?: ""
        schemeId = intent.getStringExtra("id") ?: ""

        val hasLogin = UserInfoManager.instance.hasLogin()
        if (hasLogin) {
            // Logged-out users still send the app-token header, but with an empty value.
            webView.addHttpHeader("app-token", UserInfoManager.instance.getUserInfoElemS("token"))
        } else {
            webView.addHttpHeader("app-token", "")
        }
        webView.addHttpHeader("app-from", "Android")///页面访问来源 Android or IOS

        if (!TextUtils.isEmpty(url)) {

            // A '?' after the first character means a query already exists, so time_stamp is
            // joined with '&'. For example, "a?x=1" becomes "a?x=1&time_stamp=…" and "a" becomes
            // "a?time_stamp=…"; the time makes each load URL distinct.
            val indexOf = url.indexOf('?')
            url = if (indexOf > 0) {
                "$url&time_stamp=${System.currentTimeMillis()}"
            } else {
                "$url?time_stamp=${System.currentTimeMillis()}"
            }

            webView.loadUrl(url)
            JSHookAop.loadUrl(webView,url)
        }

        // Each non-empty token the view model publishes is handed to the page.
        viewModel.token.observe(this, Observer { onUserInfoDone(it) })

    }

    private fun onUserInfoDone(it: String?) {
        if (!it.isNullOrEmpty()) {
            // The token is inserted inside single quotes, so the page receives it as a string
            // argument.
            val h5 = "javascript:__hongcai_userinfo_done('$it')"
            webView.loadUrl(h5)
            JSHookAop.loadUrl(webView,h5)
        }
    }

    private fun initWebView() {
        val settings = webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.defaultTextEncodingName = "UTF-8"//设置字符编码
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptEnabled = true
        //设置缓存方式
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        webView.webViewClient = object : WebViewClient() {
            // Returning true means the app handled the URL and the WebView must not navigate to
            // it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                val hitTestResult = view.hitTestResult
                if (!TextUtils.isEmpty(url)) {
                }
                if (url == null) {
                    return super.shouldOverrideUrlLoading(view, url as String?)
                }

                // Everything after "://" selects the action; for example, a URL ending in
                // "://login" gives "login". Without "://", substringAfter returns the whole URL,
                // which falls through to the else branch.
                if (url.startsWith("hongcai")) {
                    val behind = url.substringAfter("://")

                    when (behind) {
                        "userinfo" -> {
//                            hongcai://userinfo
                            val login = UserInfoManager.instance.hasLogin()
                            // Logged-out users trigger no fetch, so the page gets no user-info
                            // callback.
                            if (login) {
                                viewModel.loadData()
                            }
                        }
                        "login" -> {
//                            hongcai://login
                            ARouterNavigationManager.instance.login("网易红彩")
                        }
                        "device" -> {
//                            hongcai://device
                            val map = """{"system-version" : "${DeviceUtils.getSystemVersion()}",
  "device-id" : "${DeviceUtils.getDeviceId(this@HCSchemeDetailActivity)}",
  "device-model" : "${DeviceUtils.getDeviceInfo()}"}"""

                            // The device values form a JSON-shaped literal passed unquoted, so the
                            // page receives an object, not a string.
                            val h5 = "javascript:__hongcai_device_done($map)"
                            webView.loadUrl(h5)
                            JSHookAop.loadUrl(webView,h5)
//                  __hongcai_device_done({"system-version" : "1.0.0",  "device-id" : "CK1453A5DS48412",  "device-model" : "pjk12489sa"})
                        }
                        "recharge" -> {
//                            hongcai://recharge
                            // 充值
                            val hasLogin = UserInfoManager.instance.hasLogin()
                            if (!hasLogin) {
                                // For logged-out users the URL is consumed and nothing else
                                // happens.
                                return true
                            }
                            val showHmsPay = HmsUtils.showHmsPay()
                            // Devices for which either check returns true go to the pay center;
                            // all others get the exchange window.
                            if (showHmsPay || PhoneRomUtils.isHonorAndMagicOs()) {
                                ARouterNavigationManager.instance.goToPayCenter("网易红彩")
                            } else {
                                ARouterNavigationManager.instance
                                        .showRoomEganExchangeWindow(supportFragmentManager, "网易红彩")
                            }
                        }
                        else -> {
                            //消除剩余其他的
                            if (behind.startsWith("buySuccess")) {
                                // Any action beginning with "buySuccess", including ones with a
                                // suffix, posts the purchase event with schemeId; other unknown
                                // actions are swallowed.
                                EventBus.getDefault().post(OnSchemeBuyEvent(schemeId))
                            }
                        }
                    }
                    // Every URL with the prefix is consumed here, even one whose action matches no
                    // branch.
                    return true
                }
                // URLs without the prefix are handed back to the WebView to load normally.
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
    }

    private fun initViews() {
        // Reading any of these fields before this method runs throws, because they are lateinit.
        statusBar = findViewById(R.id.mStatusBar)
        backIcon = findViewById(R.id.mBackIcon)
        schemeTitleLayout = findViewById(R.id.mSchemeTitleLayout)
        webView = findViewById(R.id.mWebView)
    }

    private fun setupStatusBarAndBack() {
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        val layoutParams = statusBar.layoutParams
        // Sizing the placeholder to the status bar height keeps the title layout below the status
        // bar.
        layoutParams.height = statusBarHeight
        backIcon.setOnClickListener {
            // The back icon closes this activity.
            this@HCSchemeDetailActivity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
