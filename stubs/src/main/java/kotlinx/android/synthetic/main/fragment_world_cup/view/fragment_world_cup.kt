// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_world_cup that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_world_cup.view

import com.tencent.tv.qie.R

/**
 * Exposes world-cup fragment views as properties of whichever View they are read from. As with the
 * plugin, each read calls findViewById on that View without caching, but a missing id throws
 * NullPointerException here instead of yielding null. Call them only on the inflated view that
 * contains these ids.
 */
val android.view.View.guess_card: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.guess_card)!!
val android.view.View.header_layout: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.header_layout)!!
val android.view.View.leader_board_tv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.leader_board_tv)!!
val android.view.View.live_title: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.live_title)!!
val android.view.View.live_view: android.view.View get() = findViewById<android.view.View>(R.id.live_view)!!
val android.view.View.ll_loading: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_loading)!!
val android.view.View.more_live: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.more_live)!!
val android.view.View.prize_tv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.prize_tv)!!
val android.view.View.score_pager: android.view.View get() = findViewById<android.view.View>(R.id.score_pager)!!
val android.view.View.star_card: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.star_card)!!
val android.view.View.task_card: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.task_card)!!
val android.view.View.task_tv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.task_tv)!!
val android.view.View.wc_back: android.view.View get() = findViewById<android.view.View>(R.id.wc_back)!!
val android.view.View.wc_indicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.wc_indicator)!!
val android.view.View.wc_indicator_layout: android.view.View get() = findViewById<android.view.View>(R.id.wc_indicator_layout)!!
val android.view.View.wc_pager: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.wc_pager)!!
val android.view.View.wc_root: android.view.View get() = findViewById<android.view.View>(R.id.wc_root)!!
val android.view.View.wc_title_tv: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.wc_title_tv)!!
val android.view.View.world_cup_head: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.world_cup_head)!!
