/*
 * Base callback for an access-login request whose result data arrives as a JSON string. The
 * response is typed as QieResult<String>, and onQieSuccess parses that string and routes it to one
 * of three abstract hooks: registration for a new user, success with a QieUserBean, or failure.
 * Request failures also end in the failure hook, after the parent's own handling.
 */
package tv.douyu.login

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.util.ParameterizedTypeImpl
import com.tencent.tv.qie.base.BaseViewModel
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.HttpResultListener
import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.user.R

import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList

import tv.douyu.model.bean.QieUserBean

abstract class QieAccessLoginListener : QieEasyListener<String> {

    constructor(model: BaseViewModel) : super(model) {}
    constructor(activity: FragmentActivity) : super(activity) {}
    constructor(fragment: Fragment) : super(fragment) {}
    constructor(httpListenerList: CopyOnWriteArrayList<HttpResultListener<*>>) : super(
        httpListenerList
    ) {
    }

    abstract fun onAccessLoginFailed(code: String, msg: String)
    abstract fun onAccessLoginSuccessed(data: QieUserBean)

    //需要注册
    abstract fun onNewUserToRegister()

    /**
     * Declares the body as QieResult with a String argument and no owner type, so the data field
     * stays raw JSON text for onQieSuccess to parse.
     */
    override fun getType(): Type {
        return ParameterizedTypeImpl(
            arrayOf<Type>(String::class.java),
            null,
            QieResult::class.java
        )

    }

    override fun onFailure(result: QieResult<String>) {
        super.onFailure(result)
        onAccessLoginFailed(result.error.toString(), "登录失败")
    }

    override fun onQieSuccess(result: QieResult<String>) {
        val jsonObject = JSON.parseObject(result.data)
        // Any integer under "newuser", even 0, counts as a new account, and the rest of the object
        // is then not mapped.
        if (jsonObject.getInteger("newuser") != null) {
            onNewUserToRegister()
        } else {
            // Re-serializes the parsed object and maps it onto QieUserBean.
            val userBean = JSON.parseObject(jsonObject.toString(), QieUserBean::class.java)
            if (userBean != null) {
                onAccessLoginSuccessed(userBean)
            } else {
                onAccessLoginFailed(
                    "0",
                    SoraApplication.getInstance().resources.getString(R.string.register_nickname_warning3)
                )
            }
        }
    }
}
