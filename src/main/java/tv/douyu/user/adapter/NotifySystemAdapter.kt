/*
 * Binds system and official notice rows in a message list and turns a tap on a row into
 * navigation. renderNotifyItem fills the icon, type name, body, time and a 'more' label from one
 * NotifyMsgItemBean, then installs a row click listener. The listener logs an analytics event and
 * hands the bean's link to openLink, which picks a destination from linktype and, for tasks, from
 * link_content. Rows whose type is "1" show no 'more' label and ignore taps.
 */
package tv.douyu.user.adapter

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
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DateUtils
import com.umeng.analytics.MobclickAgent

import tv.douyu.control.api.APIHelper
import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.usercenter.notify.bean.NotifyAdBean
import com.tencent.tv.qie.usercenter.notify.bean.NotifyMsgItemBean
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.web.RecoWebActivity

/**
 * Items are held as Any, but each must be a NotifyMsgItemBean or null, since convert casts without
 * checking.
 */
class NotifySystemAdapter(layoutResId: Int, data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        renderNotifyItem(helper, item as NotifyMsgItemBean?)
    }

    /**
     * 通知 item
     */
    protected fun renderNotifyItem(helper: BaseViewHolder?, b: NotifyMsgItemBean?) {

        // message_type "1" gets the system icon and, on tap, the system analytics event. Every
        // other value, including null, gets the official icon and event.
        if (b?.message_type == "1") {
            helper?.getView<ImageView>(R.id.iv_system)?.setImageResource(R.drawable.icon_notice_system)
        } else {
            helper?.getView<ImageView>(R.id.iv_system)?.setImageResource(R.drawable.icon_notify_official)
        }
        //通知类型
        helper?.getView<TextView>(R.id.notify_type)?.text = b?.messageTypeName
        // A null or empty message hides the body view. Both branches set visibility because row
        // views are recycled.
        if (TextUtils.isEmpty(b?.message)) {
            helper?.getView<TextView>(R.id.tv_content)?.visibility = View.GONE
        } else {
            helper?.getView<TextView>(R.id.tv_content)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_content)?.text = b?.message
        }
        //时间
        if (b?.push_time?.toInt() != 0) {
            helper?.getView<TextView>(R.id.notify_create_time)?.text = DateUtils.getPreciseTime(b?.push_time)
        } else {
            helper?.getView<TextView>(R.id.notify_create_time)?.text = ""
        }

        if (!TextUtils.isEmpty(b?.link?.article) && b?.type != "1") {
            helper?.getView<TextView>(R.id.tv_more)?.visibility = View.VISIBLE
            helper?.getView<TextView>(R.id.tv_more)?.text = b?.link?.article
        } else {
            helper?.getView<TextView>(R.id.tv_more)?.visibility = View.GONE
        }
        // Each bind replaces the listener with one that captures this row's bean. Rows of type "1"
        // still get a listener, but it does nothing.
        helper?.getView<LinearLayout>(R.id.ll_notify)?.setOnClickListener {
            if (b?.type != "1") {
                if (b?.message_type == "1") {
                    MobclickAgent.onEvent(mContext, "mine_messenge_official_system_click", "系统通知")
                } else {
                    MobclickAgent.onEvent(mContext, "mine_messenge_official_notice_click", "官方公告")
                }
                openLink(b?.link)
            }
        }

    }

    /**
     * A null link does nothing. linktype "1" opens a room by link_content, "2" a web page, "3" one
     * of several in-app screens chosen by link_content, and "4" a video player. Any other value is
     * ignored.
     */
    private fun openLink(bean: NotifyAdBean?) {
        if (bean == null) return
        if (bean.linktype == "1") {
            val bundle = Bundle()
            bundle.putString("roomId", bean.link_content)
            bundle.putString("cate_type", bean.cate_type.toString())
            SwitchUtil.play(bean.show_style, bundle, "消息中心", -1)
        } else if (bean.linktype == "2") {//1-房间号、2-H5链接、3-任务
            if (!TextUtils.isEmpty(bean.link_content)) {
                val bundle = Bundle()
                bundle.putString("url", bean.link_content)
                // Web links open only when link_content is non-empty. The adapter's context must
                // be an Activity here and at the other casts, or the cast throws.
                SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
            }
        } else if (bean.linktype == "3") {
            // link_content "0", "2" and "3" all open PayCenterActivity and differ only in extras:
            // none, intent_type 1, or frist_recharge 1. "5" or any unlisted value does nothing.
            if (bean.link_content == "0") {//充值
                PayCenterActivity.jump("", Intent().putExtra("entranceSource", "消息中心"))
            } else if (bean.link_content == "1") {//做任务
                val intent = Intent(mContext as Activity, TaskCenterActivity::class.java)
                mContext.startActivity(intent)
            } else if (bean.link_content == "2") {
                PayCenterActivity.jump("", Intent()
                        .putExtra("intent_type", 1)
                        .putExtra("entranceSource", "消息中心"))
            } else if (bean.link_content == "3") {//首次充值
                PayCenterActivity.jump("", Intent()
                        .putExtra("frist_recharge", 1)
                        .putExtra("entranceSource", "消息中心"))
            } else if (bean.link_content == "4") {
                val intent = Intent(mContext, GuessMallWebActivity::class.java)
                intent.putExtra("url", APIHelper.GUESS_MALL_URL)
                mContext.startActivity(intent)
            } else if (bean.link_content == "6") {
                val intent = Intent(mContext as Activity, RecoWebActivity::class.java)
                intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/ac/invite")
                intent.putExtra("isRank", "isRank")
                intent.putExtra("share", false)
                mContext.startActivity(intent)
            }
        } else if (bean.linktype == "4") {
            DemandPlayerActivity.jump("消息中心", -1, bean.link_content)
        }
    }
}
