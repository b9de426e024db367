/*
 * Shows a web page as a bottom sheet in portrait or as a right-side panel in landscape.
 * onViewCreated binds the views. initView then checks which activity is current to decide whether
 * the title bar is shown, and when it is, adds a type=1 query parameter to the url before loading
 * it. An argument title takes precedence over the title the page reports. onStart sizes the window
 * from the cached orientation, and onDestroyView releases the web view.
 */
package com.tencent.tv.qie.room.normal.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecorderActivity
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.web.RecoWebView
import tv.douyu.base.BaseDialogFragment

@Route(path = "/app/explode_web_dialog_fragment")
class ExplodeWebDialog : BaseDialogFragment() {

    var url: String? = null
    var title: String? = null
    private lateinit var webview: RecoWebView
    private lateinit var iv_back: ImageView
    private lateinit var tv_title: TextView
    private lateinit var rl_title_bar: RelativeLayout
    /**
     * Read once on first access and then cached, so a later rotation does not change what onStart
     * uses.
     */
    val screenPortrait by lazy {
        DeviceUtils.isScreenPortrait()
    }

    /**
     * 用ImmersionBar隐藏底部导航栏
     */
    private fun hideNavigation() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init()
    }

    /**
     * Called from onViewCreated, so all four lateinit fields are set here.
     */
    private fun initViews(view: View) {
        iv_back = view.findViewById<View>(R.id.iv_back) as ImageView
        tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        rl_title_bar = view.findViewById<View>(R.id.rl_title_bar) as RelativeLayout
        webview = view.findViewById<View>(R.id.webview) as RecoWebView
    }

    override fun initView() {

        // True only when the current activity is PortraitRecorderActivity or RecorderActivity, and
        // it controls both the title bar and the url parameter.
        var need_title: Boolean
        //根据当前页面是否为开播页设定是否需要标题&设定url参数
        val isPortraitRecorderActivity: Boolean = QieActivityManager.getInstance().isCurrentClass(PortraitRecorderActivity::class.java)
        val isRecorderActivity: Boolean = QieActivityManager.getInstance().isCurrentClass(RecorderActivity::class.java)
        need_title = isPortraitRecorderActivity || isRecorderActivity
        rl_title_bar.visibility = if (need_title) View.VISIBLE else View.GONE

        url = arguments?.getString("url")

        if (need_title && url != null) {
            url = if (url!!.contains("?")) "${url}&type=1" else "${url}?type=1"
        }

        title = arguments?.getString("title")
        iv_back.setOnClickListener {
            this.dismissOnClick(it)
        }
        tv_title.text = title
        webview.setWebTitleListener(object : RecoWebView.WebTitleListener {

            override fun setTitle(title: String) {
                // Uses the dialog's title property, so the page title is shown only when no title
                // argument was supplied.
                if (TextUtils.isEmpty(this@ExplodeWebDialog.title)) {
                    tv_title.text = title
                }
            }

            override fun setTitleBgColor(bgColor: String) {

            }
        })
        webview.setUrl(url)
    }

    /**
     * Passes download URLs to an ACTION_VIEW intent so another app can open them.
     */
    class MyWebViewDownLoadListener : DownloadListener {
        override fun onDownloadStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long) {
            //处理下载事件
            val uri = Uri.parse(url)
            QieActivityManager.startAct(Intent(Intent.ACTION_VIEW, uri), null)
        }
    }

    public override fun setLayoutId(): Int {
        return R.layout.explode_web_dialog_fragment
    }

    override fun onStart() {
        super.onStart()
        val params = mWindow.attributes
        // Sets a 0.5 dim on the window attributes, on top of the no-dim style chosen in onCreate.
        params.dimAmount = 0.5f
        if (screenPortrait) {
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // Leaves room for a 16:9 area and the status bar, e.g. mWidth 1080, mHeight 2340,
            // status bar 72: 2340 - 607 - 72 = 1661 px (integer division drops the .5).
            params.height = mHeight - (mWidth * 9 / 16) - ImmersionBar.getStatusBarHeight(mActivity)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
        } else {
            params.gravity = Gravity.RIGHT
            // In landscape the panel is 375dp wide, full height, anchored right and slides in with
            // the right-side animation.
            params.width = ScreenUtil.dip2px(context, 375f)
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            mWindow.setWindowAnimations(R.style.RightDialog)
        }
        // The changed attributes are written back to the window so the new gravity, size and dim
        // apply.
        mWindow.attributes = params
        // Back and a tap outside the panel both close it.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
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
        webview.destory()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun dismissOnClick(it: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }
}
