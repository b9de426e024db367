// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_room_related_live that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_room_related_live

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mLoadingLayout: tv.douyu.base.view.LoadingStatusThemeLayout get() = view!!.findViewById<tv.douyu.base.view.LoadingStatusThemeLayout>(R.id.mLoadingLayout)!!
val androidx.fragment.app.Fragment.mRvLive: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mRvLive)!!
