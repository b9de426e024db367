/*
 * ARouter interceptor that interrupts navigation to "/user/quick_login" while a
 * LoginManagerActivity is already open, and lets every other route continue unchanged.
 */
package tv.douyu.login

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.tencent.tv.qie.util.QieActivityManager
import tv.douyu.login.activity.LoginManagerActivity

@Interceptor(name = "login", priority = 1)
class LoginInterceptor : IInterceptor {
    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // The !! throws if ARouter passes a null postcard.
        val path = postcard?.path!!
        if (path == "/user/quick_login") {
            if(QieActivityManager.getInstance().hasActivity(LoginManagerActivity::class.java)){
                // The route is interrupted so no second login screen opens on top of the existing
                // one.
                callback?.onInterrupt(null)
                return
            }
            callback?.onContinue(postcard)
            return
        }
        callback?.onContinue(postcard)
    }

    override fun init(context: Context?) {

    }
}
