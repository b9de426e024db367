/*
 * Binds two kinds of home-list rows on top of MainRecoAdapter: a rank row that shows up to three
 * avatars from HitDynamicBean.last, and a child-category menu row that drives a
 * LiveCategoryIndicator. The parent's convert runs first, and this override then handles the
 * "cate_rank" and "child_cate_menu" item types. Category picks go through dispatchCategorySelect,
 * which stores the position in mSelectCategoryPos before telling the registered listener. Later
 * rebinds of the menu row can then restore the same selection.
 */
package com.tencent.tv.qie.home.live.adapter

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.live.other.LiveCategoryIndicator
import com.tencent.tv.qie.home.reco.adapter.MainRecoAdapter
import com.tencent.tv.qie.mainpage.MainBaseItem
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.starrank.bean.HitDynamicBean
import com.tencent.tv.qie.util.StringUtil
import com.tencent.tv.qie.web.RecoWebActivity

import tv.douyu.view.view.roundedimageview.RoundedImageView
import com.tencent.tv.qie.home.live.bean.GameTypeBean

class NewLiveTabAdapter:MainRecoAdapter(){
    /**
     * Set by setOnCategorySelectListener and null until then; while it is null, selections are
     * still recorded but not reported.
     */
    private var mOnCategorySelectListener:OnCategorySelectListener? = null


    /**
     * Last selected category index, starting at 0. Only dispatchCategorySelect writes it, and it
     * is read when the menu row is rebound.
     */
    private var mSelectCategoryPos = 0


    init {
        // Registers a layout under each of four integer view-type keys, passed as they stand.
        addItemType(1558528796,R.layout.layout_hot_anchor_rank)
        addItemType(-1038268180,R.layout.layout_live_child_category)
        addItemType(-638506013, R.layout.layout_devider_9dp)
        addItemType(1680869205,R.layout.layout_devider_18dp)
    }


