/*
 * Shows a web page in a dialog docked to the bottom of the screen, opened through the router path.
 * initView reads the "url" and "title" arguments, makes the back button close the dialog and
 * passes the url to the RecoWebView. A page title reported by the web view replaces the header
 * only when no title argument was given. onCreate sets the style, onStart anchors and sizes the
 * window, and onDestroyView tears down the web view.
 */
package com.tencent.tv.qie.room.normal.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.DownloadListener
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.web.RecoWebView
import tv.douyu.base.BaseDialogFragment

@Route(path = "/app/web_dialog")
class BottomWebDialog : BaseDialogFragment() {

    /**
     * Taken from the "url" argument in initView and null when that argument is absent.
     */
    var url: String? = null
    var title: String? = null
    private lateinit var webview: RecoWebView
    private lateinit var iv_back: ImageView
    private lateinit var tv_title: TextView

    /**
     * 用ImmersionBar隐藏底部导航栏
     */
    private fun hideNavigation() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
    }

    private fun initViews(view: View) {
        iv_back = view.findViewById<View>(R.id.iv_back) as ImageView
        tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        webview = view.findViewById<View>(R.id.webview) as RecoWebView
    }

    /**
     * requireView means this runs only once the view exists, and initViews must bind the lateinit
     * views before any of them is touched below.
     */
    override fun initView() {
        val root = requireView()
        initViews(root)
        url = arguments?.getString("url")
        title = arguments?.getString("title")
        iv_back.setOnClickListener {
            this.dismissOnClick(it)
        }
        tv_title.text = title
        webview.setWebTitleListener(object : RecoWebView.WebTitleListener {

            override fun setTitle(title: String) {
                // Checks the dialog's own title property, not the lambda parameter, so a non-empty
                // argument title always beats the page title.
                if (TextUtils.isEmpty(this@BottomWebDialog.title)) {
                    tv_title.text = title
                }
            }

            override fun setTitleBgColor(bgColor: String) {

            }
        })
        webview.setUrl(url)
    }

    /**
     * Hands each download URL to an ACTION_VIEW intent so another app can open it, instead of
     * downloading inside the web view.
     */
    class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            //处理下载事件
            val uri = Uri.parse(url)
            QieActivityManager.startAct(Intent(Intent.ACTION_VIEW, uri), null)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_bottom_web
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity((Gravity.BOTTOM))
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        // Activities whose simple class name contains "Portrait" get a fixed 456dp height, and the
        // rest get the real screen height minus RoomInfoWidget.mTop, e.g. 2340 - 600 = 1740 px.
        mHeight = if (requireActivity().javaClass.simpleName.contains("Portrait")) Util.dip2px(mActivity, 456f).toInt() else ScreenUtil.getRealHeight(activity) - RoomInfoWidget.mTop
        mWindow.setLayout(mWidth, mHeight)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomDialogNoDim)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the web view after the base class has torn down the view.
        webview.destory()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Closes the dialog first, then reports the click view to the Sensors analytics helper.
     */
    private fun dismissOnClick(it: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }
}
