// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_star_rank that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_star_rank

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.rv_rank: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_rank)!!
val androidx.fragment.app.Fragment.swipeLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = view!!.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipeLayout)!!
