/*
 * Binds the anchor rows of a match list. Each item is cast to AnchorInfoBean, and its avatar,
 * nickname and details fill the row. The live container, the dialect label and the living
 * animation are then set from the item's fangYan and from the adapter-wide isLiving flag. That
 * flag is read only during binding, so a change to it shows only after the rows are rebound.
 */
package tv.douyu.competition.adapter

import android.graphics.drawable.AnimationDrawable

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R

import tv.douyu.competition.bean.AnchorInfoBean

class MatchAnchorListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_match_anchor_list) {

    /**
     * Shared by every row: when true, each row shows its live container and runs the animation,
     * whatever the item holds.
     */
    var isLiving : Boolean = false // 房主是否直播

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Every item must be an AnchorInfoBean, because any other type makes this cast throw.
        bindAnchor(helper, item as AnchorInfoBean)
    }

    protected fun bindAnchor(helper : BaseViewHolder?, anchorInfoBean : AnchorInfoBean?) {
        if (helper != null) {
            val img  : SimpleDraweeView = helper.getView(R.id.anchor_avatar)
            img.setImageURI(anchorInfoBean?.avatar)

            helper.setText(R.id.anchor_name, anchorInfoBean?.nickName)
            updateLiveState(helper, anchorInfoBean)
            helper.setText(R.id.anchor_detail, anchorInfoBean?.showDetails)
        }
    }

    private fun updateLiveState(helper : BaseViewHolder, anchorInfoBean: AnchorInfoBean?) {
        val anim = mContext.resources.getDrawable(R.drawable.anchor_islive_anim) as AnimationDrawable

        // ll_live shows when isLiving is true, or else only when fangYan has non-blank text; with
        // isLiving false and a fangYan of only spaces, it is hidden.
        if (!isLiving) {
            if (anchorInfoBean != null) {
                val fangYan = anchorInfoBean?.fangYan
                if (fangYan != null && !fangYan.isBlank()) {
                    helper.setVisible(R.id.ll_live, true)
                } else {
                    helper.setVisible(R.id.ll_live, false)
                }
            } else {
                helper.setVisible(R.id.ll_live, false)
            }
        } else {
            helper.setVisible(R.id.ll_live, true)
        }

        val fangYan = anchorInfoBean?.fangYan
        // The language label shows fangYan only when it is non-blank, whatever the value of
        // isLiving.
        if (anchorInfoBean != null && fangYan != null && !fangYan.isBlank()) {
            helper.setText(R.id.tv_language, anchorInfoBean?.fangYan)
            helper.setVisible(R.id.tv_language, true)
        } else {
            helper.setVisible(R.id.tv_language, false)
        }

        helper.setImageDrawable(R.id.lv_is_living, anim)
        if (isLiving) {
            if (!anim.isRunning) {
                anim.start()
            }
            helper.setVisible(R.id.lv_is_living, true)
        } else {
            if (anim.isRunning) {
                anim.stop()
            }
            helper.setVisible(R.id.lv_is_living, false)
        }

    }

}
