// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_new_guess that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_new_guess

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mGuessContent: androidx.recyclerview.widget.RecyclerView get() = view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mGuessContent)!!
val androidx.fragment.app.Fragment.mGuessTitle: android.view.View get() = view!!.findViewById<android.view.View>(R.id.mGuessTitle)!!
val androidx.fragment.app.Fragment.mLoadingLayout: tv.douyu.base.view.LoadingLayout get() = view!!.findViewById<tv.douyu.base.view.LoadingLayout>(R.id.mLoadingLayout)!!
val androidx.fragment.app.Fragment.mRefreshLayout: tv.douyu.base.view.CustomSmoothRefreshLayout get() = view!!.findViewById<tv.douyu.base.view.CustomSmoothRefreshLayout>(R.id.mRefreshLayout)!!
