/*
 * Shows a four-digit code entry screen for three flows: unlocking the app when a daily limit
 * blocks it (timeType nonzero, read from the time_use_up extra), switching teenager mode off when
 * it is on, and setting a new password to switch it on. The input listener picks the flow in that
 * order and checks codes against the password held by TeenagerManager. A new password is entered
 * twice via tempPwd, then posted to v2/youth_mode with the device id, and local state is saved
 * only after the server succeeds. While locked, back presses are ignored and the toolbar is
 * hidden.
 */
package com.tencent.tv.qie.teenagers

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.al.open.OnInputListener
import com.al.open.SplitEditTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.main.activity.MainActivity
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import tv.douyu.misc.util.DeviceUtils
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.event.QieBaseEventBus
import java.io.IOException
import tv.douyu.base.util.QieCustomLoaingView
import tv.douyu.base.util.ToastUtils

class TeenagersPasswordSettingActivity : SoraActivity() {

    /**
     * Built on first show, bound to whichever activity QieActivityManager reports as current at
     * that moment rather than to this instance directly.
     */
    private val mKPHUD: QieCustomLoaingView by lazy {
        createLoadingView()
    }

    private lateinit var pwd_title: TextView
    private lateinit var pwd_hint: TextView
    private lateinit var pwd_input: SplitEditTextView
    private lateinit var forget_password: TextView
    private lateinit var copy_view: View
    /**
     * Holds the first entry while a new password awaits confirmation; empty means the next
     * completed entry is treated as the first.
     */
    private var tempPwd: String = ""
    /**
     * Zero means normal setting or closing; any other value is the lock reason, and it is also
     * what gets saved as the mode state on unlock.
     */
    private var timeType = 0

    override fun getToolbarShow(): Boolean {
        return timeType == 0
    }

    /**
     * While locked the screen cannot be left with back; only a correct password finishes it.
     */
    override fun onBackPressed() {
        if (timeType != 0) {
            return
        }
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the value is already in place for getToolbarShow and the
        // other overrides if the base setup queries them.
        timeType = intent.getIntExtra("time_use_up", 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teenagers_password_setting)
    }


