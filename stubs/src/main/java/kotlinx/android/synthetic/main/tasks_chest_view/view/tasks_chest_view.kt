// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// tasks_chest_view that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.tasks_chest_view.view

import com.tencent.tv.qie.R

val android.view.View.circle_progress: android.view.View get() = findViewById<android.view.View>(R.id.circle_progress)!!
val android.view.View.hor_progress: android.widget.ProgressBar get() = findViewById<android.widget.ProgressBar>(R.id.hor_progress)!!
val android.view.View.iv_chest: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_chest)!!
val android.view.View.tv_timer: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_timer)!!
