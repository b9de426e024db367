// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// item_competition_channel that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.item_competition_channel.view

import com.tencent.tv.qie.R

val android.view.View.channel_layout: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.channel_layout)!!
val android.view.View.channel_logo: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.channel_logo)!!
val android.view.View.channel_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.channel_name)!!
