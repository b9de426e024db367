/*
 * Response listener for the online-tracking GET sent on logout; success is ignored.
 */
package tv.douyu.user.manager

import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult

class LogoutTrackingListener : QieEasyListener2<String>() {

    override fun onQieSuccess(t: QieResult<String>) {
    }
}
