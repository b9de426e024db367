// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// layout_palyer_reco that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.layout_palyer_reco.view

import com.tencent.tv.qie.R

val android.view.View.sc_consume: com.sevenheaven.segmentcontrol.SegmentControl get() = findViewById<com.sevenheaven.segmentcontrol.SegmentControl>(R.id.sc_consume)!!
val android.view.View.vp_consume: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_consume)!!
