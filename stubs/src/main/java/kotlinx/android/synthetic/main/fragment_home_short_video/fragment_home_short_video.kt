// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_home_short_video that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_home_short_video

import com.tencent.tv.qie.R

val androidx.fragment.app.Fragment.mMagicIndicator: net.lucode.hackware.magicindicator.MagicIndicator get() = view!!.findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.mMagicIndicator)!!
val androidx.fragment.app.Fragment.mVpContainer: tv.douyu.base.view.NoScrollViewPager get() = view!!.findViewById<tv.douyu.base.view.NoScrollViewPager>(R.id.mVpContainer)!!
