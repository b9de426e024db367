// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_check_tel that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_check_tel

import com.tencent.tv.qie.R

val android.app.Dialog.check_mail: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.check_mail)!!
val android.app.Dialog.check_sms: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.check_sms)!!
val android.app.Dialog.tips_mail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tips_mail)!!
val android.app.Dialog.tips_tel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tips_tel)!!
val android.app.Dialog.tv_close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.tv_close)!!
