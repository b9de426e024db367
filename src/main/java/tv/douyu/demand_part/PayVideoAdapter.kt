/*
 * Binds PayVideo items into the view_master_video_item layout. Each row shows the cover image,
 * click count, title, duration, barrage count and nickname.
 */
package tv.douyu.demand_part

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.demandvideo.player.PayVideo
import java.util.Locale

class PayVideoAdapter : BaseQuickAdapter<Any,BaseViewHolder>(R.layout.view_master_video_item) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        // Items are cast to PayVideo?, so any other item type throws ClassCastException.
        bindVideo(helper,item as PayVideo?)
    }

    protected fun bindVideo(helper: BaseViewHolder?, video: PayVideo?) {
        val simpleDraweeView: SimpleDraweeView? = helper?.getView<SimpleDraweeView>(com.torvevia.task.R.id.preview_iv)
        simpleDraweeView?.setImageURI(video?.cover_img)
        helper?.setText(R.id.click_num,video?.click_num)
        helper?.setText(R.id.video_name,video?.title)
        // video_time is multiplied by 1000 before formatting, so 90 becomes 90000. The !! throws
        // when video or its video_time is null.
        helper?.setText(R.id.video_time, DateUtils.generateTime(video?.video_time?.toLong()!! * 1000))
        helper?.setText(R.id.barrage_num,video?.barrage_num)
        // A null nickname is printed as the text null.
        helper?.setText(R.id.nickname, String.format(Locale.ENGLISH, "up主:%s", video?.nickname))
    }

}
