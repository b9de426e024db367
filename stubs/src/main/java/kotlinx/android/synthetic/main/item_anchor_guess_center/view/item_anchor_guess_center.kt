// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// item_anchor_guess_center that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.item_anchor_guess_center.view

import com.tencent.tv.qie.R

val android.view.View.anchor_head: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.anchor_head)!!
val android.view.View.anchor_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.anchor_name)!!
val android.view.View.gray_divider: android.view.View get() = findViewById<android.view.View>(R.id.gray_divider)!!
val android.view.View.guess_date: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.guess_date)!!
val android.view.View.subject_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.subject_list)!!
