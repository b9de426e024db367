/*
 * Wallet screen that uses the same activity_user_wallet layout with the toolbar hidden and a
 * dark-font status bar tied to top_view. It loads no data and sets no click or event handling of
 * its own.
 */
package tv.douyu.pay.activity

import android.os.Bundle

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity

class UserWalletActivity : BaseBackActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_wallet)
    }


    override fun getToolbarShow(): Boolean {
        return false
    }
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .statusBarView(com.tencent.tv.qie.yts.R.id.top_view)
                .statusBarDarkFont(true, 0.4f)
                .init()
    }
}
