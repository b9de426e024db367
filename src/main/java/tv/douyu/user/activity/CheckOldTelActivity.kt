/*
 * Asks the user to re-enter the phone number or email already bound to the account before going on
 * to ConfirmTelActivity. The int extra "intent_type" picks the mode: 0 means phone, and any other
 * value means email. initView sets the labels and input type for that mode, and the next button
 * sends the typed value to the matching server check. The activity is registered on EventBus
 * between onCreate and onDestroy, and it closes itself when a BindMobileEvent is posted.
 */
package tv.douyu.user.activity

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import de.greenrobot.event.EventBus
import net.qiujuer.genius.ui.widget.Button
import tv.douyu.base.util.ToastUtils
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultStringCallback
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.eventbus.BindMobileEvent

/**
 * 验证旧手机号
 * @property toast ToastUtils?
 * @property mIntentType Int
 */
class CheckOldTelActivity: BaseBackActivity() {
    private var toast:ToastUtils?=null
    /**
     * Read from the "intent_type" extra in initView; a missing extra falls back to 0, which
     * selects phone mode.
     */
    private var mIntentType=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_oldtel)
        // Paired with the unregister in onDestroy; without it onEventMainThread would never be
        // called.
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        toast= ToastUtils.getInstance()
        mIntentType=intent.getIntExtra("intent_type",0)
        if (mIntentType==0){
            findViewById<TextView>(R.id.tv_bind_title).text="当前绑定的手机号："
            // Shows the stored value only as a reference; the user still has to type it out in
            // full to pass the check.
            findViewById<TextView>(R.id.tv_tel).text=UserInfoManger.getInstance().getUserInfoElemS("mobile_phone")
            findViewById<EditText>(R.id.et_old).setHint("请输入旧手机号")
            findViewById<EditText>(R.id.et_old).setInputType(InputType.TYPE_CLASS_NUMBER)
            findViewById<TextView>(R.id.tv_other).text="*为了保证您的账号安全，请输入您绑定的完整手机号"

        }else{
            findViewById<TextView>(R.id.tv_bind_title).text="当前绑定的邮箱："
            findViewById<TextView>(R.id.tv_tel).text=UserInfoManger.getInstance().getUserInfoElemS("email")
            findViewById<EditText>(R.id.et_old).setHint("请输入完善的邮箱")
            findViewById<EditText>(R.id.et_old).setInputType(InputType.TYPE_CLASS_TEXT)
            findViewById<TextView>(R.id.tv_other).text="*为了保证您的账号安全，请输入您绑定的完整邮箱"
        }

        // The field is read and trimmed on each click, so every tap sends a new request with the
        // current text.
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            if (mIntentType==0){
                APIHelper.getSingleton().checkUserPhone(this
                        , findViewById<EditText>(R.id.et_old).text.toString().trim()
                        , object : DefaultStringCallback() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        val bundle=Bundle()
                        bundle.putInt("intent_type",mIntentType)
                        // Only the phone branch forwards the entered value, as "tel". The field is
                        // read again when the response arrives, not when the request was sent.
                        bundle.putString("tel",findViewById<EditText>(R.id.et_old).text.toString().trim())
                        readyGo(ConfirmTelActivity::class.java,bundle)
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        // On failure the server's message is shown and the user stays on this
                        // screen to try again.
                        ToastUtils.getInstance().toast(msg)
                    }
                })
            }else{
                APIHelper.getSingleton().checkUserEmail(this
                        , findViewById<EditText>(R.id.et_old).text.toString().trim()
                        , object : DefaultStringCallback() {
                    override fun onSuccess(data: String?) {
                        super.onSuccess(data)
                        val bundle=Bundle()
                        bundle.putInt("intent_type",mIntentType)
                        readyGo(ConfirmTelActivity::class.java,bundle)
                    }

                    override fun onFailure(errorCode: String?, msg: String?) {
                        super.onFailure(errorCode, msg)
                        ToastUtils.getInstance().toast(msg)
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()

    }

    /**
     * greenrobot EventBus finds this handler by its name and runs it on the main thread.
     */
    fun onEventMainThread(event: BindMobileEvent) {
            finish()
    }

}
