// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_anchor_guess_center that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_anchor_guess_center

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.guess_pager: androidx.viewpager.widget.ViewPager get() = view!!.findViewById<androidx.viewpager.widget.ViewPager>(R.id.guess_pager)!!
val androidx.fragment.app.Fragment.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
