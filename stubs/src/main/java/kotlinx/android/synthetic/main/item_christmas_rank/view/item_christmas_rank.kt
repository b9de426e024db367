// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// item_christmas_rank that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.item_christmas_rank.view

import com.tencent.tv.qie.R

val android.view.View.iv_level: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_level)!!
val android.view.View.rank_contribute: com.bilibili.magicasakura.widgets.TintTextView get() = findViewById<com.bilibili.magicasakura.widgets.TintTextView>(R.id.rank_contribute)!!
val android.view.View.rank_ic: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.rank_ic)!!
val android.view.View.rank_name: com.bilibili.magicasakura.widgets.TintTextView get() = findViewById<com.bilibili.magicasakura.widgets.TintTextView>(R.id.rank_name)!!
val android.view.View.rank_num: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.rank_num)!!
val android.view.View.tv_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_num)!!
