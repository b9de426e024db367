/*
 * Binds a mixed feed list whose rows are wrapped as BaseMultiItem values, picking the layout from
 * each row's item type. convert() branches on that type and casts the row's data to the payload it
 * expects: a list of DynamicAnchorBean for a nested horizontal strip, a String for a group title,
 * or a DynamicVideoBean for a video card. Tapping a video card opens the player with the row's
 * position and the video id. Tapping its anchor area opens the contributor page for that user. The
 * adapter starts with no data.
 */
package com.tencent.tv.qie.usercenter.follow.adapter

import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.usercenter.follow.activity.NewContributeActivity
import com.tencent.tv.qie.usercenter.follow.bean.DynamicAnchorBean
import com.tencent.tv.qie.usercenter.follow.bean.DynamicVideoBean
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils

import tv.douyu.control.adapter.home.reco.BaseMultiItem

class DynamicAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {
    init {
        // 0: anchor list, 1: group title, 2: video item
        addItemType(0, R.layout.layout_follow_reco_rv)
        addItemType(1, R.layout.item_live_group_header)
        addItemType(2, R.layout.item_dynamic_video)
    }

    /**
     * Runs each time a row is bound. A row whose type is not 0, 1 or 2, or a null item, matches no
     * branch and is left as the recycled view had it.
     */
    override fun convert(helper: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            0 -> {
                // A new layout manager and a new DynamicAnchorAdapter are built on every bind.
                // Rebinding a recycled row therefore replaces the nested list's manager and
                // adapter rather than reusing them.
                val layoutManager =
                    LinearLayoutManager(mContext)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                val list = helper?.getView<RecyclerView>(R.id.mList)
                if (list != null) {
                    list.layoutManager = layoutManager
                }
                val adapter = DynamicAnchorAdapter()
                // The nested adapter is attached before setNewData, so the fresh list is shown in
                // that RecyclerView right away.
                adapter.bindToRecyclerView(list)
                adapter.setNewData(item.data() as MutableList<DynamicAnchorBean>)

            }
            1 -> {
                val tvTitle = helper?.getView<TextView>(R.id.tv_title)
                (tvTitle?.layoutParams as LinearLayout.LayoutParams).topMargin = DisPlayUtil.dip2px(mContext, 12f)
                // Assigning the same params object back makes the view request a new layout, so
                // the changed margin is applied.
                tvTitle?.layoutParams = tvTitle?.layoutParams
                helper?.setText(R.id.tv_title, item.data() as String)
            }
            2 -> {
                val bean = item.data() as DynamicVideoBean
                helper?.setText(R.id.tv_video_name, bean.title)
                helper?.setText(R.id.tv_duration, bean.videoFormatTime)
                val ivAvatar = helper?.getView<SimpleDraweeView>(R.id.iv_avatar)
                ivAvatar?.setImageURI(QieNetClient.getUserAvatar(bean.userId))
                val ivPreview = helper?.getView<SimpleDraweeView>(R.id.iv_preview)
                ivPreview?.setImageURI(bean.videoIcon)
                helper?.setText(R.id.tv_anchor, bean.nickName)
                // Compares the raw string with "0". A zero-comment video shows the label "评论" in
                // place of a count; every other value is passed to formatLargeNum.
                if ("0" == bean.reviewNum) {
                    helper?.setText(R.id.tv_comment_num, "评论")
                } else {
                    helper?.setText(R.id.tv_comment_num, NumberUtils.formatLargeNum(bean.reviewNum))
                }
                helper?.setText(R.id.tv_watch_num, NumberUtils.formatLargeNum(bean.clickNum))

                // adapterPosition is read when the tap happens, not when the row was bound, so it
                // reflects the row's current place. "动态" is passed along with that position and
                // the video id.
                helper?.itemView?.setOnClickListener {
                    DemandPlayerActivity.jump(
                        "动态",
                        helper.adapterPosition,
                        bean.videoId
                    )
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Taps on the anchor area open the uploader's page by user id. They are handled by
                // this view's own listener, separately from the whole-card listener set above.
                helper?.getView<LinearLayout>(R.id.ll_anchor)?.setOnClickListener {
                    NewContributeActivity.jump(bean.userId, false)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
        }
    }


}
