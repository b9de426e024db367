/*
 * A debug screen that switches both network clients to test mode and test base URLs, then offers
 * buttons that open the community screens. The targets are post publishing (only after a storage
 * permission prompt), login, the interactive and classify screens, and two detail pages. onCreate
 * does its network setup before the layout is inflated and the buttons are bound. Every button
 * goes through dispatchClick, so each tap runs its handler and is then reported to the analytics
 * helper.
 */
package com.tencent.qie.tv.community.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.qie.tv.community.activity.CommunityClassifyActivity
import com.tencent.qie.tv.community.activity.CommunityDetailActivity
import com.tencent.qie.tv.community.activity.CommunityInteractiveActivity
import com.tencent.qie.tv.community.activity.PublishPostActivity
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.MmkvManager
import tv.douyu.misc.util.PerMissionUtil
import tv.douyu.misc.util.PushUtil

class CommunityDebugActivity : SoraActivity() {

    /**
     * The button fields are lateinit and only initViews fills them, so they must not be read
     * before onCreate has called it.
     */
    private lateinit var btn_log: Button
    private lateinit var btn_publish_post: Button
    private lateinit var btn_interactive: Button
    private lateinit var btn_xiangqing: Button
    private lateinit var btn_community_detail: Button
    private lateinit var btn_community_detail_video: Button
    private fun initViews() {
        btn_log = findViewById(R.id.btn_log)
        btn_publish_post = findViewById(R.id.btn_publish_post)
        btn_interactive = findViewById(R.id.btn_interactive)
        btn_xiangqing = findViewById(R.id.btn_xiangqing)
        btn_community_detail = findViewById(R.id.btn_community_detail)
        btn_community_detail_video = findViewById(R.id.btn_community_detail_video)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PushUtil.getToken();
        // Puts both clients in their test API mode using the app's debug flag; the base URLs set
        // further down replace whatever this chose.
        QieNetClient.switchAPi(true, ApplicationUtil.debug);
        QieNetClient2.switchAPi(true, ApplicationUtil.debug);
        setContentView(R.layout.activity_community_debug)
        // Must run after setContentView, because findViewById can only find the buttons once the
        // layout is inflated.
        initViews();
        // Stores the environment name through MmkvManager and marks QieNetClient as test before
        // both base URLs are overridden.
        MmkvManager.getInstance().APIEnvironment = "www1"
        QieNetClient.isTest = true
        val defaultUrl = "http://www1.dev.example/"
        QieNetClient.switchBaseUrl(defaultUrl)
        QieNetClient2.switchBaseUrl("http://laravel-api.php7.dev.example/api/")
        // Each handler is a method reference turned into a listener by dispatchClick, which adds
        // click tracking to every button in the same way.
        btn_publish_post.setOnClickListener(this::onPublishPostClick.dispatchClick())
        btn_log.setOnClickListener(this::onLoginClick.dispatchClick())
        btn_interactive.setOnClickListener(this::onInteractiveClick.dispatchClick())
        btn_xiangqing.setOnClickListener(this::onClassifyClick.dispatchClick())
        btn_community_detail.setOnClickListener(this::onDetailClick.dispatchClick())
        btn_community_detail_video.setOnClickListener(this::onDetailVideoClick.dispatchClick())
    }

    /**
     * Wraps a (View) -> Unit handler in an OnClickListener that first runs the handler with the
     * clicked view and then passes the same view to SensorsDataAutoTrackHelper.
     */
    fun ((View) -> Unit).dispatchClick(): View.OnClickListener {
        return View.OnClickListener {
            this.invoke(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun onPublishPostClick(view: View) {
        // The publish screen opens only when the callback reports every requested permission as
        // granted; the granted list is ignored and a denial does nothing.
        PerMissionUtil.showPermissionStorageDialog(this, "获取储存权限"){
            list, allGranted ->
            if (allGranted) {
                startActivity(
                    Intent(
                        this@CommunityDebugActivity,
                        PublishPostActivity::class.java
                    )
                )
            }
        }
    }


    private fun onLoginClick(view: View) {
        // Login is handed to ARouterNavigationManager with a fixed label argument; this screen
        // does not track the outcome.
        ARouterNavigationManager.getInstance().login("测试")
    }

    private fun onInteractiveClick(view: View) {
        startActivity(Intent(this, CommunityInteractiveActivity::class.java))
    }


    private fun onClassifyClick(view: View){
        startActivity(Intent(this, CommunityClassifyActivity::class.java))
    }

    private fun onDetailClick(view:View){
        // Opens a detail page for the fixed id "104" with the int 2; the video button below passes
        // "116" and 3 the same way.
        CommunityDetailActivity.gotoDetail(this,"104", 2);
    }

    private fun onDetailVideoClick(view:View){
        CommunityDetailActivity.gotoDetail(this,"116", 3);
    }
}
