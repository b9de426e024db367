/*
 * Handles the account info response by saving the returned user through the manager, then
 * notifying the callback and posting it on event_update_user_data.
 */
package tv.douyu.user.manager

import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.login.bean.UserBean

class RefreshUserDetailListener(
    lifecycleOwner: LifecycleOwner,
    private val manager: UserInfoManager,
    private val callback: ((UserBean) -> Unit)?
) :
    QieEasyListener2<UserBean>(lifecycleOwner) {

    override fun onQieSuccess(t: QieResult<UserBean>) {
        // Copies the manager's current token onto the returned user before saving, so the saved
        // user keeps that token.
        t.data.token = manager.token
        manager.saveUserInfo(t.data)
        callback?.invoke(t.data)
        QieBaseEventBus.post("event_update_user_data", t.data)
    }
}
