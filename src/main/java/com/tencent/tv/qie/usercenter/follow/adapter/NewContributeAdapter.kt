/*
 * Binds a single contributor's page: one type-0 header with avatar, nickname, play and fan totals
 * and a follow button, followed by type-1 rows for each contributed video. The video rows reuse
 * the video-card layout of the dynamic feed, hiding its anchor area and showing a publish time
 * instead. Video and follow taps are forwarded to the one ItemClickListener stored by
 * setOnFollowClickListener. Until that is called, taps are only passed to analytics tracking.
 */
package com.tencent.tv.qie.usercenter.follow.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.usercenter.follow.bean.VideoContributeUserBean
import com.tencent.tv.qie.usercenter.follow.bean.VideoDontributeChildBean
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils

import tv.douyu.control.adapter.home.reco.BaseMultiItem

class NewContributeAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {

    /**
     * onVideoClick receives the tapped item's index in data and the video's id. onFollowClick
     * carries no arguments, so the receiver must know which user and follow state it refers to.
     */
    interface ItemClickListener {
        fun onVideoClick(position: Int, id: String)

        fun onFollowClick()
    }

    private var mItemClickListener: ItemClickListener? = null

    init {
        // 0: user info header, 1: contributed video
        addItemType(0, R.layout.item_contribute_user_info)
        addItemType(1, R.layout.item_dynamic_video)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            1 -> {
                val bean = item.data() as VideoDontributeChildBean
                // Both visibilities are set on every bind because the card layout is shared. A
                // recycled view never keeps the anchor area shown or the publish time hidden.
                helper?.getView<LinearLayout>(R.id.ll_anchor)?.visibility = View.GONE
                helper?.getView<TextView>(R.id.tv_publish_time)?.visibility = View.VISIBLE
                helper?.setText(R.id.tv_video_name, bean.title)
                helper?.setText(R.id.tv_duration, bean.videoFormatTime)
                helper?.getView<SimpleDraweeView>(R.id.iv_preview)?.setImageURI(bean.videoIcon)
                if ("0" == bean.reviewNum) {
                    helper?.setText(R.id.tv_comment_num, "评论")
                } else {
                    helper?.setText(R.id.tv_comment_num, NumberUtils.formatLargeNum(bean.reviewNum))
                }
                helper?.setText(R.id.tv_watch_num, NumberUtils.formatLargeNum(bean.clickNum))
                // The relative-time text from DateUtils is built from createTime and has "发布"
                // appended.
                helper?.setText(R.id.tv_publish_time, DateUtils.getTimeDescribe(bean.createTime) + "发布")

                helper?.itemView?.setOnClickListener {
                    // The index is found at tap time by searching data for the first element equal
                    // to this item. It gives -1 if the item is no longer in the list.
                    mItemClickListener?.onVideoClick(data.indexOf(item), bean.id)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            }
            0 -> {
                val bean = item.data() as VideoContributeUserBean
                helper?.getView<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(bean.userPic)
                helper?.setText(R.id.tv_nick_name, bean.nickName)
                // Both totals are turned into strings before formatLargeNum. They are joined on
                // one line, separated by two spaces.
                helper?.setText(R.id.tv_play_and_funs, "总播放量:" + NumberUtils.formatLargeNum(bean.allClickNum.toString()) + "  粉丝:" + NumberUtils.formatLargeNum(bean.followNum.toString()))

                helper?.getView<LinearLayout>(R.id.follow_ll)?.setOnClickListener {
                    mItemClickListener?.onFollowClick()
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

                // Only isFollow == 1 gets the followed style; any other value gets the
                // follow-button style. Each branch sets background, text colour and text, so a
                // rebound header never keeps the other state's look.
                if (bean.isFollow == 1) {
                    helper?.getView<LinearLayout>(R.id.follow_ll)?.background = ContextCompat.getDrawable(mContext, R.drawable.bg_gray)
                    helper?.getView<TextView>(R.id.follow_tv)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_white))
                    helper?.getView<TextView>(R.id.follow_tv)?.text = "已关注"
                } else {
                    helper?.getView<LinearLayout>(R.id.follow_ll)?.background = ContextCompat.getDrawable(mContext, R.drawable.follow_btn_bg)
                    helper?.getView<TextView>(R.id.follow_tv)?.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black))
                    helper?.getView<TextView>(R.id.follow_tv)?.text = "+关注"
                }
            }

        }
    }

    /**
     * Stores a single listener for both video and follow taps; a later call replaces the earlier
     * one.
     */
    fun setOnFollowClickListener(clickListener: ItemClickListener) {
        mItemClickListener = clickListener
    }
}
