// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_guess_award that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_guess_award

import com.tencent.tv.qie.R

val android.app.Dialog.dialog_content: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.dialog_content)!!
val android.app.Dialog.get_award: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.get_award)!!
val android.app.Dialog.get_guess_award_cancle: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.get_guess_award_cancle)!!
