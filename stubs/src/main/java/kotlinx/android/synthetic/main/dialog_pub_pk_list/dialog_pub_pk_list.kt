// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// dialog_pub_pk_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.dialog_pub_pk_list

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.iv_back: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_back)!!
val androidx.fragment.app.Fragment.mContentProgressBar: android.widget.ProgressBar get() = view!!.findViewById<android.widget.ProgressBar>(R.id.mContentProgressBar)!!
val androidx.fragment.app.Fragment.rv_pk_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pk_list)!!
