/*
 * Binds each search video result into one list row for BaseQuickAdapter, filling a formatted view
 * count from NumberUtils, the duration, the title and a cover image loaded from the item's src
 * URL.
 */
package tv.douyu.control.adapter

import android.net.Uri
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import tv.douyu.model.bean.SearchVideoListBean
import com.tencent.tv.qie.util.NumberUtils

class SearchVideoAdapter(layoutResId: Int, data: List<SearchVideoListBean>) :
    BaseQuickAdapter<SearchVideoListBean, BaseViewHolder>(
        layoutResId,
        data
    ) {

    /*
     * 处理item间距
     * */
    val hasSpacingTag = 8947848

    override fun convert(helper: BaseViewHolder?, item: SearchVideoListBean?) {
        // Stores hasSpacingTag on the holder under the row view's own id, so every bound row
        // carries the same fixed value.
        helper?.setTag(helper.convertView.id, hasSpacingTag)
        //浏览次数
        helper?.getView<TextView>(R.id.tv_clicked)?.setText(NumberUtils.formatLargeNum(item?.click_num))
        //视频时长
        helper?.getView<TextView>(com.od.R.id.tv_time)?.setText(item?.videoTime)
        //视频标题
        helper?.getView<TextView>(com.od.R.id.tv_desc)?.setText(item?.title)
        //封面
        helper?.getView<SimpleDraweeView>(com.torvevia.task.R.id.preview_iv)?.setImageURI(Uri.parse(item?.src))
    }
}
