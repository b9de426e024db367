// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// layout_flip_timer that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.layout_flip_timer.view

import com.tencent.tv.qie.R

val android.view.View.day_01: android.view.View get() = findViewById<android.view.View>(R.id.day_01)!!
val android.view.View.day_02: android.view.View get() = findViewById<android.view.View>(R.id.day_02)!!
val android.view.View.hour_01: android.view.View get() = findViewById<android.view.View>(R.id.hour_01)!!
val android.view.View.hour_02: android.view.View get() = findViewById<android.view.View>(R.id.hour_02)!!
val android.view.View.minute_01: android.view.View get() = findViewById<android.view.View>(R.id.minute_01)!!
val android.view.View.minute_02: android.view.View get() = findViewById<android.view.View>(R.id.minute_02)!!
