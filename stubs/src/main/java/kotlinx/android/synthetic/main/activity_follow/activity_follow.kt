// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_follow that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_follow

import com.tencent.tv.qie.R

val android.app.Activity.iv_user_back: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_user_back)!!
val android.app.Activity.mMagicIndicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.mMagicIndicator)!!
val android.app.Activity.mVpFollow: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.mVpFollow)!!
val android.app.Activity.top_view: android.view.View get() = findViewById<android.view.View>(R.id.top_view)!!
