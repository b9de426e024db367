// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// layout_flip_timer that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.layout_flip_timer.view

import com.tencent.tv.qie.R

val android.view.View.day_01: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.day_01)!!
val android.view.View.day_02: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.day_02)!!
val android.view.View.hour_01: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.hour_01)!!
val android.view.View.hour_02: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.hour_02)!!
val android.view.View.minute_01: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.minute_01)!!
val android.view.View.minute_02: com.tencent.tv.qie.worldcup.data.FilpView get() = findViewById<com.tencent.tv.qie.worldcup.data.FilpView>(R.id.minute_02)!!
