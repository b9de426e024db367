// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// video_order_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.video_order_list

import com.tencent.tv.qie.R

val android.app.Activity.mVideoOrderRcview: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mVideoOrderRcview)!!
val android.app.Activity.tv_empty_data: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_data)!!
