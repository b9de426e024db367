/*
 * Click listeners that each capture their row's data when created. On click, each navigates first
 * and then reports the click to the auto-track helper. The item is fixed at construction, so a row
 * bound to a new item needs a new listener.
 */
package tv.douyu.user.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.user.model.DynamicAnchorBean
import tv.douyu.user.model.FollowAnchorData
import tv.douyu.view.activity.NewContributeActivity

/**
 * 点动态里的主播：打开他的投稿页
 */
class AnchorClickListener(private val item: DynamicAnchorBean) : View.OnClickListener {
    override fun onClick(v: View) {
        NewContributeActivity.jump(item.uid, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/**
 * 点推荐关注的主播：进他的直播间。位置在点击时读取，条目已移出列表时为 -1。
 */
class FollowAnchorClickListener(private val item: FollowAnchorData.FollowAnchorItem, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        SwitchUtil.play(item.show_style, item.room_id, "关注", helper.adapterPosition)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
