/*
 * Binds the recommendation page's special-section rows in two layouts, big and small, picked by
 * item type. convert sends each row to the big or small binder. Both binders tint the count and
 * title text with the section's color, then set the title and image. Each then branches on
 * special.type: type "1" shows a live count taken from anchorData, and any other type goes to
 * showSpecial for its text. Only big rows of type "1" fill a nested horizontal list of up to four
 * anchors, with a fresh HeaderAdapter on every bind.
 */
package com.tencent.tv.qie.home.reco.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.home.reco.bean.Special
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem
import com.tencent.tv.qie.home.reco.util.HomeChildDecoration
import com.tencent.tv.qie.util.Util
import tv.douyu.model.bean.AnchorDataBean

/**
 * Description  推荐页特殊栏目
 */
class RecoSpecialAdapter : BaseMultiItemQuickAdapter<RecoSpecialItem, BaseViewHolder>(null) {

    init {
        // Item type 1 gets the big layout and 2 the small one. convert switches on the same two
        // values, so a row of any other type is left unbound.
        addItemType(1, R.layout.layout_main_home_reco_special_item_big)
        addItemType(2, R.layout.layout_main_home_reco_special_item_small)
    }

    /**
     * 根据栏目的字体颜色设置相应主播文字的颜色
     */
    private fun changeSpecialTextColor(special: Special, holder: BaseViewHolder) {
        // Color.parseColor throws IllegalArgumentException on a malformed or unknown color string.
        // The catch only logs it, so the text colors stay as they were.
        try {
            holder.setTextColor(R.id.mMatchNumber, Color.parseColor(special.titleColor))
            holder.setTextColor(R.id.mCompetitionName, Color.parseColor(special.titleColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showBigSpecial(special: Special, holder: BaseViewHolder) {
        changeSpecialTextColor(special, holder)
        holder.setText(R.id.mCompetitionName, special.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(special.imgUrl)

        val mHeadList = holder.getView<RecyclerView>(R.id.mHeadList)
        if ("1" == special.type) {
            // A null anchorData counts as 0. For example, 6 anchors give the text "6场直播".
            val count = special.anchorData?.size?:0
            holder.setText(R.id.mMatchNumber, count.toString() + "场直播")
            mHeadList.visibility = View.VISIBLE
            // A new layout manager and adapter are made on each bind, replacing whatever a
            // recycled holder's list held before.
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL

            val mHeadList = holder.getView<RecyclerView>(R.id.mHeadList)
            val adapter = HeaderAdapter()
            mHeadList.layoutManager = layoutManager
            mHeadList.adapter = adapter
            // Spacing is added only when the list has no decoration yet, so rebinding a
            // recycled holder does not stack it.
            if (mHeadList.itemDecorationCount == 0) {
                mHeadList.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 0f).toInt(), Util.dip2px(mContext, 3f).toInt()))
            }
            adapter.bindToRecyclerView(mHeadList)
            //处理数据多余4项只显示前4项
            val data: List<AnchorDataBean>? = if (count > 4) {
                special.anchorData.subList(0, 4)
            } else {
                special.anchorData
            }
            adapter.setNewData(data)
        } else {
            // The list is hidden on non-live rows so a recycled holder does not keep showing the
            // anchors of an earlier row.
            holder.getView<RecyclerView>(R.id.mHeadList).visibility = View.GONE
            mHeadList.visibility = View.GONE
            showSpecial(special, holder)
        }
    }

    private fun showSmallSpecial(special: Special, holder: BaseViewHolder) {
        changeSpecialTextColor(special, holder)
        holder.setText(R.id.mCompetitionName, special.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(special.imgUrl)
        // The small layout has no anchor list, so live rows only get the count text.
        if ("1" == special.type) {
            val count = special.anchorData?.size?:0
            holder.setText(R.id.mMatchNumber, count.toString() + "场直播")
        } else {
            showSpecial(special, holder)
        }
    }

    private fun showSpecial(special: Special, holder: BaseViewHolder) {
        // Type "2" shows the nickname. Any other type that reaches here shows subTitle.
        holder.setText(R.id.mMatchNumber, if ("2" == special.type) special.nickname else special.subTitle)
    }

    public override fun convert(holder: BaseViewHolder, item: RecoSpecialItem) {
        when (item.itemType) {
            1 -> {
                val special = item.special
                showBigSpecial(special, holder)
            }
            2 -> {
                val special = item.special
                showSmallSpecial(special, holder)
            }
        }
    }
}
