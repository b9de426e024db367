// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_short_video that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_short_video

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.app_bar: com.google.android.material.appbar.AppBarLayout get() = view!!.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar)!!
val androidx.fragment.app.Fragment.news_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.news_indicator)!!
val androidx.fragment.app.Fragment.news_pager: tv.douyu.base.view.NoScrollViewPager get() = view!!.findViewById<tv.douyu.base.view.NoScrollViewPager>(R.id.news_pager)!!
val androidx.fragment.app.Fragment.top_layout: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.top_layout)!!
