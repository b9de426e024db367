/*
 * Click listeners for the follow-recommendation list. One packs a category item into a Bundle and
 * opens the category activity. The other packs a live item's room id and category type and hands
 * them to the play switch. Each reports the click after navigating.
 */
package tv.douyu.user.model

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.LiveBean
import tv.douyu.view.activity.FollowCateActivity

/**
 * 关注推荐里某分类的“更多”：打开该分类的直播列表
 */
class FollowMoreClickListener(private val item: FollowRecoItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putSerializable("cate_info", item)
        FollowCateActivity.jumpClassifyAct(Intent().putExtra("cate_bundle", bundle))
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/**
 * 关注推荐里点直播间：带房间号和分类类型进直播间
 */
class LiveClickListener(private val liveBean: LiveBean?, private val holder: BaseViewHolder?) : View.OnClickListener {
    override fun onClick(v: View) {
        val bundle = Bundle()
        bundle.putString("roomId", liveBean?.id)
        bundle.putString("cate_type", liveBean?.cateType)
        // With no holder the position passed is -1. A null liveBean puts null strings into the
        // bundle.
        SwitchUtil.play(liveBean?.showStyle, bundle, "关注", holder?.adapterPosition ?: -1)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
