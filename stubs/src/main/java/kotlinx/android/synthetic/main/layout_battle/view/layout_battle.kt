// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// layout_battle that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.layout_battle.view

import com.tencent.tv.qie.R

val android.view.View.battle_window_hint: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.battle_window_hint)!!
val android.view.View.guest_team: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.guest_team)!!
val android.view.View.host_team: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.host_team)!!
val android.view.View.neutral_team: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.neutral_team)!!
val android.view.View.team1_logo: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.team1_logo)!!
val android.view.View.team2_logo: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.team2_logo)!!
