/*
 * Binds one anchor row in a BaseQuickAdapter list. Each row shows the name, an introduction that
 * falls back to a string resource when it is empty, up to four tag labels, an avatar built from
 * the uid, a follow icon and a live marker. Taps on the follow button are registered as child
 * clicks, so the adapter's child-click listener receives them.
 */
package tv.douyu.recoanchor.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient

import tv.douyu.recoanchor.bean.RecoAnchorListBean

/**
 * 类说明  ： 主播列表
 */
class AnchorItemAdapter(layoutResId: Int, data: MutableList<Any>?) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {
    /**
     * Every item is cast to RecoAnchorListBean, so a non-null item of any other type throws here.
     */
    public override fun convert(helper: BaseViewHolder?, item: Any?) {
        bindAnchor(helper, item as RecoAnchorListBean?)
    }

    protected fun bindAnchor(holder: BaseViewHolder?, bean: RecoAnchorListBean?) {
        // A null bean or a null holder leaves the row as it was, without binding it.
        if (bean == null) {
            return
        }
        val tags = bean.anchor_tags
        if (holder == null) {
            return
        }
        holder.setText(R.id.tv_name, bean.anchor_name)
                .setText(R.id.tv_introduce, if (bean.anchor_desc.isNullOrEmpty()) mContext.getString(R.string.no_anchor_announcement_yet) else bean.anchor_desc)
        // All four tag views are hidden first because list rows are recycled. Without this, a row
        // could keep showing tags left over from the anchor it showed before.
        holder.setVisible(R.id.tv_tag_1, false)
                .setVisible(R.id.tv_tag_2, false)
                .setVisible(R.id.tv_tag_3, false)
                .setVisible(R.id.tv_tag_4, false)
        /**
         * 标签信息显示
         */
        if (!tags.isNullOrEmpty()) {
            // Each slot is filled only when the list is long enough. For example, 2 tags make
            // tv_tag_1 and tv_tag_2 visible, slots 3 and 4 stay hidden, and any tags past the
            // fourth are never shown.
            if (tags.size >= 1) {
                val tagBean = tags[0]
                holder.setText(R.id.tv_tag_1, tagBean.tag_name).setVisible(R.id.tv_tag_1, true)
            }
            if (tags.size >= 2) {
                val tagBean = tags[1]
                holder.setText(R.id.tv_tag_2, tagBean.tag_name).setVisible(R.id.tv_tag_2, true)
            }
            if (tags.size >= 3) {
                val tagBean = tags[2]
                holder.setText(R.id.tv_tag_3, tagBean.tag_name).setVisible(R.id.tv_tag_3, true)
            }
            if (tags.size >= 4) {
                val tagBean = tags[3]
                holder.setText(R.id.tv_tag_4, tagBean.tag_name).setVisible(R.id.tv_tag_4, true)
            }
        }
        val imgView = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.lianmai.R.id.iv_avatar)
        imgView.setImageURI(QieNetClient.getUserAvatar(bean.anchor_uid))

        // Only a follow_state of 1 shows the followed icon; any other value shows the unfollow
        // icon.
        holder.setImageResource(R.id.btn_follow, if (bean.follow_state == 1) R.drawable.btn_followed else R.drawable.btn_unfollow)

        // The live marker appears only when show_status is exactly the string "1".
        holder.setVisible(R.id.living_tag, bean.show_status == "1")
        holder.addOnClickListener(R.id.btn_follow)
    }
}
