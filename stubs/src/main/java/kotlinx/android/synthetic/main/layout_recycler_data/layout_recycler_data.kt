// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// layout_recycler_data that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.layout_recycler_data

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mRecyclerView: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRecyclerView)!!
val androidx.fragment.app.Fragment.tv_nodata: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_nodata)!!
