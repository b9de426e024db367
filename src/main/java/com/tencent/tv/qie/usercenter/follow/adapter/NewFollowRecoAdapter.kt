/*
 * Extends MainRecoAdapter for the follow page with two more row kinds: a horizontal strip of
 * recommended anchors and a row for a followed anchor who is not live. Both row kinds get layouts
 * registered in init. The base convert runs first for every row, then this class matches the row's
 * type string and binds only those two kinds. Other rows are left to the base class.
 */
package com.tencent.tv.qie.usercenter.follow.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.reco.adapter.MainRecoAdapter
import com.tencent.tv.qie.mainpage.MainBaseItem
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.usercenter.follow.bean.AnchorRecoBean
import com.tencent.tv.qie.usercenter.follow.bean.FollowAnchorCloseBean
import com.tencent.tv.qie.util.DateUtils

class NewFollowRecoAdapter : MainRecoAdapter() {
    init {
        // item types of the recommended-anchor row and of followed anchors not live
        addItemType(-660492366, R.layout.layout_follow_reco_rv)
        addItemType(-1360667204, R.layout.item_anchor_unlive)
    }

    override fun convert(helper: BaseViewHolder?, item: MainBaseItem?) {
        // Called before the type check, so base binding also runs for the two row kinds handled
        // here.
        super.convert(helper, item)
        when (item?.type) {
            "anchor_recommend" -> {
                // A fresh horizontal manager and FollowAnchorAdapter are created on every bind of
                // the strip. The strip's data is cast from item.data to a list of AnchorRecoBean.
                val layoutManager =
                    LinearLayoutManager(mContext)
                layoutManager.orientation = RecyclerView.HORIZONTAL
                val list = helper?.getView<RecyclerView>(R.id.mList)
                if (list != null) {
                    list.layoutManager = layoutManager
                }
                val adapter = FollowAnchorAdapter()
                adapter.bindToRecyclerView(list)
                adapter.setNewData(item.data as MutableList<AnchorRecoBean>)
            }
            "follow_anchor_close" -> {
                val bean = item.data as FollowAnchorCloseBean
                helper?.setText(R.id.tv_nick_name, bean.nickname)
                // The non-null assertion lets the following lines use helper without safe calls.
                val ivAvatar = helper?.getView<ImageView>(R.id.iv_avatar)!!
                // Decodes the avatar as a bitmap and crops it to a circle. The placeholder
                // drawable shows until the load finishes.
                Glide.with(ivAvatar)
                    .asBitmap()
                    .circleCrop()
                    .placeholder(R.drawable.avatar_place_holder_new)
                    .load(QieNetClient.getUserAvatar(bean.uid))
                    .into(ivAvatar)

                // Shows the last live time, formatted from showTime by DateUtils, after the "上次开播"
                // label.
                helper.setText(R.id.tv_live_time, "上次开播 ${DateUtils.getTimeStr(bean.showTime)}")
                helper.itemView.setOnClickListener {
                    // Starts playback of the anchor's room, passing "关注页面" as the source.
                    SwitchUtil.play(bean.roomId, "关注页面")
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }

            }
        }
    }
}
