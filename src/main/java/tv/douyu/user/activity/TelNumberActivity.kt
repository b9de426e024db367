/*
 * Shows the phone number passed in the tel extra and opens CheckTelNumberDialog when the change
 * row is tapped. It listens on EventBus from onCreate to onDestroy and closes itself when a
 * BindMobileEvent arrives.
 */
package tv.douyu.user.activity

import android.os.Bundle

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_tel_number.*

import tv.douyu.view.dialog.CheckTelNumberDialog
import tv.douyu.view.eventbus.BindMobileEvent

/**
 *我的-手机号码修改
 */
class TelNumberActivity : BaseBackActivity() {
    private var tel = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tel_number)
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        tel = intent.getStringExtra("tel")
        tv_tel.text = tel
        rl_check.setOnClickListener {
            MobclickAgent.onEvent(context, "mine_phone_change_btn_click")
            CheckTelNumberDialog(this).show()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls this on the main thread for each BindMobileEvent posted while the screen is
     * registered.
     */
    fun onEventMainThread(event: BindMobileEvent) {
        finish()
    }
}
