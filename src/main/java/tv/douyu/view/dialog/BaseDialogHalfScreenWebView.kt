/*
 * Shows the page named by the "url" argument in a dialog pinned to the bottom of the screen, and
 * exposes this fragment to that page's JavaScript as "control". onStart sizes the window, and
 * initView configures and loads the WebView. The page then calls the annotated methods to open a
 * room, jump to the live category, open recharge or login, or read the login state. Several of
 * these methods act on mActivity, the screen hosting the dialog.
 */
package tv.douyu.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView

import com.gyf.immersionbar.ImmersionBar
import com.torvevia.task.R
import tv.douyu.misc.util.LogUtil

import de.greenrobot.event.EventBus

import org.json.JSONException
import org.json.JSONObject

import tv.douyu.base.BaseDialogFragment
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity
import tv.douyu.user.manager.UserInfoManger
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.web.RecoWebView
import tv.douyu.view.eventbus.JumpLiveCateEvent

class BaseDialogHalfScreenWebView : BaseDialogFragment() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setGravity(Gravity.BOTTOM)
        mWindow!!.setWindowAnimations(R.style.MyBottomDialog) //添加动画
        // Leaves a band of width*9/16 plus the status bar uncovered above the dialog. For example,
        // width 1080 gives 607 with integer division, so the dialog height is mHeight - 607 -
        // status bar height.
        val mSize = mWidth * 9 / 16
        mWindow!!.setLayout(mWidth, mHeight - mSize - ImmersionBar.getStatusBarHeight(mActivity))
    }

    override fun setLayoutId(): Int {
        return com.tencent.tv.qie.R.layout.base_dialog_half_screen_webview
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        val url = arguments?.getString("url")
        val settings = requireView().findViewById<View>(com.tencent.tv.qie.R.id.wv_active) as WebView
        // JavaScript must be enabled for the page to reach the "control" bridge registered below,
        // and LOAD_NO_CACHE makes each opening fetch the page again.
        settings.settings.javaScriptCanOpenWindowsAutomatically = true
        settings.settings.javaScriptEnabled = true
        settings.settings.setSupportZoom(true)
        settings.settings.defaultTextEncodingName = "UTF-8"
        settings.settings.useWideViewPort = true
        settings.settings.loadWithOverviewMode = true
        settings.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.wv_active).loadUrl(url)
        requireView().findViewById<WebView>(com.tencent.tv.qie.R.id.wv_active).addJavascriptInterface(this, "control")
    }

    /**
     * Page scripts call control.checkInApp() and get true, which tells them they run inside this
     * app's WebView.
     */
    @JavascriptInterface
    fun checkInApp(): Boolean {
        return true
    }

    /**
     * Takes a JSON string such as {"roomid":"12","show_style":"1","voteType":"2"}. show_style
     * defaults to "1" and voteType to "0". Malformed JSON is logged and leaves roomId null, so
     * nothing opens; the same happens when roomid is absent or empty.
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
            // voteType "1" or "2" replaces show_style, while "0" or any other value keeps it. For
            // example, voteType "2" with show_style "1" plays with type "2".
            when(voteType){
                "0" -> {}
                "1" -> playType = "1"
                "2" -> playType = "2"
            }
            // The dialog closes before SwitchUtil.play starts the room with source "h5".
            dismiss()
            SwitchUtil.play(
                playType,
                bundle,
                "h5",
                -1
            )
            // The host screen is finished only for type "2" on a PlayerActivity or type "1" on a
            // PortraitPlayerActivity; any other combination leaves it open.
            if ("2" == playType && mActivity is PlayerActivity) {
                mActivity.finish()
            } else if ("1" == playType && mActivity is PortraitPlayerActivity) {
                mActivity.finish()
            }
        }
    }

    /**
     * Posts JumpLiveCateEvent to EventBus subscribers, then finishes the host activity, which
     * takes this dialog with it.
     */
    @JavascriptInterface
    fun jumpLiveCate() {
        EventBus.getDefault().post(JumpLiveCateEvent())
        mActivity.finish()
    }
    @JavascriptInterface
    fun gotoRecharge() {
        PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "h5活动页"))
    }

    @JavascriptInterface
    fun login() {
        LoginActivity.jump("h5")
    }

    /**
     * Hands the current WebView URL lazily to RecoWebView.isTrustedPage; the safe calls yield null
     * once the view is gone.
     */
    private fun isTrustedPage() = RecoWebView.isTrustedPage { view?.findViewById<WebView>(com.tencent.tv.qie.R.id.wv_active)?.url }

    /**
     * Returns JSON such as {"isLogin":true,"token":"..."}. The token is added only when the user
     * is logged in and isTrustedPage returns true; otherwise only isLogin is present. The result
     * matches the no-argument overload below, so pages may call either form.
     */
    @JavascriptInterface
    fun checkLogin(str: String): String {
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManger.getInstance().hasLogin())
            if (UserInfoManger.getInstance().hasLogin() && isTrustedPage())
                json.put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", json.toString())
        return json.toString()
    }

    @JavascriptInterface
    fun checkLogin(): String {
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManger.getInstance().hasLogin())
            if (UserInfoManger.getInstance().hasLogin() && isTrustedPage())
                json.put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogUtil.d("checkLogin", json.toString())
        return json.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
