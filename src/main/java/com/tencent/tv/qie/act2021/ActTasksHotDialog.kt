/*
 * Shows an activity guide web page in a dialog, opened with a "type" argument that selects the
 * page, the header and the portrait height. initBuilder reads the type into a field and sizes the
 * dialog; onViewCreated reads the argument again to choose the URL and header, then loads the page
 * in a JavaScript-enabled WebView and exposes this object to it as "control". The page can call
 * getRoomInfo for the room id kept on the event bus, and checkInApp. Both back buttons dismiss
 * only this dialog, while the close button also dismisses open ActTasksDialog fragments.
 */
package com.tencent.tv.qie.act2021

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.tv.qie.act2021.databinding.DialogActTasksHotBinding
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.event.QieBaseEventBus

import org.json.JSONException
import org.json.JSONObject

import tv.douyu.base.view.InheritableDialogFragment
import tv.douyu.base.view.InheritableDialogFragment.InhertedBuilder

class ActTasksHotDialog : InheritableDialogFragment() {
    override var TAG = "act_tasks_hot_dialog"

    /**
     * Stays 0 when there are no arguments, which in portrait gives the computed height rather than
     * MATCH_PARENT.
     */
    private var type: Int = 0

    private lateinit var mViewBinding: DialogActTasksHotBinding

    /**
     * Callable from the page's JavaScript through the "control" interface; builds a JSON object
     * with one key, room_id, from the "PLAYER_ROOM_ID" bus value cast to String, e.g.
     * {"room_id":"123"}.
     */
    @JavascriptInterface
    fun getRoomInfo(param: String): String? {
        val roomId = JSONObject()
        val data: Any? = QieBaseEventBus.getData("PLAYER_ROOM_ID")
        val roomIdValue = data as String
        try {
            roomId.put("room_id", roomIdValue)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        roomId.toString()
        return roomId.toString()
    }

    @JavascriptInterface
    fun checkInApp():Boolean {
        return true;
    }



    @SuppressLint("JavascriptInterface")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rlDesHead = mViewBinding.rlDesHead
        val btnBack = mViewBinding.viewActionBar.btnBack
        val btnRight = mViewBinding.viewActionBar.imageRight
        val actionLayout = mViewBinding.viewActionBar.actionLayout


        // Default header state: right image and action layout hidden, description head shown; the
        // type branch below may flip these.
        btnRight.visibility = View.GONE
        rlDesHead.visibility = View.VISIBLE
        actionLayout.visibility = View.GONE
        val arguments = arguments
        var tvVideoTitle: Int? = null
        if (arguments != null) {
            // A missing key defaults to 1; with no arguments at all the value stays null and the
            // last branch below is taken.
            tvVideoTitle = arguments.getInt("type", 1)

        }

        with(btnBack) {
            setOnClickListener {
                onActionBarBackClick(this@ActTasksHotDialog, it)
            }
        }

        mViewBinding.btnBack.setOnClickListener {
            //关闭当前弹窗
            onBackClick(this@ActTasksHotDialog, it)
        }

        //关闭任务弹窗及当前弹窗
        mViewBinding.btnClose.setOnClickListener {
            closeAllTaskDialogs(this@ActTasksHotDialog, it)
        }


        val url: String
        // Type 1 shows the action bar titled "玩法攻略" and hides the description head; type 2 keeps
        // the description head with the level icon; any other value loads the page without a type
        // query and uses the record icon.
        if (tvVideoTitle == 1) {
            rlDesHead.visibility = View.GONE
            mViewBinding.viewActionBar.txtTitleCenter.text = "玩法攻略"
            mViewBinding.viewActionBar.txtTitleCenter.visibility = View.VISIBLE
            actionLayout.visibility = View.VISIBLE
            url = QieNetClient.BASE_H5_URL + "/promotion/2021/heatcollection?type=1 "
        } else if (tvVideoTitle == 2) {
            val baseUrl = QieNetClient.BASE_H5_URL

            url = "$baseUrl/promotion/2021/heatcollection?type=2 "
            mViewBinding.tvDesHeadIcon.setBackgroundResource(R.drawable.act_tasks_leve_des)
        } else {
            url = QieNetClient.BASE_H5_URL + "/promotion/2021/heatcollection"
            mViewBinding.tvDesHeadIcon.setBackgroundResource(R.drawable.act_tasks_record)
        }

        val webSettings = mViewBinding.adWeb.settings
        //允许 JavaScript 自动打开窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        //开启 JavaScript 交互
        webSettings.javaScriptEnabled = true
        //开启 支持缩放
        webSettings.setSupportZoom(true)
        //设置默认编码
        webSettings.defaultTextEncodingName = "UTF-8"
        //开启 页面调整到适配手机屏幕
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true;
        //不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        val adWeb = mViewBinding.adWeb
        adWeb.loadUrl(url)
        JSHookAop.loadUrl(adWeb, url)
        mViewBinding.adWeb.setBackgroundColor(resources.getColor(R.color.white));
        mViewBinding.adWeb.setWebViewClient(object : WebViewClient() {
        })

        // Registers this fragment under the name "control", so its @JavascriptInterface methods,
        // getRoomInfo and checkInApp, are what the page can call.
        mViewBinding.adWeb.addJavascriptInterface(this, "control");
    }


