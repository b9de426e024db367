/*
 * Shows the page named by the "url" argument in a dialog pinned to the bottom of the screen, and
 * lets its JavaScript open a room through the "control" bridge. Window sizing, WebView setup and
 * room parsing follow the same steps as BaseDialogHalfScreenWebView, but this dialog never
 * finishes the host activity after starting a room. When the view is destroyed, onDestroyView
 * tears the WebView down.
 */
package tv.douyu.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import com.gyf.immersionbar.ImmersionBar
import com.torvevia.task.R

import org.json.JSONException
import org.json.JSONObject

import tv.douyu.base.BaseDialogFragment
import tv.douyu.misc.util.SwitchUtil

class GoldRankDialog : BaseDialogFragment() {

    /**
     * Set from the arguments in initView, then passed to loadUrl.
     */
    private var url: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setGravity(Gravity.BOTTOM)
        mWindow!!.setWindowAnimations(R.style.MyBottomDialog) //添加动画
        // For example, width 720 gives 405 (720*9/16), so the dialog height is mHeight - 405 -
        // status bar height.
        val mSize = mWidth * 9 / 16
        mWindow!!.setLayout(mWidth, mHeight - mSize - ImmersionBar.getStatusBarHeight(mActivity))
    }

    override fun setLayoutId(): Int {
        return com.tencent.tv.qie.R.layout.dialog_gold_rank
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        url = arguments?.getString("url")
        // JavaScript must stay enabled for the page to call checkInApp and getRoomId through the
        // "control" object.
        val settings: WebSettings = requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.web_gold_rank).settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.defaultTextEncodingName = "UTF-8"
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.web_gold_rank).loadUrl(url)
        requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.web_gold_rank).addJavascriptInterface(this, "control")
    }

    @JavascriptInterface
    fun checkInApp(): Boolean {
        return true
    }

    /**
     * Expects JSON like {"roomid":"5","show_style":"2","voteType":"0"}. voteType "1" or "2"
     * replaces show_style, and other values keep it (default "1"). An unparsable string or a
     * missing roomid opens nothing.
     */
    @JavascriptInterface
    fun getRoomId(roomid: String) {
        var roomId: String? = null
        var playType = "1"
        var voteType = "0"
        try {
            val room = JSONObject(roomid)
            if (room.has("roomid")) {
                roomId = room.getString("roomid")
            }
            if (room.has("show_style")) {
                playType = room.getString("show_style")
            }
            if (room.has("voteType")) {
                voteType = room.getString("voteType")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (!TextUtils.isEmpty(roomId)) {
            val bundle = Bundle()
            bundle.putString("roomId", roomId)
            bundle.putInt("voteType", voteType.toInt())
            when(voteType){
                "0" -> {}
                "1" -> playType = "1"
                "2" -> playType = "2"
            }
            // Dismisses before navigating, and the host activity stays alive afterwards.
            dismiss()
            SwitchUtil.play(
                playType,
                bundle,
                "h5",
                -1
            )
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so requireView still returns the layout.
        // clearCache(true) also removes disk cache files. The bridge is removed and loading is
        // stopped before destroy, and after that call the WebView must not be used.
        val webView = requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.web_gold_rank)
        webView.clearCache(true)
        webView.stopLoading()
        webView.removeJavascriptInterface("control")
        webView.destroy()
        super.onDestroyView()
    }

}
