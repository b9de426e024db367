/*
 * Binds DynamicAnchorBean items into layout_follow_reco_anchor rows. Each row gets an avatar
 * looked up by uid and the nickname, set on the view with the numeric id. The name and
 * follow-button views are hidden, and a click anywhere on the row goes to AnchorClickListener for
 * that item.
 */
package tv.douyu.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient

import tv.douyu.user.model.DynamicAnchorBean

class DynamicAnchorAdapter : BaseQuickAdapter<DynamicAnchorBean, BaseViewHolder>(R.layout.layout_follow_reco_anchor) {
    override fun convert(helper: BaseViewHolder?, item: DynamicAnchorBean?) {
        // The non-null assertions throw if the adapter passes a null holder or item.
        bindAnchor(helper!!, item!!)
    }

    protected fun bindAnchor(helper: BaseViewHolder, item: DynamicAnchorBean) {
        helper.getView<SimpleDraweeView>(R.id.mIcon1).setImageURI(QieNetClient.getUserAvatar(item.uid))
        helper.setText(2131756293, item.nickname)
        // In setGone, false means GONE, so these rows never show the name or follow button.
        helper.setGone(R.id.mName, false)
        helper.setGone(R.id.mAddFollow, false)
        helper.itemView?.setOnClickListener(AnchorClickListener(item))
    }
}
