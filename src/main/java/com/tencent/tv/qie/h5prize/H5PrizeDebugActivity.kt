/*
 * Debug screen with two buttons. The login button asks ARouterNavigationManager to open login with
 * a fixed source label. The prize button shows a lazily created PrizeEntryDialog with an empty
 * arguments bundle under the tag "draw". The base-class hooks are left empty: views are bound
 * after setContentView in onCreate, click listeners are attached in onPostCreate, and every
 * activity result is forwarded to that same dialog instance.
 */
package com.tencent.tv.qie.h5prize

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.util.ARouterNavigationManager

class H5PrizeDebugActivity : SoraActivity() {
    private lateinit var mBtnLogin: TextView
    private lateinit var mBtnPrize: TextView
    /**
     * Both the click handler and onActivityResult go through this one lazy instance, so results
     * reach the dialog that was shown, and a result arriving first simply creates it.
     */
    private val mDialog: PrizeEntryDialog by lazy { PrizeEntryDialog() }

    override fun initView() {
    }

    override fun initLogic() {
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun getBundleExtras(bundle: Bundle?) {
    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_h5_prize_debug)

        initViews()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // The lateinit buttons are set by initViews in onCreate, which runs before onPostCreate,
        // so they are bound here; touching them earlier would throw.
        mBtnLogin.setOnClickListener {
            ARouterNavigationManager.instance.login("直播间宝箱抽奖")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        mBtnPrize.setOnClickListener {
            with(mDialog) {
                arguments = Bundle()
                show(this@H5PrizeDebugActivity.supportFragmentManager, "draw")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mDialog.onActivityResult(requestCode, resultCode, data)
    }

    private fun initViews() {
        mBtnLogin = findViewById(R.id.mBtnLogin)
        mBtnPrize = findViewById(R.id.mBtnPrize)
    }
}
