// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_live_tab that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_live_tab

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mHitDynamicview: com.tencent.tv.qie.room.normal.view.HitDynamicConditionView get() = view!!.findViewById<com.tencent.tv.qie.room.normal.view.HitDynamicConditionView>(R.id.mHitDynamicview)!!
val androidx.fragment.app.Fragment.mIvBanner: com.facebook.drawee.view.SimpleDraweeView get() = view!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.mIvBanner)!!
val androidx.fragment.app.Fragment.mLiveIndicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.mLiveIndicator)!!
val androidx.fragment.app.Fragment.mLivePager: tv.douyu.base.view.NoScrollViewPager get() = view!!.findViewById<tv.douyu.base.view.NoScrollViewPager>(R.id.mLivePager)!!
val androidx.fragment.app.Fragment.mTopLayout: android.widget.LinearLayout get() = view!!.findViewById<android.widget.LinearLayout>(R.id.mTopLayout)!!
