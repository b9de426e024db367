// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_live_classify that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_live_classify

import com.tencent.tv.qie.R

val android.app.Activity.mIvBack: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mIvBack)!!
val android.app.Activity.mIvSearch: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.mIvSearch)!!
val android.app.Activity.mMagicIndicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.mMagicIndicator)!!
val android.app.Activity.mStatusView: android.view.View get() = findViewById<android.view.View>(R.id.mStatusView)!!
val android.app.Activity.mVpContainer: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.mVpContainer)!!
