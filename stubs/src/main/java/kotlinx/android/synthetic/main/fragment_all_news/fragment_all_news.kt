// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_all_news that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_all_news

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.iv_cate: android.widget.ImageView get() = view!!.findViewById<android.widget.ImageView>(R.id.iv_cate)!!
val androidx.fragment.app.Fragment.news_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.news_indicator)!!
val androidx.fragment.app.Fragment.news_pager: tv.douyu.base.view.NoScrollViewPager get() = view!!.findViewById<tv.douyu.base.view.NoScrollViewPager>(R.id.news_pager)!!
