// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_graphic_live that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_graphic_live

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.graphic_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.graphic_list)!!
val androidx.fragment.app.Fragment.mRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.mRefreshLayout)!!
