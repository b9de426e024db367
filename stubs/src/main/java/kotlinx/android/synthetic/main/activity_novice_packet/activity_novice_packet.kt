// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_novice_packet that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_novice_packet

import com.tencent.tv.qie.R

val android.app.Activity.edt_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.edt_num)!!
val android.app.Activity.tv_next: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_next)!!
