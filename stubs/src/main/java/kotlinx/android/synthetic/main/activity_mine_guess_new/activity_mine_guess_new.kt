// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_mine_guess_new that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_mine_guess_new

import com.tencent.tv.qie.R

/**
 * Unlike the plugin, which keeps a per-Activity cache of found views and yields null for an id the
 * layout lacks, each getter here searches again on every read and throws through !! on a miss.
 */
val android.app.Activity.app_bar: com.google.android.material.appbar.AppBarLayout get() = findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.app_bar)!!
val android.app.Activity.collapsing_toolbar: com.google.android.material.appbar.CollapsingToolbarLayout get() = findViewById<com.google.android.material.appbar.CollapsingToolbarLayout>(R.id.collapsing_toolbar)!!
val android.app.Activity.guess_chart: tv.douyu.guess.mvc.customview.GuessChart get() = findViewById<tv.douyu.guess.mvc.customview.GuessChart>(R.id.guess_chart)!!
val android.app.Activity.guess_lastweek: android.view.View get() = findViewById<android.view.View>(R.id.guess_lastweek)!!
val android.app.Activity.guess_mall_layout: android.view.View get() = findViewById<android.view.View>(R.id.guess_mall_layout)!!
val android.app.Activity.guess_nextweek: android.view.View get() = findViewById<android.view.View>(R.id.guess_nextweek)!!
val android.app.Activity.guess_rank_layout: android.view.View get() = findViewById<android.view.View>(R.id.guess_rank_layout)!!
val android.app.Activity.loading_layout: tv.douyu.base.view.LoadingLayout get() = findViewById<tv.douyu.base.view.LoadingLayout>(R.id.loading_layout)!!
val android.app.Activity.magic_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.magic_indicator)!!
val android.app.Activity.mall_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.mall_hint)!!
val android.app.Activity.status_view: android.view.View get() = findViewById<android.view.View>(R.id.status_view)!!
val android.app.Activity.tv_coin_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_coin_num)!!
val android.app.Activity.tv_total_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_total_num)!!
val android.app.Activity.tv_total_profit: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_total_profit)!!
val android.app.Activity.tv_win_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_win_num)!!
val android.app.Activity.tv_win_probability: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_win_probability)!!
val android.app.Activity.vp_container: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_container)!!
