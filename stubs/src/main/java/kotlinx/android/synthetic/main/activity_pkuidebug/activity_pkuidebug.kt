// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_pkuidebug that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_pkuidebug

import com.tencent.tv.qie.R

/**
 * These getters search anew on each read and throw through !! on a missing id, where the plugin
 * caches views and gives null.
 */
val android.app.Activity.a_win: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.a_win)!!
val android.app.Activity.b_win: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.b_win)!!
val android.app.Activity.ping: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.ping)!!
val android.app.Activity.btn_debug: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.btn_debug)!!
val android.app.Activity.draw: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.draw)!!
val android.app.Activity.end: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.end)!!
val android.app.Activity.mAnchorWidget: tv.douyu.giftpk.AnchorPKWidget get() = findViewById<tv.douyu.giftpk.AnchorPKWidget>(R.id.mAnchorWidget)!!
val android.app.Activity.mDrawLayout: androidx.drawerlayout.widget.DrawerLayout get() = findViewById<androidx.drawerlayout.widget.DrawerLayout>(R.id.mDrawLayout)!!
val android.app.Activity.showDialog: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.showDialog)!!
val android.app.Activity.start: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.start)!!
val android.app.Activity.widget: tv.douyu.giftpk.PlayerAnchorPKWidget get() = findViewById<tv.douyu.giftpk.PlayerAnchorPKWidget>(R.id.widget)!!
