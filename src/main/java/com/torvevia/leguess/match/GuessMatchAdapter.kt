/*
 * Binds each GuessMatchListBean into a match list row and turns a tap on that row into navigation
 * to PlanListActivity. convert fills in the number, the league name, the two team names (ordered
 * by match_type), the scheme count and a time without the year. It then installs a click listener
 * that checks the network, logs an analytics event and packs the match details into a Bundle.
 * Timestamps are treated as seconds and multiplied by 1000 before formatting.
 */
package com.torvevia.leguess.match

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.GuessMatchListBean
import com.torvevia.leguess.schemelist.PlanListActivity
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.util.DateUtils
import com.umeng.analytics.MobclickAgent
import java.text.SimpleDateFormat
import java.util.Date
import tv.douyu.base.util.ToastUtils

class GuessMatchAdapter : BaseQuickAdapter<GuessMatchListBean, BaseViewHolder>(R.layout.item_guess_match_list) {
    override fun convert(helper: BaseViewHolder?, item: GuessMatchListBean?) {
        helper ?: return
        helper.setText(R.id.guess_num, item?.num)
        helper.setText(R.id.match_name, item?.l_cn)
        if (item?.match_type == "0") {//match_type 为 "0" 时主队在前，否则客队在前
            helper.setText(R.id.team1, item?.h_cn)
            helper.setText(R.id.team2, item?.a_cn)
        } else {
            helper.setText(R.id.team1, item?.a_cn)
            helper.setText(R.id.team2, item?.h_cn)
        }
        // With a null scheme_num the row shows only the suffix text, not the word null.
        helper.setText(R.id.scheme_num, "${item?.scheme_num ?: ""}个方案")
        // The timestamp is in seconds, so 1700000000 becomes 1700000000000 ms. A null timestamp
        // falls back to 0, the epoch.
        helper.setText(R.id.guess_match_time, DateUtils.getTimeDetailNoYear((item?.timestamp ?: 0L) * 1000))
        helper.itemView.setOnClickListener {
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(R.string.network_disconnect)
                return@setOnClickListener
            }
            //进入方案列表
            MobclickAgent.onEvent(mContext, "6_guess_list_click", item?.id)
            var bundle = Bundle()
            bundle.putString("mid", item?.id)
            // Joins the league name and the full date-time with a padded bar. The SimpleDateFormat
            // here uses the device's default locale and time zone.
            bundle.putString("game_time", "${item?.l_cn}    |    ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date((item?.timestamp ?: 0L) * 1000))}")
            bundle.putString("mHTeam", item?.h_cn)
            bundle.putString("mATeam", item?.a_cn)
            bundle.putString("mHAvatar", item?.h_logo)
            bundle.putString("mAAvatar", item?.a_logo)
            bundle.putString("entry", "赛事列表")
            // This is true only for match_type "1". Any other value that is not "0" still swaps
            // the team order above, but passes false here.
            bundle.putBoolean("is_reserve",item?.match_type == "1")
            // The cast requires the adapter's context to be an Activity; any other context throws
            // ClassCastException.
            NavigationManager.getInstance().toTo(mContext as Activity, PlanListActivity::class.java, bundle)
        }
    }
}
