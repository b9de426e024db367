// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_privacy_guide that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_privacy_guide

import com.tencent.tv.qie.R

val android.app.Dialog.tv_agree: tv.douyu.portraitlive.customview.CountDownTextView get() = findViewById<tv.douyu.portraitlive.customview.CountDownTextView>(R.id.tv_agree)!!
val android.app.Dialog.tv_guide_content: tv.douyu.view.view.HtmlTextView get() = findViewById<tv.douyu.view.view.HtmlTextView>(R.id.tv_guide_content)!!
val android.app.Dialog.tv_look_live: androidx.appcompat.widget.AppCompatTextView get() = findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_look_live)!!
