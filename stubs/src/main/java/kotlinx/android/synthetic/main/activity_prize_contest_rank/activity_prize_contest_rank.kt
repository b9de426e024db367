// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_prize_contest_rank that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_prize_contest_rank

import com.tencent.tv.qie.R

val android.app.Activity.appbar: android.support.design.widget.AppBarLayout get() = findViewById<android.support.design.widget.AppBarLayout>(R.id.appbar)!!
val android.app.Activity.back_iv: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.back_iv)!!
val android.app.Activity.rank_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rank_list)!!
val android.app.Activity.rank_title: android.view.View get() = findViewById<android.view.View>(R.id.rank_title)!!
val android.app.Activity.view_status: android.view.View get() = findViewById<android.view.View>(R.id.view_status)!!
