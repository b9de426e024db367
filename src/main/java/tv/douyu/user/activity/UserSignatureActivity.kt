/*
 * Shows a signature-editing screen with a live character counter. The companion jump() starts it
 * through QieActivityManager with an empty Intent. onCreate sets the activity_user_signature
 * layout after super.onCreate, and the synthetic accessors used in initView (tv_length, iv_back,
 * tv_save, et_sign) resolve against that layout.
 */
package tv.douyu.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.yts.R

import kotlinx.android.synthetic.main.activity_user_signature.*

class UserSignatureActivity : BaseBackActivity() {
    companion object {
        fun jump() {
            QieActivityManager.startAct(Intent(), UserSignatureActivity::class.java)

        }
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    // top_view serves as the status-bar spacer. keyboardEnable lets the layout adjust when the
    // soft keyboard opens. Dark status-bar icons are requested, with 0.4 as the darkening alpha on
    // systems that cannot show them.
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.4f)
                .init()
    }

    override fun initView() {

        // The counter starts at zero, shown against a limit of 60.
        tv_length.setText("0/60")
        iv_back.setOnClickListener { finish() }
        tv_save.setOnClickListener { }
        et_sign.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                
            }

            // Re-reads the whole field rather than using s, so typing, pasting and deleting all
            // refresh the count; typing "abc" shows "3/60". The length counts UTF-16 chars.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var sign: EditText = et_sign
                var len = sign.text.toString().length
                var length: TextView = tv_length
                length.setText("${len}/60")
            }

            override fun afterTextChanged(s: Editable?) {
                

            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.tencent.tv.qie.R.layout.activity_user_signature)
    }
}
