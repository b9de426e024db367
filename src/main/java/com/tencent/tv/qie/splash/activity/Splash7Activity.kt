/*
 * Shows a splash page with a rounded yellow button that closes the page with a fade. The layout is
 * set in onCreate, and initView then looks up four views from it and styles the button, so the
 * layout must be in place before initView runs.
 */
package com.tencent.tv.qie.splash.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.util.Util
import tv.douyu.base.util.ShapeUtils

class Splash7Activity : SoraActivity() {

    companion object {
        @JvmStatic
        fun finishWithFadeOnClick(activity: Splash7Activity, view: View) {
            activity.finish()
            activity.overridePendingTransition(R.anim.activity_alpha_fade_in, R.anim.activity_alpha_fade_out)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private lateinit var iv_splash7_icon: ImageView
    private lateinit var tv_splash7_app: TextView
    private lateinit var tv_splash7_app_desc: TextView
    private lateinit var tv_splash7_go: TextView

    private fun initViews() {
        iv_splash7_icon = findViewById(R.id.iv_splash7_icon)
        tv_splash7_app = findViewById(R.id.tv_splash7_app)
        tv_splash7_app_desc = findViewById(R.id.tv_splash7_app_desc)
        tv_splash7_go = findViewById(R.id.tv_splash7_go)
    }

    override fun initSystemBarTintManager() {
        ImmersionBar.showStatusBar(window)
        // Gray status bar with dark icons so the icons stay readable, white navigation bar,
        // full-screen layout.
        mImmersionBar = ImmersionBar.with(this)
            .statusBarColor(R.color.color_gray_background)
            .navigationBarColor(R.color.white, 0f)
            .statusBarDarkFont(true)
            .fullScreen(true)
        mImmersionBar.init()
    }

    override fun getToolbarShow(): Boolean {
        // This page shows no toolbar.
        return false
    }

    override fun initView() {
        super.initView()
        initViews()
        // The 24.5dp corner radius is converted to pixels and truncated by toInt, so at density 2
        // it becomes 49px.
        tv_splash7_go.background =
            ShapeUtils.getRoundRectDrawable(Util.dp2px(24.5f).toInt(), Color.parseColor("#FFE125"), true, 0)
        tv_splash7_go.setOnClickListener{ view -> finishWithFadeOnClick(this@Splash7Activity, view) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash7)
    }

}
