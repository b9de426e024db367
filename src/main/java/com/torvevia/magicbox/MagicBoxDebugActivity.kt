/*
 * Debug screen that points the app's network clients at development servers and opens the magic
 * box dialog from a single text view. The layout and view lookup are set up in onCreate, and the
 * environment switch and click handling in onPostCreate, once the view exists. A tap either sends
 * a logged-out user to login or shows MagicBoxDialog with fixed test arguments.
 */
package com.torvevia.magicbox

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.MmkvManager
import tv.douyu.user.manager.UserInfoManager

/**
 * @Description: 百宝箱调试测试页
 */
class MagicBoxDebugActivity : SoraActivity() {

    lateinit var testView: TextView

    private fun initViews() {
        testView = findViewById(R.id.test)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_magic_box_debug)
        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Both clients are switched before any tap, so requests made by the dialog go to the
        // development hosts.
        MmkvManager.getInstance().APIEnvironment = "www1"
        QieNetClient.isTest = true
        QieNetClient.switchBaseUrl("http://www1.dev.host.example/")
        QieNetClient2.switchBaseUrl("http://laravel-api.php7.dev.host.example/api/")
        // 进入百宝箱
        testView.setOnClickListener {
            onEntryClick(it)
        }
    }


    private fun onEntryClick(view: View) {
       // Logged-out users get the login route and no dialog, but the click is still reported
       // before returning.
       if (!UserInfoManager.getInstance().isLogin) {
           ARouterNavigationManager.getInstance().login("")
           SensorsDataAutoTrackHelper.trackViewOnClick(view)
           return
       }
        // No anchorType is put, so the dialog reads it as an empty string.
        val fragment = MagicBoxDialog()
        val bundle = Bundle()
        bundle.putString("nickName","测试Name" )
        bundle.putString("anchorID","7441913" )
        bundle.putString("entranceSource","测试入口" )
        bundle.putString("room_id","10082619" )
        bundle.putBoolean("isInPortrait", false)
        fragment.arguments = bundle
        fragment.show(this.supportFragmentManager, "magic_box")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
