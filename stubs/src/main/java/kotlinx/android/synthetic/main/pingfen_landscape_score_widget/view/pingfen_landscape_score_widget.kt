// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// pingfen_landscape_score_widget that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.pingfen_landscape_score_widget.view

import com.tencent.tv.qie.R

/**
 * Exposes landscape score-widget views as properties of the View they are read from, found by id
 * on each read. A missing id throws NullPointerException here instead of yielding null.
 */
val android.view.View.iv_ping_fen_close: android.widget.ImageView get() = findViewById<android.widget.ImageView>(R.id.iv_ping_fen_close)!!
val android.view.View.ll_pin_fen_miss: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_pin_fen_miss)!!
val android.view.View.my_score: android.view.View get() = findViewById<android.view.View>(R.id.my_score)!!
val android.view.View.rv_ping_fen: androidx.recyclerview.widget.RecyclerView get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_ping_fen)!!
val android.view.View.tv_ping_fen_countdown: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_countdown)!!
val android.view.View.tv_ping_fen_subtitle: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_subtitle)!!
val android.view.View.tv_ping_fen_title: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_title)!!
val android.view.View.tv_ping_fen_name: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_name)!!
val android.view.View.tv_ping_fen_ranking: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_ranking)!!
val android.view.View.tv_ping_fen_score: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_ping_fen_score)!!