    override fun onDestroy() {
        // Stored on every destroy of a used-up lock screen, whether it closed through a correct
        // unlock or some other way.
        if (timeType == TeenagerManager.TIME_USE_UP) {
            MmkvManager.getInstance().saveTeenagersTimeUseUpTime(System.currentTimeMillis())
        }
        super.onDestroy()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        initViews()

        pwd_input.setOnInputListener(object : OnInputListener {
            override fun onInputFinished(result: String) {

                // Unlock path: a match saves timeType as the mode state, stamps today's open time
                // and restarts the timer before closing; a mismatch only clears the boxes for
                // another try.
                if (timeType != 0) {
                    if (result == TeenagerManager.getInstance().getTeesgaersModePassword()) {
                        MmkvManager.getInstance().saveTeenagersModeState(timeType)
                        MmkvManager.getInstance().saveTeenagersCurrentDayOpenTime(System.currentTimeMillis())
                        TeenagerManager.getInstance().startTimer()
                        finish()
                    } else {
                        ToastUtils.getInstance().showNewToast("密码错误")
                        pwd_input.editableText.clear()
                    }
                    return
                }

                // Closing the mode: on a match, listeners are told the mode is off, cached
                // teenager data is cleared and the stack is unwound to MainActivity.
                if (TeenagerManager.getInstance().isTeenagersModeOpen()) {
                    if (result == TeenagerManager.getInstance().getTeesgaersModePassword()) {
                        QieBaseEventBus.post("event_teenager_mode_open", false)
                        TeenagerManager.getInstance().cleanTeenagerCache()
                        QieActivityManager.getInstance().dropTo(MainActivity::class.java)
                    } else {
                        ToastUtils.getInstance().showNewToast("密码错误")
                        pwd_input.editableText.clear()
                    }
                } else {
                    setTeenagersPwd(result)
                }
            }
        })

        if (TeenagerManager.getInstance().isTeenagersModeOpen()) {
            pwd_title.text = "关闭青少年模式"
            pwd_hint.text = "请输入4位密码"
            forget_password.visibility = View.VISIBLE
        }

        // Applied after the open-mode texts, so on a lock screen it overrides the closing title
        // and hint.
        if (timeType != 0) {
            forget_password.visibility = View.VISIBLE
            pwd_title.text = "仿沉迷提示"
            if (timeType == TeenagerManager.TIME_USE_UP) {
                pwd_hint.text = "本日使用时长已超40分钟，\n输入密码解锁后才能继续使用"
            } else {
                pwd_hint.text = "每日22时至次日6时无法使用，\n输入密码解锁后才能继续使用"
            }

            // Pushes the title down by 88dp on lock screens, converted to pixels for the current
            // density.
            var lp = pwd_title.layoutParams as ConstraintLayout.LayoutParams
            lp.topMargin = DisPlayUtil.dip2px(context, 88f)
            pwd_title.layoutParams = lp
        }

        forget_password.setOnClickListener {
            TeenagerManager.getInstance().joinQQGroup()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Five quick taps on copy_view copy the device id to the clipboard
        var count = 0
        var lastClickTime: Long = 0
        copy_view.setOnClickListener {
            var curClickTime = System.currentTimeMillis()
            // Trace: the first tap ever sees lastClickTime 0 and counts 1, and each tap within 800
            // ms of the previous adds one, so the fifth quick tap copies. A gap of 800 ms or more
            // sets count to 0 on that tap, so five more quick taps are needed. Taps after the
            // fifth never copy again until a reset.
            if (lastClickTime != 0L && (curClickTime - lastClickTime) >= 800) {
                count = 0
            } else {
                count++
            }
            lastClickTime = curClickTime
            if (count == 5) {
                // Gets a handle to the clipboard service.
                val clipboard = getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("Label", DeviceUtils.getDeviceId(this))
                clipboard.setPrimaryClip(clip)
                ToastUtils.getInstance().showNewToast("设备ID已复制到粘贴板~")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    private fun initViews() {
        pwd_title = findViewById(R.id.pwd_title)
        pwd_hint = findViewById(R.id.pwd_hint)
        pwd_input = findViewById(R.id.pwd_input)
        forget_password = findViewById(R.id.forget_password)
        copy_view = findViewById(R.id.copy_view)
    }

    @SuppressLint("SetTextI18n")
    private fun setTeenagersPwd(inputPwd: String) {
        // The first completed code is stored and the boxes cleared; the second is compared to it.
        // Either outcome of the second entry empties tempPwd, so a mismatch restarts from the
        // first entry.
        if (tempPwd.isEmpty()) {
            pwd_input.editableText.clear()
            pwd_hint.text = "请再次输入密码"
            tempPwd = inputPwd
        } else {
            if (inputPwd == tempPwd) {
                postPwd(tempPwd)
            } else {
                ToastUtils.getInstance().toast("2次输入的密码不一致")
                pwd_input.editableText.clear()
            }
            pwd_hint.text = "请输入4位密码"
            tempPwd = ""
        }
    }

    /**
     * Sends the device id as token plus the password; local state is written only once the server
     * answers with error 0.
     */
    private fun postPwd(pwd: String) {
        mKPHUD.show()
        QieNetClient2.getIns().put("token", DeviceUtils.getDeviceId(this))
            .put("password", pwd)
            .POST("v2/youth_mode", object : QieEasyListener2<String?>(this) {
                @Throws(IOException::class)
                override fun onQieSuccess(result: QieResult<String?>) {
                    // A nonzero error only removes the spinner, leaving tempPwd already cleared so
                    // the user starts over.
                    if (result.error == 0) {
                        var bean = TeenagersStateBean()
                        bean.password = pwd
                        bean.isTeenagersOpen = true
                        TeenagerManager.getInstance().saveTeenagerState(bean)

                        QieBaseEventBus.post("event_teenager_mode_open", true)
                        ToastUtils.getInstance().toast("开启青少年模式")
                        QieActivityManager.getInstance().dropTo(MainActivity::class.java)
                    }
                    mKPHUD.dismiss()
                }

                // Network failure resets the input and hint so the next entry is again treated as
                // the first.
                override fun onFailure(result: QieResult<String?>) {
                    super.onFailure(result)
                    mKPHUD.dismiss()
                    pwd_input.editableText.clear()
                    pwd_hint.text = "请输入4位密码"
                    tempPwd = ""
                    ToastUtils.getInstance().showNewToast("设置失败")
                }

            })
    }

    companion object {
        /**
         * Lives in the companion so the lazy field can build the view without a reference to this
         * instance.
         */
        private fun createLoadingView(): QieCustomLoaingView {
            return QieCustomLoaingView.getInstance().create(QieActivityManager.getInstance().currentActivity())
        }
    }
}
