/*
 * Sets up a multi-type grid adapter that maps item types 0 to 3 to layouts. Every bind goes from
 * convert to convertItem, which branches on the item's itemType. Once the adapter is attached, a
 * span lookup makes type-2 cells half as wide as every other row.
 */
package tv.douyu.user.model

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.tv.qie.R
import tv.douyu.control.adapter.home.reco.BaseMultiItem

class FollowDateAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(
        null) {

    /**
     * The base adapter matches each id against an item's itemType to choose the layout it
     * inflates.
     */
    init {
        addItemType(0, R.layout.layout_main_home_reco_match_parent)
        addItemType(2, R.layout.layout_mian_home_reco_hot)
        addItemType(1, R.layout.item_live_group_header)
        addItemType(3,R.layout.layout_main_home_reco_see_more)
    }

    override fun convert(holder: BaseViewHolder, o: BaseMultiItem<Any>?) {
        convertItem(holder, o)
    }

    protected fun convertItem(holder: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            0 -> {//赛事
            }

            2 -> {//普通直播间
            }
        }

    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The RecyclerView must already use a GridLayoutManager, or this cast throws
        // ClassCastException.
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                when (type) {
                    // Type 2 takes 5 spans and every other type takes 10, so two type-2 cells
                    // share the width of one other row.
                    2 -> return 5
                    else -> return 10
                }
            }
        }
    }
}
