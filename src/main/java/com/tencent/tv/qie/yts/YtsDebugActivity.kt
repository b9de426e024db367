/*
 * Debug screen that sets its layout in onCreate, then in onPostCreate puts a YtsHomePageFragment
 * into mFragmentHolder and calls QieNetClient.switchAPi(false).
 */
package com.tencent.tv.qie.yts

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.net.QieNetClient

class YtsDebugActivity : SoraActivity() {
    override fun initView() {

    }

    override fun initData() {

    }

    override fun initLogic() {
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_yts_debug)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after onCreate, so mFragmentHolder from activity_yts_debug already exists;
        // commitAllowingStateLoss lets the commit proceed even after state is saved.
        supportFragmentManager.beginTransaction().replace(R.id.mFragmentHolder,YtsHomePageFragment()).commitAllowingStateLoss()
        QieNetClient.switchAPi(false)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    override fun initSystemBarTintManager() {
        // Transparent status bar with dark icons.
        mImmersionBar = ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true,0.2f)
        mImmersionBar.init()
    }
}