    override fun initBuilder(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): InhertedBuilder? {
        mViewBinding = DialogActTasksHotBinding.inflate(inflater, container, false);

        val arguments = arguments
        if (arguments != null) {
            // Same default of 1 as in onViewCreated; read here because initBuilder runs before
            // onViewCreated and needs the type to size the dialog.
            type = arguments.getInt("type", 1)
        }

        val llActTaskHotDialogBg = mViewBinding.llActTaskHotDialogBg

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return InhertedBuilder().withViewBinding(mViewBinding)
                .withHeight(LayoutParams.MATCH_PARENT)
                .withWidth(DisPlayUtil.dip2px(context, 375f))
                .withLocation(Gravity.RIGHT)
                .build()
        } else {
            //通过判断当前页面是否处于竖直直播(预览)页面 判断是否展示所有边框
            if (requireActivity().javaClass.simpleName.contains("Portrait")) {
                llActTaskHotDialogBg.isSelected = true
            }

            val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
            val point = ScreenUtil.getRealScreenSize(context)
            val x: Int = point.x
            val y: Int = point.y
            // Same formula as ActTasksDialog: screen height minus a full-width 16:9 area and both
            // system bars.
            val i: Int =
                y - 9 * x / 16 - statusBarHeight - ScreenUtil.getNavigationBarHeight(activity)

            var h =
                if (type == 1) {
                    LayoutParams.MATCH_PARENT
                } else {
                    i
                }

            return InhertedBuilder().withViewBinding(mViewBinding)
                .withHeight(h)
                .withWidth(LayoutParams.MATCH_PARENT)
                .withLocation(Gravity.BOTTOM)
                .build()
        }
    }

    companion object {

        private fun onActionBarBackClick(hotDialog: ActTasksHotDialog, it: View) {
            hotDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * 关闭全部 ActTasksDialog 及当前弹窗
         *
         */
        private fun closeAllTaskDialogs(hotDialog: ActTasksHotDialog, it: View) {
            // Searches this dialog's fragment manager for fragments tagged "ActTasksDialog"; this
            // dialog is dismissed only inside the loop, so it stays open when none match.
            val dialogs: List<Fragment>? = hotDialog.fragmentManager?.fragments
            dialogs?.forEach {
                if (it.tag.equals("ActTasksDialog")) {
                    (it as DialogFragment).dismissAllowingStateLoss()
                    hotDialog.dismiss()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        /**
         * 点击关闭当前弹窗
         *
         */
        private fun onBackClick(hotDialog: ActTasksHotDialog, it: View) {
            hotDialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

}
