/*
 * Shows the user's level and lets a user claim an invite red packet with one tap. initView reads
 * the level from UserInfoManger and enables the claim button. The button's click handler calls
 * APIHelper.getInvitePacket, and the requesting flag allows only one call at a time. On success
 * the prompt layout is replaced by the packet layout listing two returned items, and the caller
 * receives RESULT_OK with isclose set to true. Error code "10" opens a dialog that leads to
 * BindMobileActivity, and any other error is shown as a toast.
 */
package tv.douyu.user.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.usercenter.user.activity.BindMobileActivity
import com.umeng.analytics.MobclickAgent
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.user.bean.InvitePacket
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.dialog.MyAlertDialog

class GetPacketActivity : BaseBackActivity() {
    private var userInfoManager: UserInfoManger? = null
    private var toastUtils: ToastUtils? = null
    /**
     * True from the moment a request is sent until one of its callbacks runs, so taps in between
     * do nothing.
     */
    private var requesting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_packet)
    }

    override fun initView() {
        userInfoManager = UserInfoManger.getInstance()
        toastUtils = ToastUtils.getInstance()
        val lv = userInfoManager?.getUserInfoElemInt("lv")
        findViewById<TextView>(R.id.tv_lv)?.text = "当前等级：Lv.$lv"
        // The button is enabled only for lv 2 and above; lv 1 leaves it disabled.
        if (lv!! > 1) {
            findViewById<TextView>(R.id.tv_get).isEnabled=true
        }else{
            findViewById<TextView>(R.id.tv_get).isEnabled=false
        }
        findViewById<TextView>(R.id.tv_get).setOnClickListener {
            MobclickAgent.onEvent(this, "reguest_receive_hongbao_btn_click")
            //重复点击拦截
            if (!requesting) {
                // Set before the call so that a second tap while the request is pending is
                // skipped.
                requesting = true
                APIHelper.getSingleton().getInvitePacket(this@GetPacketActivity, object : DefaultListCallback<InvitePacket>() {
                    override fun onSuccess(data: List<InvitePacket>?) {
                        super.onSuccess(data)
                        findViewById<LinearLayout>(R.id.ll_prompt).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_packet).visibility = View.VISIBLE
                        // List entries 0 and 1 fill the two labels in that order, each as
                        // name×gift_num; for example, name A with gift_num 3 shows as "A×3".
                        findViewById<TextView>(R.id.tv_egg).text = data?.get(0)?.name + "×" + data?.get(0)?.gift_num
                        findViewById<TextView>(R.id.tv_666).text = data?.get(1)?.name + "×" + data?.get(1)?.gift_num
                        // The "isclose" extra tells the starting screen that the packet was
                        // claimed.
                        setResult(Activity.RESULT_OK, Intent().putExtra("isclose", true))
                        requesting = false
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        // A null errorCode is not equal to "10", so it goes to the toast branch.
                        if (errorCode.equals("10")) {
                            //需要绑定手机的话才显示弹窗
                            showBindMobileDialog()
                        } else {
                            toastUtils?.toast(msg)
                        }
                        // Cleared in both callbacks so that the button can send again after any
                        // outcome.
                        requesting = false

                    }
                })

            }

        }
    }

    /**
     * Confirm opens BindMobileActivity through SwitchUtil. Both buttons log the choice under one
     * analytics event, with different labels.
     */
    private fun showBindMobileDialog() {
        var dialog = MyAlertDialog(context)
        dialog.setMessage(context.getString(R.string.dialog_bind_mobile_tip))
        dialog.setPositiveBtn(context.getString(R.string.dialog_bind_confirm))
        dialog.setNegativeBtn(context.getString(tv.douyu.base.R.string.cancel))
        dialog.setEventCallBack(object : MyAlertDialog.EventCallBack {
            override fun positiveEvent() {
                MobclickAgent.onEvent(context, "freshman_bind_phone_selected", "去绑定")
                var intent = Intent(context, BindMobileActivity::class.java)
                SwitchUtil.startActivity(context as Activity, intent)
            }

            override fun negativeEvent() {
                MobclickAgent.onEvent(context, "freshman_bind_phone_selected", "取消")
            }
        })
        dialog.show()
    }


}
