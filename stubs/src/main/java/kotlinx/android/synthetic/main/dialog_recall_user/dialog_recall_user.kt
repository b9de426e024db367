// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_recall_user that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_recall_user

import com.tencent.tv.qie.R

val android.app.Dialog.iv_award: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_award)!!
val android.app.Dialog.iv_cancel: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_cancel)!!
val android.app.Dialog.tv_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_title)!!
