/*
 * Handles the basic account response: on success the user is saved through the manager, passed to
 * the callback and announced by an event_update_user_info post with no payload. On failure the
 * base handling runs and the callback receives null instead, so callers must accept null.
 */
package tv.douyu.user.manager

import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.model.bean.SimpleUserBean

class RefreshUserListener(
    lifecycleOwner: LifecycleOwner?,
    private val manager: UserInfoManager,
    private val callback: ((SimpleUserBean?) -> Unit)?
) :
    QieEasyListener2<SimpleUserBean>(lifecycleOwner) {

    override fun onFailure(qieResult: QieResult<SimpleUserBean>) {
        super.onFailure(qieResult)
        callback?.invoke(null)
    }

    override fun onQieSuccess(qieResult: QieResult<SimpleUserBean>) {
        manager.saveUserBean(qieResult.data)
        callback?.invoke(qieResult.data)
        QieBaseEventBus.post("event_update_user_info", null)
    }
}
