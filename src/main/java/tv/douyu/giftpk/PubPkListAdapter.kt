/*
 * Shows a list of PK candidate anchors mixed with separator rows, each with a connect button.
 * Items with type DATA use the anchor layout and items with type LINE use the line layout. convert
 * sends every item to convertAnchorItem, which fills only DATA items that carry data, treating
 * that data as a PKAnchorBean. If the anchor's pk_live is "0", its button is enabled and reports
 * the anchor's uid and room_name through onConnectListener; any other value disables the button.
 */
package tv.douyu.giftpk

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieNetClient

import tv.douyu.base.adapter.BaseAdapterMultiItemEntity
import tv.douyu.giftpk.bean.PKAnchorBean

class PubPkListAdapter: BaseMultiItemQuickAdapter<BaseAdapterMultiItemEntity, BaseViewHolder>(null) {

    /**
     * Gets the uid and room_name of the tapped anchor as strings; while it is null, tapping the
     * button does nothing.
     */
    var onConnectListener: ((target_uid: String, score: String) -> Unit)? = null

    companion object {
        const val DATA = 0
        const val LINE = 1
    }

    init {
        // An item type must be registered here before items of that type are shown, or the adapter
        // has no layout for them.
        addItemType(DATA, R.layout.pub_pk_anchor_list)
        addItemType(LINE, R.layout.pub_pk_line)
    }

    override fun convert(helper: BaseViewHolder?, item: BaseAdapterMultiItemEntity?) {
        convertAnchorItem(helper, item)
    }

    // Only anchor items are bound; line items need no binding
    protected fun convertAnchorItem(holder: BaseViewHolder?, entity: BaseAdapterMultiItemEntity?) {
        // Skips null holders, LINE items and DATA items with null data.
        if (holder != null && entity?.itemType == DATA && entity.data != null) {
            val data = entity.data as PKAnchorBean
            holder.getView<SimpleDraweeView>(R.id.iv_avatar).setImageURI(QieNetClient.getUserAvatar(data.uid))
            holder.setText(R.id.tv_anchor_name, data.nickname)
            holder.setText(R.id.tv_anchor_id, data.room_name.toString())
            val button = holder.getView<Button>(R.id.btn_pk)
            val s = data.pk_live
            if (s == "0") {
                // Rows are recycled, so the button is enabled again here after an earlier busy
                // anchor may have disabled it.
                button.isEnabled = true
                button.text = "连麦"
                button.setOnClickListener { onConnectListener?.invoke(data.uid.toString(), data.room_name.toString()) }
            } else {
                button.text = "连麦中"
                button.isEnabled = false
            }
            val living_tag = holder.getView<ImageView>(R.id.living_tag)
            // When is_kol is not "1", the tag and ring are cleared so a recycled row does not keep
            // another anchor's star.
            if (data.is_kol=="1") {
                living_tag.visibility = View.VISIBLE
                living_tag.setImageResource(R.drawable.pub_pk_star)
                holder.getView<FrameLayout>(R.id.fl_avatar).background = mContext.resources.getDrawable(R.drawable.bg_ring_ffd800_border_1_5)

            } else {
                living_tag.visibility = View.GONE
                holder.getView<FrameLayout>(R.id.fl_avatar).background = null

            }
        }
    }
}
