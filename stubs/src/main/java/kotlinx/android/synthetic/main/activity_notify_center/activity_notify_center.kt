// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_notify_center that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_notify_center

import com.tencent.tv.qie.R

val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)!!
val android.app.Activity.mViewPager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager)!!
val android.app.Activity.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
