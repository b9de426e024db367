// Stand-in for the retired kotlinx.android.synthetic plugin: the view properties of layout
// fragment_user_center that the Kotlin code reads, each found by its id.
package kotlinx.android.synthetic.main.fragment_user_center

import com.tencent.tv.qie.R

/**
 * Exposes views of the user-center fragment layout as Fragment properties, each found by id.
 * Unlike the Kotlin Android Extensions plugin, these getters keep no view cache and search again
 * on every read. The plugin yields null when the fragment has no view, but these getters throw
 * NullPointerException at once if the fragment's view is not created yet or the id is absent from
 * it. Read them only while the fragment's view exists, between onCreateView and onDestroyView.
 */
val androidx.fragment.app.Fragment.card_status: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.card_status)!!
val androidx.fragment.app.Fragment.civ_login_douyu: android.view.View get() = view!!.findViewById<android.view.View>(R.id.civ_login_douyu)!!
val androidx.fragment.app.Fragment.civ_login_huawei: android.view.View get() = view!!.findViewById<android.view.View>(R.id.civ_login_huawei)!!
val androidx.fragment.app.Fragment.civ_login_qq: android.view.View get() = view!!.findViewById<android.view.View>(R.id.civ_login_qq)!!
val androidx.fragment.app.Fragment.civ_login_weixin: android.view.View get() = view!!.findViewById<android.view.View>(R.id.civ_login_weixin)!!
val androidx.fragment.app.Fragment.html_user_center: tv.douyu.view.view.HtmlTextView get() = view!!.findViewById<tv.douyu.view.view.HtmlTextView>(R.id.html_user_center)!!
val androidx.fragment.app.Fragment.iv_avatar: com.facebook.drawee.view.SimpleDraweeView get() = view!!.findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.iv_avatar)!!
val androidx.fragment.app.Fragment.iv_coupon_card_point: android.view.View get() = view!!.findViewById<android.view.View>(R.id.iv_coupon_card_point)!!
val androidx.fragment.app.Fragment.iv_message_point: android.view.View get() = view!!.findViewById<android.view.View>(R.id.iv_message_point)!!
val androidx.fragment.app.Fragment.iv_open_live: android.view.View get() = view!!.findViewById<android.view.View>(R.id.iv_open_live)!!
val androidx.fragment.app.Fragment.iv_user_center_back: android.view.View get() = view!!.findViewById<android.view.View>(R.id.iv_user_center_back)!!
val androidx.fragment.app.Fragment.ll_follow: android.view.View get() = view!!.findViewById<android.view.View>(R.id.ll_follow)!!
val androidx.fragment.app.Fragment.ll_recharge: android.view.View get() = view!!.findViewById<android.view.View>(R.id.ll_recharge)!!
val androidx.fragment.app.Fragment.ll_unlogin: android.view.View get() = view!!.findViewById<android.view.View>(R.id.ll_unlogin)!!
val androidx.fragment.app.Fragment.ll_upload: android.view.View get() = view!!.findViewById<android.view.View>(R.id.ll_upload)!!
val androidx.fragment.app.Fragment.my_card_ticket: android.view.View get() = view!!.findViewById<android.view.View>(R.id.my_card_ticket)!!
val androidx.fragment.app.Fragment.rl_anchor: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_anchor)!!
val androidx.fragment.app.Fragment.rl_history: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_history)!!
val androidx.fragment.app.Fragment.rl_king_card: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_king_card)!!
val androidx.fragment.app.Fragment.rl_medal: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_medal)!!
val androidx.fragment.app.Fragment.rl_more: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_more)!!
val androidx.fragment.app.Fragment.rl_notify: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_notify)!!
val androidx.fragment.app.Fragment.rl_notify_open_live: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_notify_open_live)!!
val androidx.fragment.app.Fragment.rl_scan: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_scan)!!
val androidx.fragment.app.Fragment.rl_setting: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_setting)!!
val androidx.fragment.app.Fragment.rl_user_info: android.view.View get() = view!!.findViewById<android.view.View>(R.id.rl_user_info)!!
val androidx.fragment.app.Fragment.tv_egan_num: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_egan_num)!!
val androidx.fragment.app.Fragment.tv_level: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_level)!!
val androidx.fragment.app.Fragment.tv_room_id: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_room_id)!!
val androidx.fragment.app.Fragment.tv_sign: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_sign)!!
val androidx.fragment.app.Fragment.tv_user_name: android.widget.TextView get() = view!!.findViewById<android.widget.TextView>(R.id.tv_user_name)!!
val androidx.fragment.app.Fragment.vct_goto_login: android.view.View get() = view!!.findViewById<android.view.View>(R.id.vct_goto_login)!!
val androidx.fragment.app.Fragment.video_order: android.view.View get() = view!!.findViewById<android.view.View>(R.id.video_order)!!
