/*
 * Extends the base login presenter with password handling. It remembers which login method last
 * finished and points to it on the next create, and passes password errors and recovery to a
 * PasswordLoginPresenter. Before user info is saved, it fills in the MD5 of the typed password
 * when the returned bean has none. onCreate must run before onLoginFinish, because mSp is lateinit
 * and set only there. Activity results from recovery show a toast; results from nickname setup log
 * in again with the returned credentials.
 */
package tv.douyu.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleObserver
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.MD5
import tv.douyu.login.activity.BaseLoginPresenter
import tv.douyu.login.bean.UserBean
import tv.douyu.user.manager.UserInfoManager

class LoginPresenter(mLoginView: LoginViewModel, intentFlag: Int) : BaseLoginPresenter(mLoginView, intentFlag), LifecycleObserver {
    private lateinit var mSp: SharedPreferences
    /**
     * Lazy, so the helper and its Handler are built only when recovery or a password error first
     * needs them.
     */
    private val passwordPresenter by lazy { PasswordLoginPresenter(mLoginView) }

    override fun onCreate() {
        super.onCreate()
        mSp = mLoginView.loginActivity.getSharedPreferences("Login_tag_Config", Context.MODE_PRIVATE)
        (mLoginView as LoginViewModel).locateLastLoginHint(mSp.getInt("last_login_tag", -1))
    }

    fun findPassword() {
        passwordPresenter.findPassword()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled or failed results are ignored for both request codes.
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                PasswordLoginPresenter.REQUEST_FIND_PASSWORD -> mLoginView.toastMsg(SoraApplication.getInstance().resources.getString(R.string.password_find_ok))
                PasswordLoginPresenter.REQUEST_SET_NICKNAME -> {
                    // The cast throws if data is null or the "userBean" extra is missing.
                    val userBean = data?.getSerializableExtra("userBean") as UserBean
                    login(userBean.nickname, userBean.pwd, "旧版登录", 4)
                }
            }
        }
    }

    override fun onPasswordError() {
        super.onPasswordError()
        passwordPresenter.onPasswordError()
    }

    override fun onPasswordLogin(userBean: UserBean?) {
        userBean?.apply {
            // Only an empty pwd is replaced, so a password already in the bean is saved unchanged.
            if (TextUtils.isEmpty(pwd))
                pwd = MD5.GetMD5Code((mLoginView as LoginViewModel).password)
        }
        UserInfoManager.getInstance().saveUserInfo(userBean)
        hideKeyboard()
        super.onPasswordLogin(userBean)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(mActivity.currentFocus?.windowToken, 0)
    }

    override fun onLoginFinish() {
        // The tag is stored under the same key that onCreate reads, so the next login screen can
        // point to this method.
        mSp.edit()
                .putInt("last_login_tag", mLoginTag)
                .apply()
        super.onLoginFinish()
    }
}
