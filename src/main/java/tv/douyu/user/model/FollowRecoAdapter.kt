/*
 * Binds a follow page grid with four row types: a horizontal nested list of followed anchors (0),
 * a section title (1), a live-room card (2) and a "more" row (3). Each branch casts the item's
 * data() to the type it expects, so an item whose payload does not match its itemType throws
 * ClassCastException. Anchor rows hand their list to a nested FollowAnchorAdapter through
 * setupAnchorList. Click handling is delegated to FollowMoreClickListener and LiveClickListener.
 * Once attached, the span lookup gives live cards half the width of every other row.
 */
package tv.douyu.user.model

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.control.adapter.home.reco.BaseMultiItem
import com.tencent.tv.qie.home.reco.bean.LiveItem
import tv.douyu.user.adapter.FollowAnchorAdapter

class FollowRecoAdapter : BaseMultiItemQuickAdapter<BaseMultiItem<Any>, BaseViewHolder>(
        null) {

    init {
        addItemType(0, R.layout.layout_follow_reco_rv)
        addItemType(2, R.layout.layout_mian_home_reco_hot)
        addItemType(1, R.layout.item_live_group_header)
        addItemType(3,R.layout.item_follow_see_more)
    }

    override fun convert(holder: BaseViewHolder, o: BaseMultiItem<Any>?) {
        convertItem(holder, o)
    }

    protected fun convertItem(holder: BaseViewHolder?, item: BaseMultiItem<Any>?) {
        when (item?.itemType) {
            0 -> {
                // This is an unchecked cast of the payload to the anchor list. The holder!! throws
                // if the holder is null.
                var anchorList = item.data() as List<FollowAnchorData.FollowAnchorItem>
                setupAnchorList(anchorList,holder!!)
            }

            1 -> {//分割标题
                holder?.setText(R.id.tv_title, item.data() as String)
                var textView = holder?.getView<TextView>(R.id.tv_title)
                // The parent of tv_title must be a LinearLayout, or this cast fails.
                var layoutParams = textView?.layoutParams as LinearLayout.LayoutParams
                // The 12 dp margin is converted to pixels and reapplied on every bind, so a
                // recycled title row always gets the same spacing.
                layoutParams.topMargin = DisPlayUtil.dip2px(mContext, 12f)
                textView!!.layoutParams = layoutParams
                if (holder != null) {
                    var itemView = holder.itemView
                    holder.setTextColor(R.id.tv_title,itemView.resources.getColor(R.color.color_black_333333))
                }
            }

            3 -> {//更多
                var rid = item.data() as FollowRecoItem
                // The listener is replaced on every bind, so a recycled row opens the item it
                // currently shows.
                holder?.getView<RelativeLayout>(R.id.mRlMore)?.setOnClickListener(FollowMoreClickListener(rid))

            }
            2 -> {//普通直播间
                var liveBean = (item.data() as LiveItem).liveBean
                // The online count goes through formatLargeNum before it is displayed.
                holder?.setText(R.id.mTvPeopleNum,NumberUtils.formatLargeNum(liveBean?.online))//人数
                holder?.setText(R.id.mLiveName,liveBean?.name)//直播间名字
                holder?.setText(R.id.mLiveNumber,liveBean?.nick)//主播名
                val simpleDraweeView = holder?.getView<SimpleDraweeView>(R.id.mLivePic)
                simpleDraweeView?.setImageURI(liveBean?.src)
                var view = holder?.itemView
               // The listener receives both the bean and the holder that is bound right now.
               view?.setOnClickListener(LiveClickListener(liveBean,holder))

            }
        }

    }




    /**
     * 关注主播列表
     */
    private fun setupAnchorList(list: List<FollowAnchorData.FollowAnchorItem>, holder: BaseViewHolder) {
        // 主播矩阵
        val leadKolLayoutManager = LinearLayoutManager(mContext)
        leadKolLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val leadKolList = holder.getView<RecyclerView>(R.id.mList)
        leadKolList.layoutManager = leadKolLayoutManager
        // A new FollowAnchorAdapter is created each time an anchor row is bound, so rebinding
        // replaces the nested adapter instead of updating it.
        val adapter = FollowAnchorAdapter()
        // Binding attaches the adapter to the nested list first, and setNewData then supplies the
        // anchors.
        adapter.bindToRecyclerView(leadKolList)

        adapter.setNewData(list)

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // As in the other adapters, the list must use a GridLayoutManager or the cast throws.
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = getItemViewType(position)
                when (type) {
                    // Live cards use 5 spans and every other row uses 10, so two cards fit beside
                    // each other.
                    2 -> return 5
                    else -> return 10
                }
            }
        }
    }


}
