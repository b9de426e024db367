/*
 * Renders a mixed feed through BaseMultiItemQuickAdapter. Each BaseMultiItem's itemType picks a
 * layout registered in init, and convertItem fills that layout. Type 0 carries a list of
 * DynamicAnchorBean shown as a horizontal nested list, type 1 carries a String header title, and
 * type 2 carries a DynamicVideoBean drawn as a video card. Every branch casts item.data() to the
 * payload its type expects, so an item whose payload does not match its type throws
 * ClassCastException at bind time. convert only forwards to convertItem.
 */
package tv.douyu.control.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils

import tv.douyu.control.adapter.home.reco.BaseMultiItem
import tv.douyu.user.adapter.DynamicAnchorAdapter
import tv.douyu.user.model.DynamicAnchorBean
import tv.douyu.user.model.DynamicVideoBean

class DynamicAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(null) {
    override fun convert(holder: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        convertItem(holder, item)
    }

    init {
        // 0: recommended anchors, 1: group header, 2: video
        addItemType(0, R.layout.layout_follow_reco_rv)
        addItemType(1, R.layout.item_live_group_header)
        addItemType(2, R.layout.item_dynamic_video)
    }

    /**
     * A null item, or any itemType other than 0, 1 or 2, matches no branch and leaves the view
     * unfilled.
     */
    protected fun convertItem(holder: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            0 -> {
                // Each bind builds a new horizontal manager and a new DynamicAnchorAdapter for the
                // row's nested list, replacing whatever a recycled view held.
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                val recyclerView = holder?.getView<RecyclerView>(R.id.mList)
                recyclerView?.layoutManager = manager
                val adapter = DynamicAnchorAdapter()
                adapter.bindToRecyclerView(recyclerView)
                adapter.setNewData(item.data() as List<DynamicAnchorBean>)
            }
            1 -> {
                val txtView = holder?.getView<TextView>(com.torvevia.task.R.id.tv_title)
                // The title view must sit in a LinearLayout because its params are cast to
                // LinearLayout.LayoutParams. The 12dp top margin is converted to pixels on each
                // bind.
                var layoutParams: ViewGroup.LayoutParams? = txtView?.layoutParams
                (layoutParams as LinearLayout.LayoutParams).topMargin = DisPlayUtil.dip2px(mContext, 12f)
                txtView?.layoutParams = layoutParams
                holder?.setText(com.torvevia.task.R.id.tv_title, item.data() as String)
            }
            2 -> {
                var data = item.data() as DynamicVideoBean
                holder?.setText(R.id.tv_video_name, data.title)
                holder?.setText(R.id.tv_duration, data.videoFormatTime)
                holder?.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)?.setImageURI(QieNetClient.getUserAvatar(data.userId))
                holder?.getView<SimpleDraweeView>(R.id.iv_preview)?.setImageURI(data.videoIcon)
                holder?.setText(R.id.tv_anchor, data.nickName)
                // A review count of exactly "0" shows a text label in place of a number. Any other
                // value is passed through NumberUtils.formatLargeNum, and the click count always
                // is.
                if ("0" == data.reviewNum) {
                    holder?.setText(R.id.tv_comment_num, "评论")
                } else {
                    holder?.setText(R.id.tv_comment_num, NumberUtils.formatLargeNum(data.reviewNum))
                }
                holder?.setText(R.id.tv_watch_num, NumberUtils.formatLargeNum(data.clickNum))
                // The whole card and the anchor area each get their own click handler, both built
                // on every bind from this row's data.
                holder?.itemView?.setOnClickListener(VideoClickListener(holder, data))
                holder?.getView<LinearLayout>(R.id.ll_anchor)?.setOnClickListener(AnchorClickListener(data))
            }
        }
    }
}
