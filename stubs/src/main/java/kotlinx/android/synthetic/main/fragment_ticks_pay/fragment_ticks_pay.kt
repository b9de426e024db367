// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_ticks_pay that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_ticks_pay

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.rv_consume: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_consume)!!
val androidx.fragment.app.Fragment.tv_nodata: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_nodata)!!
