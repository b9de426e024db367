/*
 * Binds the playback video rows of a match. Each item is cast to VideoRecommendBean, which fills
 * the cover image, the click count formatted by NumberUtils, the duration text and the title.
 */
package tv.douyu.competition.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.NumberUtils

import tv.douyu.model.bean.VideoRecommendBean

class MatchVideoPlayBackAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_match_playback) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        bindVideo(helper, item as VideoRecommendBean)
    }

    protected fun bindVideo(helper: BaseViewHolder?, videoRecommendBean: VideoRecommendBean?) {
        if (helper != null) {
            val img: SimpleDraweeView = helper.getView(R.id.video_img)
            img.setImageURI(videoRecommendBean?.videoIcon)

            helper.setText(R.id.tv_people_num, NumberUtils.numberFormatW(videoRecommendBean?.clickNum))
            // A missing bean or time falls back to "00:00", and a missing title to an empty
            // string, so a recycled view's old text is always replaced.
            helper.setText(R.id.tv_time, videoRecommendBean?.videoFormatTime ?: "00:00")
            helper.setText(R.id.video_name, videoRecommendBean?.title ?: "")
        }
    }

}
