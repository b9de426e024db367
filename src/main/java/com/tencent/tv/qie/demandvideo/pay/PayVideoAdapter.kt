/*
 * Binds each PayVideo to one view_master_video_item row, filling the cover image, click and
 * barrage counts, title, formatted duration and the uploader nickname prefixed with "up主:".
 */
package com.tencent.tv.qie.demandvideo.pay

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.demandvideo.R
import com.tencent.tv.qie.demandvideo.player.PayVideo
import com.tencent.tv.qie.util.DateUtils
import java.util.Locale

class PayVideoAdapter : BaseQuickAdapter<PayVideo, BaseViewHolder>(R.layout.view_master_video_item) {

    override fun convert(holder: BaseViewHolder?, video: PayVideo?) {
        holder?.getView<SimpleDraweeView>(R.id.preview_iv)?.setImageURI(video?.cover_img)
        holder?.setText(R.id.click_num, video?.click_num)
        holder?.setText(R.id.video_name, video?.title)
        // video_time is multiplied by 1000 before DateUtils.generateTime, so 90 becomes 90000L; a
        // null video or video_time reaches the !! and throws.
        holder?.setText(R.id.video_time, DateUtils.generateTime(video?.video_time?.toLong()!! * 1000L))
        holder?.setText(R.id.barrage_num, video?.barrage_num)
        holder?.setText(R.id.nickname, String.format(Locale.ENGLISH, "up主:%s", video?.nickname))
    }

}
