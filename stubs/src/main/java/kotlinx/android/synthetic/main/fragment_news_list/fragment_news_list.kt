// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_news_list that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_news_list

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.news_list: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.news_list)!!
val androidx.fragment.app.Fragment.refresh_layout: tv.douyu.base.view.CustomSmoothRefreshLayout get() = view!!.findViewById<tv.douyu.base.view.CustomSmoothRefreshLayout>(R.id.refresh_layout)!!
val androidx.fragment.app.Fragment.tv_notice: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_notice)!!
