/*
 * Turns a RecoVideoBean into a flat list of typed rows (banner, horizontal category menu, section
 * titles and video items) and binds each row according to its type. setData builds the list in a
 * background coroutine and hands it to setNewData on the main thread, and convert then dispatches
 * on itemType for each visible row. Banner rows set up an auto-turning BannerPager whose pages are
 * BannerPagerHolder instances. Menu, section and item rows open VideoOtherRecoActivity,
 * VideoRankTabActivity or DemandPlayerActivity when tapped. Most clicks also log analytics events
 * through MobclickAgent.
 */
package com.tencent.tv.qie.demandvideo.index

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.joker.pager.BannerPager
import com.joker.pager.PagerOptions
import com.joker.pager.holder.ViewHolder
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.demandvideo.BaseLoadingQuickAdapter
import com.tencent.tv.qie.demandvideo.R
import com.tencent.tv.qie.demandvideo.other.VideoOtherRecoActivity
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.demandvideo.rank.VideoRankTabActivity
import com.tencent.tv.qie.util.getDp
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tv.douyu.base.adapter.BaseItemEntry
import tv.douyu.base.util.ToastUtils

class VideoRecoRecyclerAdapter : BaseLoadingQuickAdapter<BaseItemEntry>() {

    /**
     * Row type ids: reStructure tags entries with them, init maps each to its layout, and convert
     * switches on them, so the four values must stay distinct.
     */
    private var TYPE_BANNER = 0
    private val TYPE_MENU = 1
    private val TYPE_ITEM = 2
    private val TYPE_SECTION = 3

    init {
        addItemType(TYPE_BANNER, R.layout.list_silde_item)
        addItemType(TYPE_MENU, R.layout.item_video_type_scroll)
        addItemType(TYPE_ITEM, R.layout.item_video_reco)
        addItemType(TYPE_SECTION, R.layout.item_video_section_title)
    }

    /**
     * A new horizontal LinearLayoutManager and VideoTypeMenuAdapter are created every time a menu
     * row is bound.
     */
    private fun buildVideoTypeMenu(helper: BaseViewHolder?, entryWrapper: BaseItemEntry?) {
        val recyclerView = helper?.getView<RecyclerView>(R.id.rv_video_type)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView!!.layoutManager = layoutManager
        val adapter = VideoTypeMenuAdapter()
        adapter.bindToRecyclerView(recyclerView)
        // The data is the type_menu list that reStructure stored in this entry; the click handler
        // below indexes into the same list.
        val data = entryWrapper?.data as List<RecoVideoMenuBean>
        adapter.setNewData(data)
        adapter.setOnItemClickListener { _, _, position ->
            MobclickAgent.onEvent(mContext, "record_video_tab_classify_click", data[position].zh_name)
            MobclickAgent.onEvent(mContext, "home_video_channel_click")
            val intent = Intent(mContext, VideoOtherRecoActivity::class.java)
            intent.putExtra("category_name", data[position].zh_name)
            intent.putExtra("category_id", data[position].id)
            mContext.startActivity(intent)
        }
    }

    /**
     * Inflates item_video_menu but returns only its face_dot ImageView, whose id is replaced by
     * the given position.
     */
    private fun dotsItem(position: Int): ImageView {
        val view = (mContext.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater).inflate(R.layout.item_video_menu, null)
        val rightBtn = view.findViewById<ImageView>(R.id.face_dot)
        rightBtn.setImageResource(R.drawable.bg_video_point)
        rightBtn.id = position
        return rightBtn
    }

