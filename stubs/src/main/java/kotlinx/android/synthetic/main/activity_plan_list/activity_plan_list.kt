// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_plan_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_plan_list

import com.tencent.tv.qie.R

val android.app.Activity.app_bar: com.google.android.material.appbar.AppBarLayout get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar)!!
val android.app.Activity.game_time: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.game_time)!!
val android.app.Activity.game_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.game_title)!!
val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)!!
val android.app.Activity.plan_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.plan_list)!!
