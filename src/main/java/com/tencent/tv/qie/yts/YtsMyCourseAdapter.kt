/*
 * Fills one course row from a YtsMyCourseBean: title, formatted creation time, formatted play
 * count, then either an episode count or a duration, and finally the cover image. Numeric fields
 * arrive as strings and are parsed with fallbacks, so missing or malformed values still produce
 * text.
 */
package com.tencent.tv.qie.yts

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.NumberUtils

/**
 * 照透社我的课程adapter
 */

class YtsMyCourseAdapter(layoutId: Int, dataList: List<YtsMyCourseBean>) : BaseQuickAdapter<YtsMyCourseBean, BaseViewHolder>(layoutId, dataList) {

    override fun convert(helper: BaseViewHolder?, item: YtsMyCourseBean?) {
        if (item != null && helper != null) {
            val currentTime = System.currentTimeMillis() / 1000 //当前时间，单位：秒
            // A null or non-numeric create_time falls back to the current time in seconds, so the
            // row shows now instead of failing.
            val createTime = item.create_time?.toLongOrNull() ?: currentTime //视频创建时间（时间戳）
            val createTimeFormat = DateUtils.getTimeStr(createTime, "yyyy-MM-dd HH:mm:ss")// 创建时间
            val clickNum = NumberUtils.formatLargeNum(item.click_num)//播放次数
            helper.setText(R.id.tv_yts_title, item.title)
                    .setText(R.id.tv_yts_time, createTimeFormat)
                    .setText(R.id.tv_yts_play_times, clickNum)
            //视频集数
            val videoCount = item.video_count?.toIntOrNull() ?: 1
            // Example: video_count "3" shows the formatted count using the raw string; null, "abc"
            // or "1" falls to 1 and shows the duration instead.
            if (videoCount > 1) {
                val format = mContext.getString(R.string.yts_video_count)
                val videoCountStr = String.format(format, item.video_count)//格式化视频集数
                helper.setText(R.id.tv_yts_video_count, videoCountStr)
            } else {
                //视频时长
                val videoDuration = item.video_time?.toLongOrNull() ?: 0L //（单位：秒）
                // The duration is in seconds and is multiplied to milliseconds, so "90" is passed
                // as 90000; a missing value gives 0.
                val videoDurationFormat = DateUtils.generateTime(videoDuration * 1000)//格式化时间
                helper.setText(R.id.tv_yts_video_count, videoDurationFormat)
            }
            //加载封面图
            helper.getView<View>(R.id.sdv_yts_my_course_cover).apply {
                (this as SimpleDraweeView).setImageURI(item.video_icon)
            }
        }
    }
}
