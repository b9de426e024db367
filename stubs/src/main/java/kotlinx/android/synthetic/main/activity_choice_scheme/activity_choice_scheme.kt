// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_choice_scheme that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_choice_scheme

import com.tencent.tv.qie.R

val android.app.Activity.iv_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_back)!!
val android.app.Activity.mSegmentControl: com.sevenheaven.segmentcontrol.SegmentControl get() = findViewById<com.sevenheaven.segmentcontrol.SegmentControl>(R.id.mSegmentControl)!!
val android.app.Activity.mViewPager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager)!!
