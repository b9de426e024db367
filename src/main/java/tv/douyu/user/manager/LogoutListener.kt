/*
 * Response listener for the logout POST; a successful result is ignored.
 */
package tv.douyu.user.manager

import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieResult

class LogoutListener : QieEasyListener2<String>() {

    override fun onQieSuccess(t: QieResult<String>) {
    }
}
