// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_search_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_search_list

import com.tencent.tv.qie.R

val android.support.v4.app.Fragment.search_list: android.support.v7.widget.RecyclerView get() = view!!.findViewById<android.support.v7.widget.RecyclerView>(R.id.search_list)!!
