/*
 * Hosts the user_center_activity layout without a toolbar and closes itself when a
 * MainActivityJumpEvent is posted. The EventBus registration made in onCreate is removed in
 * onDestroy, so events reach it only while it exists.
 */
package tv.douyu.user.activity

import android.os.Bundle

import com.torvevia.task.MainActivityJumpEvent
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity

import de.greenrobot.event.EventBus

class UserCenterActivity : BaseBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_center_activity)
        EventBus.getDefault().register(this)
    }

    fun onEventMainThread(event: MainActivityJumpEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getToolbarShow(): Boolean {
        return false
    }
}
