/*
 * Debug entry screen. Each public method takes a View so the layout can bind it as a click
 * handler. The methods either call the ARouterNavigationManager singleton or start one of two PK
 * UI debug activities.
 */
package com.tencent.tv.qie.live.debug

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.view.View
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.giftpk.PlayerAnchorPKUIDebugAcitivty

class RecorderDebugActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recorder_debug)
    }

    /**
     * The View argument is unused and is there only for the click-handler signature.
     */
    fun login(v: View) {
        ARouterNavigationManager.getInstance().login("测试")
    }

    fun openLive(v: View) {
        ARouterNavigationManager.getInstance().gotoOpenRecorder()
    }

    fun uiTest(v: View) {
        startActivity(Intent(this, PKUIDebugActivity::class.java))
    }
    fun playerUiTest(v: View) {
        startActivity(Intent(this, PlayerAnchorPKUIDebugAcitivty::class.java))
    }
}
