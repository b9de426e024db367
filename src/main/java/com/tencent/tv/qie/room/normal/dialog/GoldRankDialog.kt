/*
 * Shows a gold ranking web page in a bottom dialog and exposes this fragment to the page's
 * JavaScript under the name "control". initView configures the WebView, loads the "url" argument
 * and registers the bridge. Through the bridge the page calls checkInApp to learn it runs in the
 * app, and getRoomId to close the dialog and jump to a room. onStart sizes the window, and
 * onDestroyView clears the cache, removes the bridge and destroys the WebView.
 */
package com.tencent.tv.qie.room.normal.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import org.json.JSONException
import org.json.JSONObject
import tv.douyu.base.BaseDialogFragment

/**
 * 类描述: 金榜网页弹窗
 */
class GoldRankDialog : BaseDialogFragment() {
    private var mRankUrl: String? = null
    private lateinit var web_gold_rank: WebView
    private fun initViews(view: View) {
        web_gold_rank = view.findViewById<View>(R.id.web_gold_rank) as WebView
    }

    /**
     * Callable from page script as control.checkInApp() and always true.
     */
    @JavascriptInterface
    fun checkInApp(): Boolean {
        return true
    }

    @JavascriptInterface
    fun getRoomId(state: String) {
        var roomId: String? = null
        var showStyle = "1"
        var voteType = "0"
        try {
            val json = JSONObject(state)
            if (json.has("roomid")) {
                roomId = json.getString("roomid")
            }
            if (json.has("show_style")) {
                showStyle = json.getString("show_style")
            }
            if (json.has("voteType")) {
                voteType = json.getString("voteType")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(roomId)) {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            // voteType must be numeric text at this point, because toInt throws on anything else.
            bundle.putInt("voteType", voteType.toInt())
            // voteType "1" or "2" forces that type, and any other value falls back to show_style,
            // e.g. voteType "0" with show_style "3" gives "3".
            val type = when (voteType) {
                "0" -> showStyle
                "1" -> "1"
                "2" -> "2"
                else -> showStyle
            }
            // Closes the dialog before SwitchUtil.play is called with source "h5" and -1.
            dismiss()
            SwitchUtil.play(type, bundle, "h5", -1)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        val view = requireView()
        initViews(view)
        mRankUrl = arguments?.getString("url")
        val settings = web_gold_rank.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The "url" argument is required, because the !! throws when it is missing. After loading,
        // the same url is passed to JSHookAop.
        web_gold_rank.loadUrl(mRankUrl!!)
        JSHookAop.loadUrl(web_gold_rank, mRankUrl)
        web_gold_rank.addJavascriptInterface(this, "control")
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_gold_rank
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        //宽度为mWidth，高度为mHeight减去16:9区域和状态栏高度
        mWindow.setLayout(mWidth, mHeight - (mWidth * 9 / 16) - ImmersionBar.getStatusBarHeight(mActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onDestroyView() {
        // Cleanup runs before super.onDestroyView: the cache is cleared, loading stops, the
        // "control" bridge is removed and the WebView is destroyed.
        web_gold_rank!!.clearCache(true)
        web_gold_rank.stopLoading()
        web_gold_rank.removeJavascriptInterface("control")
        web_gold_rank.destroy()
        super.onDestroyView()
    }
}
