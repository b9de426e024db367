/*
 * Bottom-anchored dialog whose web view loads the "url" argument and exposes this fragment to the
 * page as the JavaScript object "control". Through it the page can query login state (a token is
 * included only when isTrustedPage passes), close the dialog, or request a share. A share builds
 * its link and thumbnail from the "room_bean" argument and reports the outcome back by running
 * webShareCallback in the page. Activity results go to UMShareAPI so the share SDK can finish its
 * flow, and the web view is destroyed in onDestroyView.
 */
package com.tencent.tv.qie.h5prize

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.web.RecoWebView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.json.JSONException
import org.json.JSONObject
import tv.douyu.base.view.AdvancedWebView
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/h5prize/dialog_prize")
class H5PrizeDialog : DialogFragment() {
    private lateinit var mRootView: View
    private lateinit var mWebView: AdvancedWebView

    private fun initViews(parent: View) {
        mWebView = parent.findViewById(R.id.mWebView)
    }

    private fun share(platform: String) {
        // Needs a RoomBean under "room_bean"; a missing entry fails the cast, and a null roomInfo
        // returns quietly without ever calling back to the page.
        val roomBean = requireArguments().getSerializable("room_bean") as RoomBean
        val roomInfo = roomBean.roomInfo ?: return
        // The cover is used only when showStatus is "1" and cover is non-empty, with "&size=small"
        // stripped out; otherwise a fixed logo URL is used.
        val thumbPath =
            if ("1" == roomInfo.showStatus && !TextUtils.isEmpty(roomInfo.cover)) roomInfo.cover.replace(
                "&size=small",
                ""
            )
            else "http://cdn.example/upload/static/logo1.png"
                .replace("&size=small", "")
        var url = QieNetClient.HOST_SHARE_URL + roomInfo.roomUrl
        // Logged-in users get their uid appended, e.g. HOST_SHARE_URL + roomUrl + "?fromuid=123".
        if (UserInfoManager.instance.hasLogin()) {
            url = "$url?fromuid=${UserInfoManager.instance.getUserInfoElemS("uid")}"
        }
        val title = "${roomInfo.name} - ${roomInfo.nick}"
        // Any platform value other than "qzone", including unknown ones, maps to WEIXIN_CIRCLE.
        val media = if ("qzone" == platform) SHARE_MEDIA.QZONE
        else SHARE_MEDIA.WEIXIN_CIRCLE
        ShareUtils.ShareHelper()
            .withUrl(url)
            .withTitle(title)
            .withDescription("上企鹅体育，更专业的体育赛事，更精彩的弹幕吐槽等你来看！")
            .withShareMedia(media)
            .withThumbUrl(thumbPath)
            .withThumbTitle(roomInfo.name)
            .startShare(requireActivity()) { result ->
                // Report the share result back to the page
                val script = "javascript:webShareCallback(${if (result) 1 else 0})"
                mWebView.loadUrl(script)
                JSHookAop.loadUrl(mWebView, script)
            }
    }

    /**
     * The lambda reads the web view's URL at call time, so the check follows navigation within the
     * page.
     */
    private fun isTrustedPage() = RecoWebView.isTrustedPage { mWebView.url }

    @JavascriptInterface
    fun checkLogin(unused: String): String {
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()) {
                json.put("token", UserInfoManager.instance.getUserInfoElemS("token"))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    @JavascriptInterface
    fun closeLotteryPage() {
        this.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Skipped once the host activity is finishing; otherwise it completes a share started in
        // share().
        if (!requireActivity().isFinishing) {
            UMShareAPI.get(this.activity).onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.dialog_h5_prize, container, false)
        // Tapping outside cancels the dialog, and ColorDrawable(0) makes the window background
        // transparent, so only the layout's own background shows.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        return mRootView
    }

    override fun onDestroyView() {
        // Loading is stopped and children and history cleared before destroy, all ahead of
        // super.onDestroyView.
        mWebView.stopLoading()
        mWebView.removeAllViews()
        mWebView.clearHistory()
        mWebView.destroy()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog window exists. The height comes from the "height"
        // argument in pixels and falls back to 1252 when it is absent or there are no arguments.
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.MyBottomDialog)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                arguments?.getInt("height", 1252) ?: 1252
            )
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mRootView was assigned in onCreateView, so the web view lookup happens here rather than
        // earlier.
        initViews(mRootView)
        mWebView.settings.apply {
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            setSupportZoom(true)
            defaultTextEncodingName = "UTF-8"
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // The interface is registered before any loadUrl, so the first page load can already reach
        // "control".
        mWebView.addJavascriptInterface(this, "control")
        val ignoreRecall = requireArguments().getString("url", "")
        // A missing or empty "url" argument leaves the web view blank, while requireArguments
        // throws if no arguments were set at all.
        if (0 < ignoreRecall.length) {
            mWebView.loadUrl(ignoreRecall)
            JSHookAop.loadUrl(mWebView, ignoreRecall)
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @JavascriptInterface
    fun webShareTo(platform: String) {
        share(platform)
    }

    @JavascriptInterface
    fun checkLogin(): String {
        val json = JSONObject()
        try {
            json.put("isLogin", UserInfoManager.instance.hasLogin())
            if (UserInfoManager.instance.hasLogin() && isTrustedPage()) {
                json.put("token", UserInfoManager.instance.token)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json.toString()
    }

    @JavascriptInterface
    fun checkInApp(): Boolean {
        return true
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        // This and the other tracked lifecycle overrides call super first, then report the event
        // to FragmentTrackHelper.
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    @SensorsDataInstrumented
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