    /**
     * Order is banner, then menu, then for each category a section row followed by its videos. For
     * example, a banner, a menu and two categories of 3 and 2 videos give 1+1+(1+3)+(1+2)=9
     * entries. The third BaseItemEntry argument is 2 for banner, menu and section rows and 1 for
     * video items.
     */
    fun reStructure(bean: RecoVideoBean): List<BaseItemEntry> {
        val list: MutableList<BaseItemEntry> = ArrayList()
        // Banner and menu rows are added only when present, unlike video_list, which is iterated
        // without a null check.
        bean.banner?.let {
            list.add(BaseItemEntry(it, TYPE_BANNER, 2))
        }
        bean.type_menu?.let {
            list.add(BaseItemEntry(it, TYPE_MENU, 2))
        }

        bean.video_list.forEach { videoBean ->
            list.add(BaseItemEntry(videoBean.category, TYPE_SECTION, 2))
            videoBean.category.list.forEach {
                list.add(BaseItemEntry(it, TYPE_ITEM, 1))
            }
        }
        return list
    }

    /**
     * Builds one page of a paged category grid that holds up to 8 entries in 4 columns. With 19
     * entries, page 2 covers indices 16 to 18 (start 16, end 24 clamped to 19). Page 3 has start
     * 24, at least 19, so it returns an empty RecyclerView with no adapter.
     */
    private fun viewPagerItem(position: Int, list: List<RecoVideoMenuBean>): View {
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val inflate = inflater.inflate(R.layout.layout_video_reco_recyclerview, null)
        val mRecyclerView = inflate.findViewById<RecyclerView>(R.id.mRecyclerView)
        mRecyclerView.setBackgroundColor(mContext.resources.getColor(R.color.white))
        val menuBeanList = ArrayList<RecoVideoMenuBean>()
        var start = position * 8
        var end = (position + 1) * 8
        end = if (end > list.size) list.size else end
        // Rejects pages that start beyond the list before subList is called, since subList would
        // throw on such a range.
        if (end <= start || start >= list.size || end > list.size) {
            return mRecyclerView
        }
        // The slice is copied into menuBeanList, so click positions below are relative to this
        // page rather than the whole list.
        menuBeanList.addAll(list.subList(start, end))
        mRecyclerView.layoutManager = GridLayoutManager(mContext, 4)
        val adapter = VideoTypeAdapter(mContext)
        adapter.setVideoGVBean(menuBeanList)
        mRecyclerView.adapter = adapter

        adapter.setOnItemClickListener { _, position ->
            MobclickAgent.onEvent(mContext, "record_video_tab_classify_click", menuBeanList[position].zh_name)
            MobclickAgent.onEvent(mContext, "home_video_channel_click")
            val intent = Intent(mContext, VideoOtherRecoActivity::class.java)
            intent.putExtra("category_name", menuBeanList[position].zh_name)
            intent.putExtra("category_id", menuBeanList[position].id)
            mContext.startActivity(intent)
        }

        return mRecyclerView

    }

    /**
     * A null holder does nothing, and an itemType matching none of the branches leaves the row
     * unbound.
     */
    override fun convert(holder: BaseViewHolder?, entryWrapper: BaseItemEntry?) {
        if (holder == null) {
            return
        }
        when (entryWrapper?.itemType) {
            TYPE_BANNER -> {
                // Banner rows are bound only when their data is non-null; the list is cast to
                // RecoVideoBinnerBean elements.
                if (entryWrapper?.data != null) {
                    val bannerPager =
                        holder.getView<View>(R.id.banner_pager) as BannerPager<RecoVideoBinnerBean>
                    convertBanner(
                        bannerPager,
                        entryWrapper.data as List<RecoVideoBinnerBean>
                    )
                }
            }
            TYPE_MENU -> {
                buildVideoTypeMenu(holder, entryWrapper)
            }
            TYPE_SECTION -> {
                val item = entryWrapper?.data as VideoCategoryItemBean
                holder.getView<TextView>(R.id.tv_reco_title).text = item?.category_name
                val more_reco = holder.getView<TextView>(R.id.tv_custom)
                // A category_id of "0" turns the link into the rank tab entry. Any other id opens
                // VideoOtherRecoActivity for that category with its name and id as extras.
                if (item.category_id == "0") {
                    more_reco.text = "排行榜"
                    more_reco.setOnClickListener {
                        mContext.startActivity(
                            Intent(
                                mContext,
                                VideoRankTabActivity::class.java
                            )
                        )
                    }
                } else {
                    more_reco.text = "更多"
                    more_reco.setOnClickListener {
                        val intent = Intent(mContext, VideoOtherRecoActivity::class.java)
                        intent.putExtra("category_name", item.category_name)
                        intent.putExtra("category_id", item.category_id)
                        mContext.startActivity(intent)
                    }
                }
            }
            TYPE_ITEM -> {
                val item = entryWrapper?.data as VideoCategoryItemListBean
                holder.getView<VideoRecoItemView>(R.id.video_reco).setVideoData(item)
                holder.getView<VideoRecoItemView>(R.id.video_reco).setOnClickListener {
                    // adapterPosition counts every row above this one, including banner, menu and
                    // section rows, not just video items.
                    DemandPlayerActivity.jump("视频Banner", holder.adapterPosition, item.video_id)
                }
            }

        }
    }

