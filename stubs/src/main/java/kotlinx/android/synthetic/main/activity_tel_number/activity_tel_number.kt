// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_tel_number that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_tel_number

import com.tencent.tv.qie.R

val android.app.Activity.rl_check: android.view.View get() = findViewById<android.view.View>(R.id.rl_check)!!
val android.app.Activity.tv_tel: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_tel)!!
