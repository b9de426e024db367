// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_worldcup_date that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_worldcup_date.view

import com.tencent.tv.qie.R

val android.view.View.data_pager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.data_pager)!!
val android.view.View.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
