/*
 * Click listeners for a row of the dynamic list: each opens its page from the row's
 * DynamicVideoBean, then reports the click to Sensors auto-tracking.
 */
package tv.douyu.control.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import tv.douyu.user.model.DynamicVideoBean
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import tv.douyu.view.activity.NewContributeActivity

/**
 * 动态列表里点视频：打开点播页。位置在点击时读取，跟随之后的增删。
 */
class VideoClickListener(private val holder: BaseViewHolder, private val data: DynamicVideoBean) : View.OnClickListener {
    override fun onClick(v: View) {
        // adapterPosition is -1 (NO_POSITION) if the row was removed and layout has not caught up
        // yet.
        DemandPlayerActivity.jump("动态", holder.adapterPosition, data.videoId)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}

/**
 * 动态列表里点作者：打开他的投稿页
 */
class AnchorClickListener(private val data: DynamicVideoBean) : View.OnClickListener {
    override fun onClick(v: View) {
        NewContributeActivity.jump(data.userId, false)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
