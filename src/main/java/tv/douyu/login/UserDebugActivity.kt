/*
 * Debug screen with three text views. Tapping login starts login through ARouterNavigationManager
 * with the "debug" argument. Each "event_refresh_user" event on LiveEventBus replaces the status
 * text with the current user token. Logout only changes the text and records the click. Views are
 * bound in onCreate and listeners in onPostCreate, so the lateinit views exist before they are
 * used.
 */
package tv.douyu.login

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.user.R
import com.tencent.tv.qie.util.ARouterNavigationManager
import tv.douyu.user.manager.UserInfoManager

class UserDebugActivity : AppCompatActivity() {

    private lateinit var mUserInfo: TextView
    private lateinit var mLogin: TextView
    private lateinit var mLogout: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_debug_activity)
        initViews()
    }

    @SuppressLint("SetTextI18n")
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        mLogin.setOnClickListener(this::onLoginClick)
        mLogout.setOnClickListener(this::onLogoutClick)
        // The activity is the lifecycle owner, so observation follows its lifecycle and stops when
        // it is destroyed.
        LiveEventBus.get<Any>("event_refresh_user").observe(this, this::onUserRefresh)
    }

    private fun initViews() {
        mUserInfo = findViewById(R.id.mUserInfo)
        mLogin = findViewById(R.id.mLogin)
        mLogout = findViewById(R.id.mLogout)
    }

    private fun onLoginClick(view: View) {
        mUserInfo.text = "点击登录"
        ARouterNavigationManager.getInstance().login("debug")
        // Records the click with the Sensors analytics helper, since it is not done automatically
        // for these method references.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onLogoutClick(view: View) {
        mUserInfo.text = "点击登出"
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onUserRefresh(t: Any) {
        // The text shows the token from UserInfoManager at the moment the event arrives, not
        // anything carried by the event.
        mUserInfo.text = "登录成功: ${UserInfoManager.getInstance().token}"
    }
}
