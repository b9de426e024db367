// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_qie_star_rank that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_qie_star_rank

import com.tencent.tv.qie.R

/**
 * Unlike the plugin, these getters never cache and throw on a missing id rather than giving null.
 */
val android.app.Activity.btn_day: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_day)!!
val android.app.Activity.btn_month: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_month)!!
val android.app.Activity.btn_week: android.widget.Button get() = findViewById<android.widget.Button>(R.id.btn_week)!!
val android.app.Activity.fl_shadow: android.widget.FrameLayout get() = findViewById<android.widget.FrameLayout>(R.id.fl_shadow)!!
val android.app.Activity.iv_btn_back: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_btn_back)!!
val android.app.Activity.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
val android.app.Activity.tv_date: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_date)!!
val android.app.Activity.vp_rank: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_rank)!!
