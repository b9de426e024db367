/*
 * Binds MatchVideo titles into rows and highlights the video equal to currentVideo's value in
 * black bold text, with the others in gray regular text. While no video is selected yet, the row
 * at position 0 is highlighted instead. The adapter only reads currentVideo, so a change of
 * selection shows only after rows are bound again.
 */
package com.tencent.tv.qie.match.detail.status

import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.lifecycle.MediatorLiveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.detail.MatchVideo

class VideoHeaderFirstTitleAdapter(private val currentVideo:MediatorLiveData<MatchVideo>, @LayoutRes layoutResId: Int,) : BaseQuickAdapter<MatchVideo?, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: MatchVideo?) {
        helper ?: return
        item ?: return

        val titleTv = helper.getView<TextView>(R.id.video_name)
        // Both branches set the colour and the bold flag, because recycled holders keep whatever
        // the last item gave them. With no current video, only adapter position 0 turns bold.
        if (item == currentVideo.value || (helper.adapterPosition == 0 && currentVideo.value == null)) {
            titleTv.setTextColor(titleTv.context.resources.getColor(R.color.color_black))
            titleTv.paint.isFakeBoldText = true
        } else {
            titleTv.setTextColor(titleTv.context.resources.getColor(R.color.color_text_gray_01))
            titleTv.paint.isFakeBoldText = false
        }
        titleTv.text = item.title

    }

}
