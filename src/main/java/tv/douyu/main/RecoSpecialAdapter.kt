/*
 * Binds recommended specials to a big row (type 1) or a small row (type 2), with convertItem
 * dispatching on each RecoSpecialItem's item type. Both rows apply title colour, title and image.
 * Specials of type "1" show an anchor count, and the big row also fills a horizontal list with up
 * to four anchors. Other specials show a subtitle chosen by bindSubtitle.
 */
package tv.douyu.main

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.tv.qie.R
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem
import com.tencent.tv.qie.util.Util

class RecoSpecialAdapter :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null){

    /**
     * Layout keys 1 and 2 match the item types that convertItem switches on.
     */
    init {
        addItemType(1, R.layout.layout_main_home_reco_special_item_big)
        addItemType(2, R.layout.layout_main_home_reco_special_item_small)
    }

    override fun convert(holder: BaseViewHolder?, o: MultiItemEntity?) {
        // A non-null holder is required, and every entity must be a RecoSpecialItem or the cast
        // throws.
        convertItem(holder!!, o as RecoSpecialItem)
    }

    protected fun convertItem(helper: BaseViewHolder, item: RecoSpecialItem) {
        // Item types other than 1 and 2 match no branch, so the row is left unbound.
        when (item.itemType) {
            1 -> {
                val special = item.special
                bindBigSpecial(special, helper)
            }
            2 -> {
                val special = item.special
                bindSmallSpecial(special, helper)
            }
        }
    }

    private fun bindBigSpecial(special:Special,holder: BaseViewHolder) {
        applyTitleColor(special,holder)
        holder.setText(R.id.mCompetitionName,special.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(special.img_url)
        val headList = holder.getView<RecyclerView>(R.id.mHeadList)
        // Type "1" means an anchor list, and the count text comes from anchor_data: 3 anchors give
        // "3场直播", and null gives "0场直播".
        if(special.type == "1"){
            //显示房间数
            holder.setText(R.id.mMatchNumber,(if (special.anchor_data == null) 0 else special.anchor_data.size).toString() + "场直播")
            headList.visibility = View.VISIBLE
            // A fresh layout manager and HeaderAdapter are attached on each bind, replacing those
            // left by any special previously bound to this holder.
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            val mRecommendLiveList = holder.getView<RecyclerView>(R.id.mHeadList)
            val mRecommendLiveAdapter = HeaderAdapter()
            mRecommendLiveList.layoutManager = manager
            mRecommendLiveList.adapter = mRecommendLiveAdapter
            // The decoration is added only when the list has none yet, so rebinding a recycled
            // holder does not stack spacing.
            if(mRecommendLiveList.itemDecorationCount == 0) {
                mRecommendLiveList.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext,0f).toInt(), Util.dip2px(mContext,3f).toInt()))
            }
            mRecommendLiveAdapter.bindToRecyclerView(mRecommendLiveList)
            //最多显示4个直播间
            val anchorData = special.anchor_data
            // With six anchors only the first four are bound through subList, with three all three
            // are bound, and null anchor_data binds null.
            mRecommendLiveAdapter.setNewData(if (anchorData == null) null else if (anchorData.size > 4) anchorData.subList(0,4) else anchorData)

        }else{
            //显示副标题
            holder.getView<RecyclerView>(R.id.mHeadList).visibility = View.GONE
            // This repeats the hide above, since headList and that lookup are the same mHeadList
            // view.
            headList.visibility = View.GONE
            bindSubtitle(special,holder)
        }
    }

    private fun bindSmallSpecial(special:Special,holder: BaseViewHolder) {
        applyTitleColor(special,holder)
        holder.setText(R.id.mCompetitionName,special.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(special.img_url)
        if(special.type == "1"){
            // This uses the same count text as the big row, but the small row has no anchor list
            // to fill.
            holder.setText(R.id.mMatchNumber,(if (special.anchor_data == null) 0 else special.anchor_data.size).toString() + "场直播")
        }else{
            bindSubtitle(special,holder)
        }
    }

    private fun bindSubtitle(special:Special,holder: BaseViewHolder) {
        var text:String? = null
        // Type "2" shows nickname and any other type shows sub_title; either may be null and is
        // passed to setText unchanged.
        when(special.type){
            "2"->{text = special?.nickname ?: null}
            else->{text = special?.sub_title ?: null}
        }
        holder.setText(R.id.mMatchNumber,text)
    }

    private fun applyTitleColor(special: Special, holder: BaseViewHolder){
        try{
            // If title_color cannot be parsed, parseColor throws, the stack trace is printed and
            // both views keep their previous colours.
            holder.setTextColor(R.id.mMatchNumber, Color.parseColor(special.title_color))
            holder.setTextColor(R.id.mCompetitionName,Color.parseColor(special.title_color))
        }catch (e:Exception){
            e.printStackTrace()
        }
    }
}
