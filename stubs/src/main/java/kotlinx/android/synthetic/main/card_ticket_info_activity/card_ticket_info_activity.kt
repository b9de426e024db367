// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// card_ticket_info_activity that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.card_ticket_info_activity

import com.tencent.tv.qie.R

val android.app.Activity.rcv_info_list: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcv_info_list)!!
val android.app.Activity.tv_empty_data: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_empty_data)!!
