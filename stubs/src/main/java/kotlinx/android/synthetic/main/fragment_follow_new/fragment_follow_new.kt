// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_follow_new that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_follow_new

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mLoadingLayout: tv.douyu.base.view.LoadingStatusLayout get() = view!!.findViewById<tv.douyu.base.view.LoadingStatusLayout>(R.id.mLoadingLayout)!!
val androidx.fragment.app.Fragment.mRvLive: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvLive)!!
