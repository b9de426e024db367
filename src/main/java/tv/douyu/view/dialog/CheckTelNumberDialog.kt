/*
 * Presents a non-cancelable choice between verifying identity by SMS or by bound email. The layout
 * is set at construction, and all wiring happens in `onAttachedToWindow`. That method highlights
 * parts of the tip texts and enables or disables the email option based on the user's
 * "email_status". Each option sends an analytics event, starts `CheckOldTelActivity` with an
 * "intent_type" of 0 (SMS) or 1 (mail), then dismisses. `mContext` must be an `Activity`, because
 * both click handlers cast it.
 */
package tv.douyu.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import com.umeng.analytics.MobclickAgent

import com.tencent.tv.qie.R

import kotlinx.android.synthetic.main.dialog_check_tel.*

import tv.douyu.user.activity.CheckOldTelActivity
import tv.douyu.user.manager.UserInfoManger

class CheckTelNumberDialog(val mContext: Context) : Dialog(mContext, tv.douyu.base.R.style.error_dialog){
    init {
        // Setting the layout in `init` means the synthetic views exist by the time
        // `onAttachedToWindow` looks them up.
        window?.setContentView(R.layout.dialog_check_tel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                dismiss()
            }
        })

        val tipsTel = tips_tel.text
        val spanTel = SpannableStringBuilder(tipsTel)
        val colorSpan = ForegroundColorSpan(mContext.resources.getColor(tv.douyu.base.R.color.color_pink))
        // Colors characters 12 through 14. The end index is exclusive, hence 14 + 1, and `setSpan`
        // throws if the tip text is shorter than 15 characters.
        spanTel.setSpan(colorSpan, 12, 14 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tips_tel.setText(spanTel)

        // Only the exact string "1" counts as a bound email; null or any other value takes the
        // disabled branch.
        if ("1" == UserInfoManger.getInstance().getUserInfoElemS("email_status")) {
            check_mail.setClickable(true)
            tips_mail.setText("如果您的手机号已失效，请使用绑定邮箱来验证您的身份")
            val tipsMail = tips_mail.text
            val spanMail = SpannableStringBuilder(tipsMail)
            val colorSpan1 = ForegroundColorSpan(mContext.resources.getColor(tv.douyu.base.R.color.color_pink))
            // The span applies to the text set just above, covering characters 7 through 10.
            spanMail.setSpan(colorSpan1, 7, (10 + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tips_mail.setText(spanMail)
        } else {
            // The option is made both unclickable and disabled, so its listener below never fires.
            check_mail.setClickable(false)
            tips_mail.setText("您尚未绑定邮箱，无法使用邮箱验证，请先绑定您的邮箱")
            check_mail.setEnabled(false)
            val tipsMail = tips_mail.text
            val spanMail = SpannableStringBuilder(tipsMail)
            val colorSpan2 = ForegroundColorSpan(mContext.resources.getColor(tv.douyu.base.R.color.color_pink))
            // Covers characters 1 through 4 of the unbound-email message.
            spanMail.setSpan(colorSpan2, 1, 4 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tips_mail.setText(spanMail)
        }

        check_sms.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobclickAgent.onEvent(context, "mine_phone_phone_btn_click")
                // The cast throws `ClassCastException` if the dialog was built with a non-Activity
                // context.
                val intent = Intent(mContext as Activity, CheckOldTelActivity::class.java)
                intent.putExtra("intent_type", 0)
                mContext.startActivity(intent)
                dismiss()
            }
        })

        check_mail.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                MobclickAgent.onEvent(context, "mine_phone_mail_btn_click")
                val intent = Intent(mContext as Activity, CheckOldTelActivity::class.java)
                intent.putExtra("intent_type", 1)
                mContext.startActivity(intent)
                dismiss()
            }
        })

        // The back key and outside touches cannot close the dialog; only the close button or one
        // of the two options does.
        setCancelable(false)
    }

}
