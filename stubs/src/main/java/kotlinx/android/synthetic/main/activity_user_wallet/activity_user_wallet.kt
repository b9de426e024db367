// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// activity_user_wallet that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.activity_user_wallet

import com.tencent.tv.qie.R

/**
 * Looks the view up on every read, with no cache as the plugin keeps, and throws on a missing id
 * where the plugin returns null.
 */
val android.app.Activity.cl_wallet_info: androidx.constraintlayout.widget.ConstraintLayout get() = findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_wallet_info)!!
val android.app.Activity.img_f_recharge: com.facebook.drawee.view.SimpleDraweeView get() = findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.img_f_recharge)!!
val android.app.Activity.iv_back: androidx.appcompat.widget.AppCompatImageView get() = findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.iv_back)!!
val android.app.Activity.ll_le_coin: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_le_coin)!!
val android.app.Activity.ll_red_packet: android.widget.LinearLayout get() = findViewById<android.widget.LinearLayout>(R.id.ll_red_packet)!!
val android.app.Activity.tv_detail: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_detail)!!
val android.app.Activity.tv_edan_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_edan_num)!!
val android.app.Activity.tv_egan_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_egan_num)!!
val android.app.Activity.tv_le_coin_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_le_coin_num)!!
val android.app.Activity.tv_red_packet_num: android.widget.TextView get() = findViewById<android.widget.TextView>(R.id.tv_red_packet_num)!!
