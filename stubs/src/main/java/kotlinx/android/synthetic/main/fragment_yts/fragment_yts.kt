// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_yts that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_yts

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mLoadingLayout: tv.douyu.base.view.LoadingStatusLayout get() = view!!.findViewById<tv.douyu.base.view.LoadingStatusLayout>(R.id.mLoadingLayout)!!
val androidx.fragment.app.Fragment.mRefreshLayout: tv.douyu.base.view.CustomSmoothRefreshLayout get() = view!!.findViewById<tv.douyu.base.view.CustomSmoothRefreshLayout>(R.id.mRefreshLayout)!!
val androidx.fragment.app.Fragment.mYtsList: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mYtsList)!!
