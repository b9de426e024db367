// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_search_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_search_list

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.search_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_list)!!