    override fun convert(holder: BaseViewHolder?, item: MainBaseItem?) {
        super.convert(holder, item)
        when(item?.type){
            "cate_rank" ->{
                // The cast assumes a "cate_rank" item always carries a HitDynamicBean; any other
                // payload throws ClassCastException.
                val data = item.data as HitDynamicBean
                // The number of entries in last decides which avatar slots load a user avatar and
                // which show the fixed placeholder drawable.
                val size = data.last.size
                holder?.getView<TextView>(R.id.tv_rank_name)?.text = data.name
                // The whole row is clickable, and onRankItemClick decides whether a page opens.
                holder?.itemView?.setOnClickListener {
                    onRankItemClick(data, this@NewLiveTabAdapter, it)
                }
                val rrivAvatar3 = holder?.getView<RoundedImageView>(R.id.iv_avatar3)
                val rrivAvatar2 = holder?.getView<RoundedImageView>(R.id.iv_avatar2)
                val rrivAvatar1 = holder?.getView<RoundedImageView>(R.id.iv_avatar1)
                //按榜单人数加载头像，空缺的位置显示占位图
                when(size){
                    // Example: an empty list hides the crown and loads the placeholder drawable
                    // into all three slots.
                    0->{
                        holder!!.getView<ImageView>(R.id.iv_crown1).visibility = View.GONE
                        Glide.with(rrivAvatar1!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar1)
                        Glide.with(rrivAvatar2!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar2)
                        Glide.with(rrivAvatar3!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar3)
                    }

                    // Example: one entry puts last[0]'s avatar in slot 1, with the rank
                    // placeholder shown while it loads, and fills slots 2 and 3 with that
                    // placeholder. Views are recycled, so each of these branches sets all three
                    // slots and the crown.
                    1->{
                        Glide.with(rrivAvatar1!!).asBitmap().placeholder(R.drawable.icon_anchor_hot_rank_placeholder)
                                .load(QieNetClient.getUserAvatar(data.last[0].uid)).into(rrivAvatar1)
                        Glide.with(rrivAvatar2!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar2)
                        Glide.with(rrivAvatar3!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar3)
                        // The crown is shown for any non-empty list. An empty list hides it.
                        holder!!.getView<ImageView>(R.id.iv_crown1).visibility = View.VISIBLE
                        }
                    2->{
                        // With two entries, the real avatars use avatar_place_holder while
                        // loading, and slot 3 keeps the rank placeholder.
                        Glide.with(rrivAvatar1!!).asBitmap().placeholder(R.drawable.avatar_place_holder)
                                .load(QieNetClient.getUserAvatar(data.last[0].uid)).into(rrivAvatar1)
                        Glide.with(rrivAvatar2!!).asBitmap().placeholder(R.drawable.avatar_place_holder)
                                .load(QieNetClient.getUserAvatar(data.last[1].uid)).into(rrivAvatar2)
                        Glide.with(rrivAvatar3!!).asBitmap().load(R.drawable.icon_anchor_hot_rank_placeholder).into(rrivAvatar3)
                        holder!!.getView<ImageView>(R.id.iv_crown1).visibility = View.VISIBLE
                        }
                    3->{
                        // Each slot takes the avatar at the matching index of last. Load order
                        // does not matter because each request targets its own view.
                        Glide.with(rrivAvatar3!!).asBitmap().placeholder(R.drawable.avatar_place_holder)
                                .load(QieNetClient.getUserAvatar(data.last[2].uid)).into(rrivAvatar3)
                        Glide.with(rrivAvatar2!!).asBitmap().placeholder(R.drawable.avatar_place_holder)
                                .load(QieNetClient.getUserAvatar(data.last[1].uid)).into(rrivAvatar2)
                        Glide.with(rrivAvatar1!!).asBitmap().placeholder(R.drawable.avatar_place_holder)
                                .load(QieNetClient.getUserAvatar(data.last[0].uid)).into(rrivAvatar1)
                        holder!!.getView<ImageView>(R.id.iv_crown1).visibility = View.VISIBLE
                        }
                }
            }
            "child_cate_menu"->{
                // Unchecked cast: a payload holding another element type fails only later, when
                // its elements are used.
                val categoryData = item.data as List<GameTypeBean>
                val liveCategoryIndicator = holder?.getView<LiveCategoryIndicator>(R.id.live_indicator)
                val flContainer = holder?.getView<FrameLayout>(R.id.fl_container)
                // The category data and the stored position are pushed only when fl_container
                // already has a child view or a lookup returned null. With an empty container,
                // this bind leaves the indicator's data unchanged.
                if (holder == null || flContainer == null || flContainer.childCount != 0){
                    liveCategoryIndicator?.setCategoryData(categoryData)
                    liveCategoryIndicator?.setCurrentPos(mSelectCategoryPos)
                }
                // The listener is replaced on every bind, so it always routes to this adapter's
                // dispatchCategorySelect.
                liveCategoryIndicator?.setOnCategorySelectListener {pos, name ->
                    dispatchCategorySelect(pos, name)
                }

            }
        }

    }

    fun setOnCategorySelectListener(onCategorySelectListener: OnCategorySelectListener){
        mOnCategorySelectListener = onCategorySelectListener
    }


    interface OnCategorySelectListener{
        fun onSelect(pos:Int,name:String)
    }

    /**
     * The position is stored first, so a rebind triggered from inside the listener already sees
     * the new index.
     */
    private fun dispatchCategorySelect(pos: Int,name: String){
        mSelectCategoryPos = pos
        mOnCategorySelectListener?.onSelect(pos,name)
    }

    companion object{
        /**
         * Opens RecoWebActivity with the rank link under "url" only when the link has data.
         * mContext must be an Activity, or the cast throws. The click is reported to SensorsData
         * tracking whether or not a page opens.
         */
        private fun onRankItemClick(data: HitDynamicBean, mNewLiveTabAdapter: NewLiveTabAdapter, it: View) {
            if (StringUtil.hasData(data.link)){
                val bundle = Bundle()
                bundle.putString("url",data.link)
                SwitchUtil.startActivityForResult(mNewLiveTabAdapter.mContext as Activity,RecoWebActivity::class.java,bundle)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
