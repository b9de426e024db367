// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_all_short_video that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_all_short_video

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.all_video_pager: androidx.viewpager.widget.ViewPager get() = view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.all_video_pager)!!
val androidx.fragment.app.Fragment.mLoadingLayout: tv.douyu.base.view.LoadingLayout get() = view!!.findViewById<tv.douyu.base.view.LoadingLayout>(R.id.mLoadingLayout)!!
val androidx.fragment.app.Fragment.mStatusView: android.view.View get() = view!!.findViewById<android.view.View>(R.id.mStatusView)!!
val androidx.fragment.app.Fragment.video_magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.video_magic_indicator)!!