    /**
     * Options are rebuilt on each bind: 3000 as the turn duration, no page padding, and indicators
     * at the bottom right with dp margins. setPagerOptions returns a nullable pager, hence the
     * safe call; turning is started after the pages are set.
     */
    private fun convertBanner(
        bannerPager: BannerPager<RecoVideoBinnerBean>,
        bannerlist: List<RecoVideoBinnerBean>
    ) {
        val pagerOptions = PagerOptions.Builder(mContext)
            .setTurnDuration(3000)
            .setPagePadding(0)
            .setIndicatorMarginBottom(getDp(10))
            .setIndicatorMarginRight(getDp(12))
            .setIndicatorDistance(getDp(3))
            .setIndicatorAlign(RelativeLayout.ALIGN_PARENT_RIGHT)
            .setIndicatorDrawable(R.drawable.indicator_normal, R.drawable.indicator_selected)
            .build()
        bannerPager.setPagerOptions(pagerOptions)
            ?.setPages(bannerlist) { BannerPagerHolder(View.inflate(mContext, R.layout.list_banner_item, null)) }
        bannerPager.startTurning()

    }

    /**
     * reStructure runs in GlobalScope.async, which uses Dispatchers.Default since no dispatcher is
     * given. The outer launch on Dispatchers.Main awaits it, so setNewData always runs on the main
     * thread.
     */
    fun setData(bean: RecoVideoBean) {
        GlobalScope.launch(Dispatchers.Main) {
            val tmp = GlobalScope.async {
                reStructure(bean)
            }
            val value = tmp.await()
            setNewData(value)
        }
    }

    /**
     * Declared inner so the click handler can use the adapter's mContext.
     */
    inner class BannerPagerHolder(view: View) : ViewHolder<RecoVideoBinnerBean>(view) {

        override fun onBindView(view: View?, bean: RecoVideoBinnerBean?, position: Int) {
            view?.findViewById<TextView>(R.id.scroll_title)?.text = bean?.title
            val img = view?.findViewById<ImageView>(R.id.banner_img)!!
            // The banner image is loaded as a bitmap from the bean's app_icon field.
            Glide.with(img)
                .asBitmap()
                .load(bean?.app_icon)
                .into(img)
            // Both analytics events receive the page position. If the network is unavailable, a
            // toast is shown instead of opening the player.
            img.setOnClickListener {

                MobclickAgent.onEvent(
                    mContext,
                    "record_video_tab_banner_click",
                    position.toString()
                )
                MobclickAgent.onEvent(
                    mContext,
                    "home_video_subject_banner_click",
                    position.toString()
                )
                if (!SoraApplication.getInstance().isNetworkAvailable) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect)
                } else {
                    DemandPlayerActivity.jump("视频Banner", position, bean?.video_id)
                }
            }

        }


    }
}
