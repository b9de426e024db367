/*
 * Handles the edan switch response: only when the result is OK, the bean goes to the optional
 * callback and its edanSwitchSign is posted on event_have_sign_switch_messages.
 */
package tv.douyu.user.manager

import androidx.lifecycle.LifecycleOwner

import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.model.bean.SignEdanSwitchBean

class EdanSwitchStatusListener(lifecycleOwner: LifecycleOwner?, private val callback: ((SignEdanSwitchBean) -> Unit)?) :
        QieEasyListener2<SignEdanSwitchBean>(lifecycleOwner) {

    override fun onQieSuccess(qieResult: QieResult<SignEdanSwitchBean>) {
        if (qieResult.isOK) {
            callback?.invoke(qieResult.data)
            QieBaseEventBus.post("event_have_sign_switch_messages",qieResult.data.edanSwitchSign)
        }
    }
}
