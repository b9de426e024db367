// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// window_share_dialog that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.window_share_dialog

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.share_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.share_list)!!
val androidx.fragment.app.Fragment.share_title: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.share_title)!!
