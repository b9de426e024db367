// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// my_card_ticket_activity that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.my_card_ticket_activity

import com.tencent.tv.qie.R

val android.app.Activity.btn_right: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_right)!!
val android.app.Activity.myCardTickIndicator: net.lucode.hackware.magicindicator.MagicIndicator get() = findViewById<net.lucode.hackware.magicindicator.MagicIndicator>(R.id.myCardTickIndicator)!!
val android.app.Activity.myCardTickVp: androidx.viewpager.widget.ViewPager get() = findViewById<androidx.viewpager.widget.ViewPager>(R.id.myCardTickVp)!!
