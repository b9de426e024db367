// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_image_text_live that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_image_text_live

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.content_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.content_list)!!
val androidx.fragment.app.Fragment.ns_no_data: androidx.core.widget.NestedScrollView get() = view!!.findViewById<androidx.core.widget.NestedScrollView>(R.id.ns_no_data)!!
val androidx.fragment.app.Fragment.rl_bar: android.widget.RelativeLayout get() = view!!.findViewById<android.widget.RelativeLayout>(R.id.rl_bar)!!
val androidx.fragment.app.Fragment.tv_bar_content: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_bar_content)!!
