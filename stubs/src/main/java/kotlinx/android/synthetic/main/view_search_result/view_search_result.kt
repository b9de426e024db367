// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// view_search_result that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.view_search_result

import com.tencent.tv.qie.R

val android.view.View.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
val android.view.View.vp_container: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_container)!!
