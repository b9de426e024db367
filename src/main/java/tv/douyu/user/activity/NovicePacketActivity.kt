/*
 * Lets the user enter an invitation code and sends it for a match through APIHelper.getCodeMatch.
 * On success it opens GetPacketActivity, and on failure it shows the returned message. The
 * submitting flag stays set while a request is pending, so further taps cannot send a second one.
 * onActivityResult closes the screen when a result carries isclose = true.
 */
package tv.douyu.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_novice_packet.*

import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultCallback
import tv.douyu.user.bean.NovicePacketBean

class NovicePacketActivity : BaseBackActivity() {
    private var toast: ToastUtils? = null
    //是否正在提交
    private var submitting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_novice_packet)

    }

    override fun initView() {
        toast = ToastUtils.getInstance()
        tv_next.setOnClickListener {
            // Logged on every tap, before the input is checked.
            MobclickAgent.onEvent(this, "reguest_inputcode_btn_click")
            val num = edt_num.text.toString()
            // An empty code and a tap during a pending request both show the same invalid-code
            // toast, and nothing is sent.
            if (TextUtils.isEmpty(num) || submitting) {
                toast?.toast("请输入正确的邀请码")
            } else {
                submitting = true
                APIHelper.getSingleton().getCodeMatch(this, num, object : DefaultCallback<NovicePacketBean>() {
                    override fun onSuccess(data: NovicePacketBean?) {
                        super.onSuccess(data)
                        readyGo(GetPacketActivity::class.java)
                        // The flag is cleared in both callbacks, so the button works again after
                        // any reply.
                        submitting = false
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        toast?.toast(msg)
                        submitting = false
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                val extras = data.extras
                // A missing extras bundle, a missing key or a non-Boolean value all count as
                // false, so the screen stays open.
                val isclose = extras?.get("isclose") as? Boolean ?: false
                if (isclose) {
                    finish()
                }
            }
        }
    }
}
