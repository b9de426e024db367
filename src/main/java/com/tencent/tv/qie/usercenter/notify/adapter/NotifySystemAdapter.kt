/*
 * Binds notification message rows and turns row clicks into navigation. convert fills each row's
 * icon, title, optional content, time and optional "more" text, then attaches a click listener.
 * The listener calls the companion's onItemClick, which ignores rows of type "1", logs a Umeng
 * event chosen by messageType, and passes the item's link to adJump. adJump routes on linktype and
 * linkContent to a room player, a web page, pay center variants, the task center, an invite page
 * or the demand video player. Unmatched codes do nothing.
 */
package com.tencent.tv.qie.usercenter.notify.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.torvevia.task.TaskCenterActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.usercenter.notify.bean.NotifyAdBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent

class NotifySystemAdapter(layoutResId: Int, data: List<NotifyMsgItemBean>) :
    BaseQuickAdapter<NotifyMsgItemBean, BaseViewHolder>(layoutResId, data) {

    /**
     * linktype is compared as the strings "1" to "4". A null bean, or any other linktype including
     * null, leaves the screen unchanged.
     */
    private fun adJump(adBean: NotifyAdBean?) {
        if (adBean == null) {
            return
        }
        // The room id comes from linkContent, and cateType is converted to a string before both go
        // to SwitchUtil.play with showStyle.
        if ("1" == adBean.linktype) {
            val bundle = Bundle()
            bundle.putString("roomId", adBean.linkContent)
            bundle.putString("cate_type", adBean.cateType.toString())
            SwitchUtil.play(adBean.showStyle, bundle, "消息中心", -1)
        } else if ("2" == adBean.linktype) {
            // Opens the web page only for a non-empty URL. Casting mContext to Activity requires
            // the adapter to be created with an Activity context.
            if (!TextUtils.isEmpty(adBean.linkContent)) {
                val bundle = Bundle()
                bundle.putString("url", adBean.linkContent)
                SwitchUtil.startActivityForResult(
                    mContext as Activity,
                    RecoWebActivity::class.java, bundle
                )
            }
        } else if ("3" == adBean.linktype) {
            // Codes "0", "2" and "3" all open the pay center and differ only in their extras. "1"
            // opens the task center and "6" opens the invite page; other codes open nothing.
            when (adBean.linkContent) {
                "0" -> PayCenterActivity.jump(
                    "",
                    Intent().putExtra("entranceSource", "消息中心")
                )
                "1" -> mContext.startActivity(
                    Intent(
                        mContext as Activity,
                        TaskCenterActivity::class.java
                    )
                )
                "2" -> PayCenterActivity.jump(
                    "", Intent()
                        .putExtra(
                            "intent_type",
                            1
                        )
                        .putExtra("entranceSource", "消息中心")
                )
                "3" -> PayCenterActivity.jump(
                    "", Intent().putExtra(
                        "frist_recharge",
                        1
                    ).putExtra("entranceSource", "消息中心")
                )
                "6" -> {
                    val intent = Intent(
                        mContext as Activity,
                        RecoWebActivity::class.java
                    )
                    intent.putExtra(
                        "url",
                        QieNetClient.NODE_BASE_URL + "/cms/special/ac/invite"
                    )
                    intent.putExtra("isRank", "isRank")
                    intent.putExtra("share", false)
                    mContext.startActivity(intent)
                }
            }
        } else if ("4" == adBean.linktype) {
            // linkContent is passed as the last argument, with -1 and the same source label used
            // for the room player.
            DemandPlayerActivity.jump("消息中心", -1, adBean.linkContent)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: NotifyMsgItemBean?) {
        // Only messageType "1" gets the system icon. Every other value, and a null item, gets the
        // official icon.
        if (item?.messageType == "1") {
            helper?.getView<ImageView>(R.id.iv_system)?.setImageResource(R.drawable.icon_notice_system)
        } else {
            helper?.getView<ImageView>(R.id.iv_system)?.setImageResource(R.drawable.icon_notify_official)
        }
        helper?.getView<TextView>(R.id.notify_type)?.text = item?.messageTypeName
        // Visibility is set in both branches because rows are recycled and may still carry the
        // previous item's state.
        if (TextUtils.isEmpty(item?.message)) {
            helper?.getView<TextView>(R.id.tv_content)?.visibility = View.GONE
        } else {
            helper?.getView<TextView>(R.id.tv_content)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_content)?.text = item?.message
        }
        // A zero push time is not formatted, so the time text is cleared for that row.
        if (item == null || item.pushTime.toInt() != 0) {
            helper?.getView<TextView>(R.id.push_time)?.text =
                DateUtils.getPreciseTime(item?.pushTime)
        } else {
            helper?.getView<TextView>(R.id.push_time)?.text = ""
        }
        val tips = item?.link?.article
        // The "more" text appears only when link.article is non-empty and type is not "1", the
        // same type that onItemClick ignores.
        if (!TextUtils.isEmpty(tips) && item?.type != "1") {
            helper?.getView<TextView>(R.id.tv_more)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_more)?.text = tips
        } else {
            helper?.getView<TextView>(R.id.tv_more)?.visibility = View.GONE
        }

        // The listener is replaced on every bind, so it always refers to the item currently shown
        // in the row.
        helper?.getView<LinearLayout>(R.id.ll_notify)?.setOnClickListener {
            onItemClick(item, this, it)
        }
    }

    companion object {
        /**
         * Kept in the companion, so it receives the adapter explicitly in order to reach mContext
         * and the private adJump.
         */
        private fun onItemClick(
            item: NotifyMsgItemBean?,
            notifySystemAdapter: NotifySystemAdapter,
            view: View
        ) {
            // Rows of type "1" only record the click for Sensors tracking and never navigate.
            if (item?.type == "1") {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            //系统通知 1，否则为官方公告
            if (item?.messageType == "1") {
                MobclickAgent.onEvent(
                    notifySystemAdapter.mContext,
                    "mine_messenge_official_system_click",
                    "系统通知"
                )
            } else {
                MobclickAgent.onEvent(
                    notifySystemAdapter.mContext,
                    "mine_messenge_official_notice_click",
                    "官方公告"
                )
            }

            // A null link reaches adJump's null check, so the row records analytics without
            // navigating.
            notifySystemAdapter.adJump(item?.link)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


}
