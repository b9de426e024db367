/*
 * Binds each recommended-anchor row: name, the announcement or a fallback string, up to four tag
 * labels, an avatar built from the anchor uid, the follow-button image and a live badge. The
 * follow button is registered as a child click, so the hosting screen handles follow taps through
 * the adapter's child-click listener.
 */
package com.tencent.tv.qie.home.reco.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.home.reco.bean.RecoAnchorListBean
import com.tencent.tv.qie.net.QieNetClient

/**
 * 主播推荐列表: avatar, name, announcement, up to four tags, live badge and a follow button (child
 * click on btn_follow).
 */
class AnchorItemAdapter(layoutResId: Int, data: List<RecoAnchorListBean>?) :
    BaseQuickAdapter<RecoAnchorListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, bean: RecoAnchorListBean?) {
        // A null item returns early, so the row keeps whatever a recycled view already showed.
        bean ?: return
        holder.setText(R.id.tv_name, bean.anchorName)
            .setText(R.id.tv_introduce,
                if (bean.anchorDesc.isNullOrEmpty()) mContext.getString(R.string.no_anchor_announcement_yet) else bean.anchorDesc)
        // Recycled rows keep the previous anchor's tags, so all four are hidden first.
        val tagViews = intArrayOf(R.id.tv_tag_1, R.id.tv_tag_2, R.id.tv_tag_3, R.id.tv_tag_4)
        val tags = bean.anchorTags
        tagViews.forEachIndexed { index, id ->
            val tag = tags?.getOrNull(index)
            holder.setVisible(id, tag != null)
            if (tag != null) holder.setText(id, tag.tag_name)
        }
        holder.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(QieNetClient.getUserAvatar(bean.anchorUid))
        // Only followState 1 counts as followed; any other value, including 0, shows the unfollow
        // image.
        holder.setImageResource(R.id.btn_follow, if (bean.followState == 1) R.drawable.btn_followed else R.drawable.btn_unfollow)
        holder.setVisible(R.id.living_tag, bean.showStatus == "1")
        holder.addOnClickListener(R.id.btn_follow)
    }
}
