/*
 * Binds each row of the home recommendation list according to the string type of its MainBaseItem.
 * convert dispatches on item.type, casts item.data to the bean or list that type carries, and
 * passes it to a show/update helper that fills the row's views and wires click handlers to
 * analytics events and navigation. Nested lists and banners keep their layout managers,
 * decorations and lifecycle observers on the views or their tags, so rebinding a recycled row does
 * not stack them. The ad row sorts, filters and pages its ads, loading native ads into
 * ADPagerHolder, and removes itself from the adapter data when nothing is left to show.
 */
package com.tencent.tv.qie.home.reco.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.pulltorefresh.PullToRefreshLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.joker.pager.BannerPager
import com.joker.pager.BannerViewPager
import com.joker.pager.PagerOptions
import com.joker.pager.holder.ViewHolder
import com.kc.openset.ad._native.OSETNative
import com.kc.openset.ad._native.OSETNativeAd
import com.kc.openset.ad.listener.OSETNativeAdLoadListener
import com.torvevia.leguess.LeGuessActivity
import com.torvevia.leguess.NavigationManager
import com.torvevia.leguess.bean.GuessExpertBean
import com.torvevia.leguess.schemedetail.GuessSchemeDetailActivity
import com.torvevia.leguess.view.GuessExpertInfoView
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.ad.AdManager
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity
import com.tencent.tv.qie.home.live.bean.GameTypeBean
import com.tencent.tv.qie.home.reco.bean.Anchor
import com.tencent.tv.qie.home.reco.bean.Special
import com.tencent.tv.qie.home.reco.fragment.AuthorDialogFragment
import com.tencent.tv.qie.home.reco.item.CompetitionItem
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem
import com.tencent.tv.qie.home.reco.util.HomeChildDecoration
import com.tencent.tv.qie.mainpage.IndexBannerBean
import com.tencent.tv.qie.mainpage.IndexCompetitionBean
import com.tencent.tv.qie.mainpage.IndexRecoAdBean
import com.tencent.tv.qie.mainpage.IndexRecoGuessBean
import com.tencent.tv.qie.mainpage.IndexRecoHeaderBean
import com.tencent.tv.qie.mainpage.IndexRecoNewsBean
import com.tencent.tv.qie.mainpage.MainBaseItem
import com.tencent.tv.qie.mainpage.NewRecoLiveBean
import com.tencent.tv.qie.news.adapter.NewsListAdapter
import com.tencent.tv.qie.starrank.activity.QieStarRankActivity
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.ApplicationUtil
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.tencent.tv.qie.util.getDp
import com.tencent.tv.qie.util.setDrawableLeft
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Collections
import java.util.Locale

import timber.log.Timber

import tv.douyu.base.util.ChannelUtil
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.live.LiveRecoItemView
import tv.douyu.live.LiveRecoVoiceRoomItemView
import tv.douyu.model.bean.AnchorDataBean
import tv.douyu.model.bean.LiveBean
import com.kc.openset.ad._native.RenderCallback

/**
 * 首页推荐页面
 */
open class MainRecoAdapter : BaseMultiItemQuickAdapter<MainBaseItem, BaseViewHolder>(null) {
    /**
     * Play-status codes for a competition. ON_LIVE is compared with
     * IndexCompetitionBean.playStatus in the hot-match click handler to pick the live or not-live
     * analytics label.
     */
    val NOT_START = 3
    val END = 2
    val ON_LIVE = 1
    val ON_PREPARE = 4
    /**
     * Sent as the pageType property of the top-banner click event. The click lambda reads this
     * property at click time, so a new value applies to later clicks without a rebind.
     */
    var pageType = ""

    // 类型值为 item.type 字符串的 hashCode
    init {
        // A new row type needs a registration here and a matching branch in convert. The keys of
        // the live-room and voice-room layouts are repeated in the span lookup in
        // onAttachedToRecyclerView, so changing either one means changing it in both places.
        addItemType(98708951, R.layout.layout_main_home_reco_guess)
        addItemType(-1544311946, R.layout.layout_main_home_reco_match_parent_rank)
        addItemType(1058140034, R.layout.layout_main_home_reco_cate)
        addItemType(-2008465223, R.layout.layout_mian_home_reco_special_big)
        addItemType(3377875, R.layout.layout_main_home_reco_news)
        addItemType(109526449, R.layout.layout_main_home_reco_banner)
        addItemType(-418602157, R.layout.layout_main_home_reco_match_parent)
        addItemType(-1152569526, R.layout.layout_main_home_reco_ad_parent)
        // This key and the voice-room key on the next line are the only types that the span lookup
        // gives half a row.
        addItemType(-261196493, R.layout.layout_index_live_reco)
        addItemType(-1514911800, R.layout.layout_index_voice_room_reco)
        addItemType(110371416, R.layout.layout_main_home_reco_title)
        addItemType(1159267216, R.layout.view_live_empty)
        addItemType(-1567596139, R.layout.layout_importent_notify)
    }

    /**
     * Receives clicks from the nested special and anchor lists. When it is null, item clicks in
     * those lists do nothing. Of its methods, this class calls only seeSpecial and seeAnchor.
     */
    var mOnClickListener: ChildClickListener? = null

    /**
     * Maps a banner linktype code to the content-type label for the banner click analytics event:
     * "1" is a room, "2" a custom link, "3" custom. Any other code goes to the else branch, and
     * that includes the "4" video link that showBanner handles.
     */
    fun getContentType(linktype: String): String {
        return when (linktype) {
            "1" -> "房间"
            "2" -> "自定义链接"
            "3" -> "自定义"
            else -> ""
        }
    }

    /**
     * Rows whose data is null are skipped. Otherwise the method branches on item.type. A type with
     * no branch here leaves the recycled view exactly as an earlier bind left it. The casts to
     * List<...> check only that the payload is a List, so an element of the wrong class fails
     * later, when a helper reads it.
     */
    public override fun convert(holder: BaseViewHolder?, item: MainBaseItem?) {
        if (item?.data == null) {
            return
        }
        when (item!!.type) {
            "title" -> {
                // The "more" link shows only when showMore is set. jumpType 1 posts the header's
                // jumpContent as a goddess-jump event, jumpType 2 logs a rank click and opens the
                // star rank page, and any other value only records the view click.
                item!!.data.also { item_data ->
                    val indexRecoHeaderBean: IndexRecoHeaderBean = item_data as IndexRecoHeaderBean
                    holder?.setText(R.id.mTitle, indexRecoHeaderBean.title)
                    if (indexRecoHeaderBean.showMore) {
                        holder?.setVisible(R.id.tv_more, true)
                        holder?.setOnClickListener(R.id.tv_more) { view ->
                            when (indexRecoHeaderBean.jumpType) {
                                1 -> {
                                    QieBaseEventBus.post("event_jump_to_goddess", indexRecoHeaderBean.jumpContent)
                                }
                                2 -> {
                                    MobclickAgent.onEvent(mContext, "6_home_rec_rank_click", "更多")
                                    QieActivityManager.startAct(QieStarRankActivity::class.java)
                                }
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
                        }
                    } else {
                        // Hidden explicitly because a recycled title row may still show the link
                        // from an earlier bind where showMore was true.
                        holder?.getView<View>(R.id.tv_more)?.visibility = View.GONE
                    }
                }
            }
            "normal_room" -> {
                // The item view itself is cast to the live card, so the layout registered for this
                // type must have LiveRecoItemView as its root. The card binds its own content from
                // the bean.
                val data = item?.data ?: return
                (holder!!.itemView as LiveRecoItemView).setLiveData(data as NewRecoLiveBean)
            }

            "voice_room" -> {
                // Same pattern as normal_room: the root of the voice-room layout must be
                // LiveRecoVoiceRoomItemView.
                val data = item.data ?: return
                (holder!!.itemView as LiveRecoVoiceRoomItemView).setLiveData(data as NewRecoLiveBean)
            }

            "hot_match" -> {
                item.data.also {
                    val list = it as List<IndexCompetitionBean>
                    // The list goes straight to the helper, which builds a fresh nested adapter
                    // from it on every bind.
                    updateCompetitionInfo(list, holder!!)
                }
            }

            "anchor_rank" -> {
                item.data.also {
                    val list: List<Anchor> = it as List<Anchor>
                    list.also { list_item ->
                        showRank(list_item, holder!!)
                    }
                }
            }
            "special" -> {
                item.data.also {
                    val list = it as List<Special>
                    showSpecial(list, holder!!)
                }
            }

            "guess" -> {
                item.data.also {
                    val indexRecoGuessBean = it as IndexRecoGuessBean
                    // A single bean, not a list: one guess recommendation fills the whole row.
                    showGuess(indexRecoGuessBean, holder!!)
                }
            }
            "slide" -> {
                item.data.also {
                    // Top carousel. Page turning and its pause/resume with the page lifecycle are
                    // set up in showBanner.
                    val list: List<IndexBannerBean> = it as List<IndexBannerBean>
                    list.also { list_item ->
                        showBanner(list_item, holder!!)
                    }
                }
            }
            "important_notice" -> {
                item.data.also {
                    // Vertical notice ticker that uses the same banner bean as the top carousel.
                    val list: List<IndexBannerBean> = it as List<IndexBannerBean>
                    list.also { list_item ->
                        showImportantBanner(list_item, holder!!)
                    }
                }
            }

            "ad_info" -> {
                // The whole item is passed, not just its data, because showAdBanner compares the
                // item against a view tag to skip rebinds and removes the item from the adapter
                // data when no ad remains.
                showAdBanner(item, holder!!)
            }
            "cate_entry" -> {
                item.data.also { item_data ->
                    val list: List<GameTypeBean> = item_data as List<GameTypeBean>
                    list.also { list_item ->
                        showCateEntry(list_item, holder!!)
                    }
                }
            }
            "news" -> {
                item.data.also { item_data ->
                    val indexRecoNewsBean: IndexRecoNewsBean = item_data as IndexRecoNewsBean
                    showNews(indexRecoNewsBean, holder!!)

                }
            }
        }
    }

    /**
     * Binds a horizontal list of special cards into the row's nested mList. The layout manager and
     * RecoSpecialAdapter are created only when missing; on later binds the existing adapter just
     * receives the new data, so the nested list setup survives rebinds. Item clicks go to
     * mOnClickListener.seeSpecial with the card's special, the given page type and the position.
     */
    private fun showNewSpecial(list: List<RecoSpecialItem>, holder: BaseViewHolder, pageType: String?) {
        val recyclerView = holder.getView<RecyclerView>(R.id.mList)
        val manager = recyclerView.layoutManager
        if (manager == null) {
            val mLinearLayoutManager = LinearLayoutManager(mContext)
            mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = mLinearLayoutManager
        }
        val recoSpecialAdapter: RecoSpecialAdapter
        if (recyclerView.adapter == null) {
            recoSpecialAdapter = RecoSpecialAdapter()
            recyclerView.adapter = recoSpecialAdapter
            recoSpecialAdapter.setNewData(list)
        } else {
            // The cast requires that this method set the nested list's adapter. A nested list
            // carrying any other adapter type would throw here.
            recoSpecialAdapter = recyclerView.adapter as RecoSpecialAdapter
            recoSpecialAdapter.setNewData(list)
        }
        // The decoration is added once per nested list. Without this check every rebind would
        // append another decoration and the gaps would keep growing. The values are 12dp, 3dp and
        // 12dp, in HomeChildDecoration's parameter order.
        if (recyclerView.getItemDecorationCount() == 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(
                    HomeChildDecoration(
                            Util.dip2px(mContext, 12f).toInt(),
                            Util.dip2px(mContext, 3f).toInt(),
                            Util.dip2px(mContext, 12f).toInt()
                    )
            )

        }
        // The listener is set again on every bind, so it captures this bind's pageType. The card
        // is read from the adapter at click time, so the position matches the data shown.
        recoSpecialAdapter.setOnItemClickListener { adapter2: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (mOnClickListener != null) {
                // special!! throws if the clicked card has no special object.
                mOnClickListener!!.seeSpecial(recoSpecialAdapter.getItem(position)?.special!!, pageType, position)
            }
        }

    }

    /**
     * Same reuse pattern as showNewSpecial, with HomeRecoAnchorAdapter and a two-value 6dp/14dp
     * decoration. Clicks go to mOnClickListener.seeAnchor with the clicked RecoAnchorItem, which
     * may be null if the position is out of range.
     */
    private fun showAnchors(list: List<RecoAnchorItem>, holder: BaseViewHolder, pageType: String?) {
        val recyclerView = holder.getView<RecyclerView>(R.id.mList)
        val manager = recyclerView.getLayoutManager()
        if (manager == null) {
            val mLinearLayoutManager = LinearLayoutManager(mContext)
            mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.setLayoutManager(mLinearLayoutManager)
        }
        val homeRecoAnchorAdapter: HomeRecoAnchorAdapter
        if (recyclerView.adapter == null) {
            homeRecoAnchorAdapter = HomeRecoAnchorAdapter()
            recyclerView.setAdapter(homeRecoAnchorAdapter)
            homeRecoAnchorAdapter.setNewData(list)
        } else {
            // As in showNewSpecial, the cast requires that the nested list's adapter was set by
            // this method.
            homeRecoAnchorAdapter = recyclerView.getAdapter() as HomeRecoAnchorAdapter
            homeRecoAnchorAdapter.setNewData(list)
        }
        if (recyclerView.getItemDecorationCount() == 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(
                    HomeChildDecoration(
                            Util.dip2px(mContext, 6f).toInt(),
                            Util.dip2px(mContext, 14f).toInt()
                    )
            )

        }
        homeRecoAnchorAdapter.setOnItemClickListener { adapter2: BaseQuickAdapter<*, *>, view: View, position: Int ->
            if (mOnClickListener != null) {
                mOnClickListener!!.seeAnchor(homeRecoAnchorAdapter.getItem(position), pageType, position)
            }
        }

    }

    /**
     * Fills the hot-match row. Unlike showNewSpecial, the layout manager and
     * RecoCompetitionAdapter are recreated on every bind, so the nested list's scroll position
     * resets each time the row is rebound. Only the decoration is guarded against being added
     * twice.
     */
    private fun updateCompetitionInfo(list: List<IndexCompetitionBean>, holder: BaseViewHolder) {
        val refresh = holder.getView<PullToRefreshLayout>(R.id.mRefresh)
        refresh?.reset()
        // Pulling this layout reloads nothing. It logs a "more" click and posts a main-tab change
        // event with index 2.
        refresh.setOnRefreshListener {
            MobclickAgent.onEvent(ApplicationUtil.context, "6_home_rec_game_click", "更多")
            QieBaseEventBus.post("event_change_main_tab", 2)
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.mList)
        val mLinearLayoutManager = LinearLayoutManager(mContext)
        mLinearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recyclerView.setLayoutManager(mLinearLayoutManager)
        if (recyclerView.getItemDecorationCount() == 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(
                    HomeChildDecoration(
                            Util.dip2px(mContext, 12f).toInt(),
                            Util.dip2px(mContext, 9f).toInt()
                    )
            )

        }
        val recoCompetitionAdapter = RecoCompetitionAdapter()
        recoCompetitionAdapter.bindToRecyclerView(recyclerView)
        recyclerView.setAdapter(recoCompetitionAdapter)
        recoCompetitionAdapter.setOnItemClickListener { adapter2: BaseQuickAdapter<*, *>, view1: View, position: Int ->
            // 赛事点击
            var bean = list[position]
            var status = if (bean.playStatus == ON_LIVE) {
                "直播中"
            } else {
                "非直播中"
            }
            MobclickAgent.onEvent(ApplicationUtil.context, "6_home_rec_game_click", status)
            //埋点
            if (bean.gameType == 2) {
                MobclickAgent.onEvent(ApplicationUtil.context, "match_detailpage_open", "赛会")
            } else if (bean.gameType == 1) {
                MobclickAgent.onEvent(ApplicationUtil.context, "match_detailpage_open", "对阵")
            }
            val instance = ARouterNavigationManager.getInstance()
            // Navigation depends only on gameId, whatever the status or gameType.
            instance.jumpToMatchDetail(bean.gameId)
        }
        recoCompetitionAdapter.setNewData(list)

    }

    /**
     * The host RecyclerView must use a GridLayoutManager; the cast throws for any other manager.
     * With a span count of 10, the live-room and voice-room card types take 5 spans and every
     * other type takes all 10. For example, items [title, room, room, voice] lay out as a
     * full-width title, two rooms side by side, and then the voice card at half width on a new
     * line.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getItemViewType(position)) {
                    -261196493 -> 5
                    -1514911800 -> 5
                    else -> 10
                }
            }
        }
    }

    private fun showImportantBanner(list: List<IndexBannerBean>, holder: BaseViewHolder) {
        val bannerPager = holder.getView<View>(R.id.mImportantNotify) as BannerPager<IndexBannerBean>
        bannerPager.visibility = View.VISIBLE
        // The turn interval in seconds comes from the first notice only. An empty list falls back
        // to 3, giving 3000 ms. An interval of 5 gives 5000 ms.
        var interval = if (list.size > 0) list[0].interval else 3
        val builder = PagerOptions.Builder(mContext)
                .setTurnDuration(interval * 1000)
                .setPagePadding(0)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorAlign(11)
                .setPageTransformer(BannerViewPager.VerticalPageTransformer())
        // A single notice stops looping so the ticker stays on it. The indicator is already hidden
        // for every list size.
        if (list.size == 1) {
            builder.setIndicatorVisibility(View.GONE)
            builder.setLoopEnable(false)
        }
        bannerPager.setPagerOptions(builder.build())
                .setPages(list) { ImportantBannerPagerHolder(FrameLayout.inflate(mContext, R.layout.layout_importent_notify_item, null)) }
        // Turning starts only with two or more notices. No lifecycle observer is registered for
        // this pager.
        if (list.size > 1) {
            bannerPager.startTurning()
        }
    }

    /**
     * 展示banner
     *
     * @param holder
     */
    private fun showBanner(list: List<IndexBannerBean>, holder: BaseViewHolder) {
        val convertView = holder.itemView

        val bannerPager = holder.getView<BannerPager<IndexBannerBean>>(R.id.mGuessBanner)

        val lp = bannerPager.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT

        // The height keeps a 351:130 ratio over the screen width minus 24dp of margin. On a 1080px
        // screen at density 3: (1080 − 72) × 130 / 351 = 373px after truncation.
        lp.height = ((ScreenUtil.getScreenWidth() - Util.dip2px(SoraApplication.getInstance(), 24f)) * 130f / 351f).toInt()
        bannerPager.setLayoutParams(lp)
        convertView.setVisibility(View.VISIBLE)

        val builder = PagerOptions.Builder(mContext)
                .setTurnDuration(3000)
                .setPagePadding(0)
                .setIndicatorMarginBottom(getDp(12))
                .setIndicatorMarginRight(getDp(12))
                .setIndicatorDistance(getDp(3))
                .setIndicatorAlign(11)
                .setIndicatorDrawable(R.drawable.indicator_normal, R.drawable.indicator_selected)
                .setIndicatorMarginBottom(mContext.resources.getDimensionPixelOffset(R.dimen.dp10))
        // A single banner hides its indicator and stops looping, so it stays on its only page.
        if (list.size == 1) {
            builder.setIndicatorVisibility(View.GONE)
            builder.setLoopEnable(false)
        }
        bannerPager.setPagerOptions(builder.build())
                .setPages(list) { BannerPagerHolder(View.inflate(mContext, R.layout.layout_home_reco_top_banner_item, null)) }
        // The tag marks that a lifecycle observer is already registered for this pager view, so
        // rebinding the same view adds no second observer. The observer captures the pager view,
        // not the list, so it keeps stopping and starting turning after rebinds.
        val first = bannerPager.getTag(R.id.tag_first)
        if (first == null) {
            // 首页轮播图随页面生命周期暂停/恢复滚动
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    bannerPager.stopTurning()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    bannerPager.startTurning()
                }
            }
            // Registration requires mContext to be a LifecycleOwner. A non-null context of another
            // kind makes the cast throw; a null context skips registration.
            bannerPager.setTag(R.id.tag_first, observer)
            (mContext as LifecycleOwner?)?.lifecycle?.addObserver(observer)
        }

        // Replaced on every bind, so onPageSelected compares against the current list's size.
        bannerPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            private var userDragging = false

            override fun onPageScrollStateChanged(state: Int) {
                // Set on DRAGGING and kept only through the SETTLING that follows a drag. IDLE, or
                // a SETTLING with no drag before it, clears the flag. A page change that settles
                // without a preceding drag therefore counts as not user-driven.
                userDragging = state == ViewPager.SCROLL_STATE_DRAGGING ||
                        (userDragging && state == ViewPager.SCROLL_STATE_SETTLING)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Swiping to the first page scrolls the outer list to its first row. Swiping to the
            // last page scrolls it to its last row. Automatic turning does not move the list.
            override fun onPageSelected(position: Int) {
                if (!userDragging) {
                    return
                }
                if (position == 0) {
                    recyclerView?.layoutManager?.scrollToPosition(0)
                } else if (position == list.size - 1) {
                    // itemCount is this outer adapter's count, so the last row of the outer list
                    // is targeted. Both calls are null-safe, so without a list reference nothing
                    // scrolls.
                    recyclerView?.layoutManager?.scrollToPosition(itemCount - 1)
                }
            }
        })
        // index picks the bean from list and builds the 1-based analytics label: index 0 logs
        // "第1张". position1 is passed on only as the video jump's position argument.
        bannerPager.setOnItemClickListener { position1: Int, index: Int ->
            MobclickAgent.onEvent(mContext, "6_home_rec_banner_click", "第${index + 1}张")
            val startTime = System.currentTimeMillis()
            // An offline tap shows a toast and returns before both navigation and the click
            // analytics event at the end.
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(R.string.network_disconnect)
                return@setOnItemClickListener
            }
            val indexBannerBean = list[index]

            // "1" plays a room, "2" opens linkContent in the web page, "3" picks an in-app
            // destination from the code in linkContent, and "4" plays a video. Any other linktype
            // navigates nowhere but still logs the event.
            when (indexBannerBean.linktype) {
                "1" -> {
                    //房间
                    SwitchUtil.play(indexBannerBean.showStyle, indexBannerBean.linkContent, "首页banner")
                }
                "2" -> {
                    //自定义链接
                    val bundle = Bundle()
                    bundle.putString("url", indexBannerBean.linkContent)
                    // Started from the current foreground activity rather than mContext.
                    SwitchUtil.startActivityForResult(QieActivityManager.getInstance().currentActivity(), RecoWebActivity::class.java, bundle)
                }
                "3" -> {
                    // banner页跳转
                    when (indexBannerBean.linkContent) {
                        "0" -> { // 充值
                            // Codes 0, 2 and 3 all open the pay center and differ only in their
                            // extras. Code 0 labels its entrance as an ad jump; 2 and 3 use the
                            // home-banner label. Unlisted codes do nothing.
                            PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "广告跳转"))
                        }

                        "2" -> {
                            PayCenterActivity.jump(null, Intent().putExtra("intent_type", 1).putExtra("entranceSource", "首页banner"))
                        }

                        "3" -> {
                            PayCenterActivity.jump(null, Intent().putExtra("frist_recharge", 0).putExtra("entranceSource", "首页banner"))
                        }

                        "9" -> {
                            // Code 9 starts no activity here. It posts MainActivityJumpEvent(3)
                            // for a subscriber to act on.
                            val event = MainActivityJumpEvent(3)
                            EventBus.getDefault().post(event)
                        }

                        "15" -> {
                            QieActivityManager.startAct(Intent(), LeGuessActivity::class.java)
                        }

                        "12" -> { // 金卡
                            KingSimCardManager.jumpKingCard()
                        }
                    }
                }
                "4" -> {
                    //视频
                    DemandPlayerActivity.jump("首页banner", position1, indexBannerBean.linkContent)
                }
            }
            // Logged after every online click, whatever the linktype. linktype!! throws when the
            // bean has no link type, and by then navigation has already run.
            SensorsManager.SensorsHelper()
                    .put("pageType", pageType)
                    .put("contentType", getContentType(indexBannerBean.linktype!!))
                    .put("contentTitle", indexBannerBean.title)
                    .put("contentTarget", indexBannerBean.adId)
                    .put("isClick", false)
                    .track("Channelpage_TopBanner")
        }

        // Turning starts only with two or more banners. After that, the lifecycle observer stops
        // and restarts it on ON_STOP and ON_START.
        if (list.size > 1) {
            bannerPager.startTurning()
        }


    }


    /**
     * 展示分类
     *
     * @param list
     * @param holder
     */
    private fun showCateEntry(list: List<GameTypeBean>, holder: BaseViewHolder) {
        // Fills five fixed slots from list[0] to list[4]. Fewer than five items throws
        // IndexOutOfBoundsException; extra items are ignored. Each slot's tap posts that
        // category's tagId as a goddess-jump event.
        holder.setText(R.id.tv_cate0, list[0].tagName)
        var imageView = holder.getView<SimpleDraweeView>(R.id.iv_cate0)
        imageView.setImageURI(list[0].home_cate_url)
        holder.setOnClickListener(R.id.ll_cate0) { view ->
            QieBaseEventBus.post("event_jump_to_goddess", list[0].tagId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }

        holder.setText(R.id.tv_cate1, list[1].tagName)
        imageView = holder.getView<SimpleDraweeView>(R.id.iv_cate1)
        imageView.setImageURI(list[1].home_cate_url)
        holder.setOnClickListener(R.id.ll_cate1) { view ->
            QieBaseEventBus.post("event_jump_to_goddess", list[1].tagId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }

        holder.setText(R.id.tv_cate2, list[2].tagName)
        imageView = holder.getView<SimpleDraweeView>(R.id.iv_cate2)
        imageView.setImageURI(list[2].home_cate_url)
        holder.setOnClickListener(R.id.ll_cate2) { view ->
            QieBaseEventBus.post("event_jump_to_goddess", list[2].tagId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }

        holder.setText(R.id.tv_cate3, list[3].tagName)
        imageView = holder.getView<SimpleDraweeView>(R.id.iv_cate3)
        imageView.setImageURI(list[3].home_cate_url)
        holder.setOnClickListener(R.id.ll_cate3) { view ->
            QieBaseEventBus.post("event_jump_to_goddess", list[3].tagId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }

        holder.setText(R.id.tv_cate4, list[4].tagName)
        imageView = holder.getView<SimpleDraweeView>(R.id.iv_cate4)
        imageView.setImageURI(list[4].home_cate_url)
        holder.setOnClickListener(R.id.ll_cate4) { view ->
            QieBaseEventBus.post("event_jump_to_goddess", list[4].tagId)
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }
    }


    /**
     * Copies the recommendation's expert fields into a GuessExpertBean so the shared expert header
     * view can render it. Tapping the row opens the in-app scheme detail when source is "0"; any
     * other source routes to the web path with hongcaiUrl and id.
     */
    private fun showGuess(bean: IndexRecoGuessBean, holder: BaseViewHolder) {
        val expertBean = GuessExpertBean()
        expertBean.source = bean.source
        expertBean.uid = bean.uid
        expertBean.tag_history = bean.tagHistory
        expertBean.tag_win = bean.tagWin
        expertBean.url = bean.url
        expertBean.nickname = bean.nickname
        expertBean.lable = bean.label
        val expertInfoView = holder.getView<GuessExpertInfoView>(R.id.expert_info_layout)
        expertInfoView.setData(expertBean)

        // Visibility is set in both branches so a recycled row does not keep the rate block from
        // its previous item.
        if (TextUtils.isEmpty(bean.percent)) {
            holder.setVisible(R.id.rate_layout, false)
        } else {
            holder.setVisible(R.id.rate_layout, true)
            holder.setText(R.id.hit_rate, bean.percent)
        }
        holder.setText(R.id.tv_content, bean.title)
        holder.itemView.setOnClickListener { view ->
            if (bean.source == "0") {
                val bundle = Bundle()
                bundle.putString("shceme_id", bean.id)
                bundle.putString("from", "首页推荐")
                // Uses the adapter's own context when it is an Activity, and otherwise falls back
                // to the current foreground activity.
                if (mContext is Activity) {
                    NavigationManager.getInstance().toTo(mContext as Activity,
                            GuessSchemeDetailActivity::class.java, bundle)
                } else {
                    NavigationManager.getInstance().toTo(QieActivityManager.getInstance().currentActivity(),
                            GuessSchemeDetailActivity::class.java, bundle)
                }
            } else {
                ARouter.getInstance().build("/leguess/hcweb").withString("url", bean.hongcaiUrl).withString("id", bean.id).navigation()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }

    }

    /**
     * Binds the title and cover. The tap passes holder.adapterPosition as read at tap time, not
     * the position at bind time.
     */
    private fun showNews(pojo: IndexRecoNewsBean, holder: BaseViewHolder) {
        holder.setText(R.id.tv_news, pojo.title)
        var imageView = holder.getView<SimpleDraweeView>(R.id.iv_news)
        imageView.setImageURI(pojo.coverImg)
        holder.itemView.setOnClickListener { view ->
            NewsListAdapter.newsJump(mContext, holder.adapterPosition, pojo.newsId, pojo.type, null, "首页推荐")
            // 神策埋点
            SensorsManager.SensorsHelper().track("Home_News")
            SensorsDataAutoTrackHelper.trackViewOnClick(view) // 神策点击事件
        }
    }

    /**
     * Sizes the row from the screen width for one or two cards. With two: (540 − 72 − 27) × 80 /
     * 171 = 206px on a 1080px screen at density 3. With one: (1080 − 72) × 80 / 351 = 229px. Other
     * sizes keep the height and second card from an earlier bind, and an empty list throws at
     * list[0].
     */
    private fun showSpecial(list: List<Special>, holder: BaseViewHolder) {
        val linearLayout = holder.getView<LinearLayout>(R.id.ll_special_root)
        var lp = linearLayout.layoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        val screenWidth = ScreenUtil.getScreenWidth()

        if (list.size == 2) {
            lp.height = ((screenWidth / 2 - Util.dip2px(SoraApplication.getInstance(), 24f) - Util.dip2px(SoraApplication.getInstance(), 9f)) * 80f / 171f).toInt()
            linearLayout.setLayoutParams(lp)
            val rlSpecial2 = holder.getView<View>(R.id.rl_special2)
            rlSpecial2.visibility = View.VISIBLE
            val special2Image = holder.getView<View>(R.id.iv_special2) as SimpleDraweeView
            special2Image.setImageURI(list[1].imgUrl)
            special2Image.setOnClickListener { v ->
                specialClick(list[1])

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            holder.setText(R.id.tv_title2, list[1].title)
            holder.setText(R.id.tv_subtitle2, list[1].subTitle)
            // titleColor must be a color string Color.parseColor accepts, such as "#RRGGBB";
            // otherwise it throws IllegalArgumentException. The subtitle reuses the title's color.
            holder.setTextColor(R.id.tv_title2, Color.parseColor(list[1].titleColor))
            holder.setTextColor(R.id.tv_subtitle2, Color.parseColor(list[1].titleColor))
        } else if (list.size == 1) {
            lp.height = ((screenWidth - Util.dip2px(SoraApplication.getInstance(), 24f)) * 80f / 351f).toInt()
            linearLayout.setLayoutParams(lp)
            val rlSpecial2 = holder.getView<View>(R.id.rl_special2)
            rlSpecial2.visibility = View.GONE
        }

        val special1Image = holder.getView<View>(R.id.iv_special1) as SimpleDraweeView
        special1Image.setImageURI(list[0].imgUrl)
        special1Image.setOnClickListener { v ->
            specialClick(list[0])

            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        holder.setText(R.id.tv_title1, list[0].title)
        holder.setText(R.id.tv_subtitle1, list[0].subTitle)
        holder.setTextColor(R.id.tv_title1, Color.parseColor(list[0].titleColor))
        holder.setTextColor(R.id.tv_subtitle1, Color.parseColor(list[0].titleColor))
    }

    /**
     * "1" shows the anchor dialog, "2" plays the room, "3" opens linkUrl in the web page, and "4"
     * and "5" switch the main tab to index 2 or 1. The subject-click event is logged for every
     * type, except when "2" returns early for lack of network.
     */
    private fun specialClick(specialBean: Special) {
        val type = specialBean.type
        when (type) {
            "1" -> {
                val list = specialBean.anchorData
                // anchorData must be an ArrayList, and the current foreground activity must be a
                // FragmentActivity. Either cast throws otherwise.
                val dialogFragment = AuthorDialogFragment.seeInMain(list as ArrayList<AnchorDataBean?>, 2, specialBean.title)
                val currentActivity = QieActivityManager.getInstance().currentActivity()
                dialogFragment.show((currentActivity as FragmentActivity).getSupportFragmentManager(), AuthorDialogFragment::class.java.getName())
            }

            "2" -> {
                MobclickAgent.onEvent(mContext, "home_live_open", "")
                if (!SoraApplication.getInstance().isNetworkAvailable) {
                    ToastUtils.getInstance().toast(R.string.network_disconnect)
                    return
                }
                MobclickAgent.onEvent(mContext, "home_today_hot_click", specialBean.roomId)
                val bundle = Bundle()
                bundle.putString("roomId", specialBean.getRoomId())
                bundle.putString("cate_type", specialBean.getCateType())
                // The source label joins "首页推荐" and the special's title with a hyphen, formatted
                // with the English locale.
                SwitchUtil.play(specialBean.showStyle, bundle,
                        String.format(Locale.ENGLISH, "%s-%s", "首页推荐", specialBean.title),
                        0)
            }

            "3" -> {
                val intent = Intent()
                intent.putExtra("url", specialBean.linkUrl)
                QieActivityManager.startAct(intent, RecoWebActivity::class.java)
            }


            "4" -> QieBaseEventBus.post("event_change_main_tab", 2)
            "5" -> QieBaseEventBus.post("event_change_main_tab", 1)
        }
        //各种埋点
        MobclickAgent.onEvent(mContext, "6_home_rec_subject_click", specialBean.title)
    }

    /**
     * Recreates the layout manager and RankAdapter on every bind. Tapping a card opens the star
     * rank page for the anchor's dataType; values 0, 1 and 2 map to an analytics title, and any
     * other value logs a null title. The child callback opens the anchor's room instead, or the
     * video player when cateType is "2".
     */
    private fun showRank(list: List<Anchor>, holder: BaseViewHolder) {
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val recyclerView = holder.getView<RecyclerView>(R.id.mList)
        recyclerView.layoutManager = layoutManager
        if (recyclerView.getItemDecorationCount() == 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(
                    HomeChildDecoration(
                            Util.dip2px(mContext, 12f).toInt(),
                            Util.dip2px(mContext, 9f).toInt()
                    )
            )

        }

        val rankAdapter = RankAdapter()
        rankAdapter.bindToRecyclerView(recyclerView)
        recyclerView.adapter = rankAdapter
        rankAdapter.setOnItemClickListener { adapter2: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val anchor = list[position]
            val rankTitle: String?

            when (anchor.dataType) {
                0 -> rankTitle = "明星主播榜"
                1 -> rankTitle = "综合土豪榜"
                2 -> rankTitle = "乐答收益榜"
                else -> rankTitle = null
            }

            MobclickAgent.onEvent(mContext, "6_home_rec_rank_click", rankTitle)
            val intent = Intent()
            intent.putExtra(QieStarRankActivity.TAG_DATA_TYPE, anchor.dataType)
            QieActivityManager.startAct(intent, QieStarRankActivity::class.java)
        }

        rankAdapter.setOnChildLickListener { inAnchor ->
            MobclickAgent.onEvent(mContext, "home_live_open", "")
            // When offline, home_live_open has already been logged, but the hot-click event and
            // navigation are skipped.
            if (!SoraApplication.getInstance().isNetworkAvailable) {
                ToastUtils.getInstance().toast(R.string.network_disconnect)
                return@setOnChildLickListener
            }
            MobclickAgent.onEvent(mContext, "home_today_hot_click", inAnchor.roomId)
            if ("2" == inAnchor.cateType) {
                DemandPlayerActivity.jump("首页推荐", 0, inAnchor.roomId)
            } else {
                val bundle = Bundle()
                bundle.putString("roomId", inAnchor.getRoomId())
                bundle.putString("cate_type", inAnchor.getCateType())
                SwitchUtil.play(inAnchor.showStyle, bundle,
                        String.format(Locale.ENGLISH, "%s-%s", "首页推荐", "排行榜"),
                        0)
            }
        }
        rankAdapter.setNewData(list)
    }

    /**
     * Binds the mid-page ad carousel. If the item equals the one already bound to this pager, the
     * method returns early, so setup and the show counter run once per item. Otherwise it filters
     * the ads, sorts them by vendor_type, drops some vendors on one channel, and pages the rest.
     * When nothing remains, the row removes itself.
     */
    private fun showAdBanner(item: MainBaseItem, holder: BaseViewHolder) {

        if (mContext != null) {
            MobclickAgent.onEvent(mContext, "6_home_rec_mid_banner_show")
        }
        val ads = item.data as MutableList<IndexRecoAdBean>
        val bannerPager = holder.getView<View>(R.id.mAdBanner) as BannerPager<IndexRecoAdBean>

        if (bannerPager.getTag(R.id.tag_second) == item) {
            return
        }
        bannerPager.setTag(R.id.tag_second, item)

        val adList = IndexRecoAdBean.filterList(ads)


        // Removal is posted to the pager's message queue instead of run during convert, because
        // notifyDataSetChanged while RecyclerView is computing a layout throws
        // IllegalStateException. Any exception from the removal is swallowed.
        val ru = Runnable {
            try {
                data.remove(item)
                notifyDataSetChanged()
            } catch (ex: Exception) {
            }
        }
        bannerPager.setTag(ru)
        // The static counter is incremented before it is stored, once per bind that passes the
        // equality check. That includes binds that end with the row being removed below.
        MmkvManager.getInstance().MMKV.putInt("RECO_AD_SHOW_TIMES_TODAY", ++IndexRecoAdBean.splashShowTimes)
        if (adList == null || adList.isEmpty()) {
            bannerPager.post(ru)
            return
        }

        // vendor_type strings compare lexicographically, so "1" sorts before "2", "10" also sorts
        // before "2", and compareValues puts null first.
        Collections.sort(adList, object : Comparator<IndexRecoAdBean> {
            override fun compare(o1: IndexRecoAdBean, o2: IndexRecoAdBean): Int {
                return compareValues(o1.vendor_type, o2.vendor_type)
            }
        })

        //过滤掉腾讯渠道的dsp
        val showList = ArrayList<IndexRecoAdBean>()
        for (indexRecoAdBean in adList) {
            // When the build channel equals the hardcoded channel name, only vendor_type "1" ads
            // are kept. On any other channel every ad is kept.
            if (indexRecoAdBean.vendor_type != "1" && "tengxun" == ChannelUtil.getChannel(mContext)) {

            } else {
                showList.add(indexRecoAdBean)
            }
        }

        // One observer per pager view. On ON_DESTROY it destroys the native ads held by the
        // showList captured when it was created. It also pauses and resumes turning with the page
        // lifecycle.
        val first = bannerPager.getTag(R.id.tag_first)

        if (first == null) {
            val observer = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    for (ad in showList) {
                        if (ad.osetNativeAd != null) {
                            ad.osetNativeAd!!.destroy()
                        }
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onStop() {
                    bannerPager.stopTurning()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onStart() {
                    bannerPager.startTurning()
                }
            }
            bannerPager.setTag(R.id.tag_first, observer)
            (mContext as LifecycleOwner?)?.lifecycle?.addObserver(observer)
        }

        bannerPager.setPagerOptions(
                PagerOptions.Builder(mContext)
                        .setTurnDuration(3000)
                        .setPagePadding(0)
                        .setIndicatorMarginBottom(getDp(12))
                        .setIndicatorMarginRight(getDp(12))
                        .setIndicatorDistance(getDp(3))
                        .setIndicatorAlign(11)
                        .setIndicatorDrawable(R.drawable.indicator_normal, R.drawable.indicator_selected)
                        .setIndicatorMarginBottom(mContext.resources.getDimensionPixelOffset(R.dimen.dp10))
                        .build()
        ).setPages(showList) {
            // Every page holder gets the same pager and list, and each holder loads its own native
            // ad.
            ADPagerHolder(
                    LayoutInflater.from(mContext).inflate(R.layout.layout_main_home_reco_ad, null),
                    bannerPager,
                    showList
            )
        }

        // isStartLoop prevents restarting a carousel that is already turning. A single ad never
        // turns.
        if (!bannerPager.isStartLoop && showList.size > 1) {
            bannerPager.startTurning()
        }

        // index selects from showList, the filtered and sorted list the pages were built from, not
        // from the raw ads.
        bannerPager.setOnItemClickListener { position, index ->
            if (mContext != null) {
                MobclickAgent.onEvent(mContext, "6_home_rec_mid_banner_click", showList[index].name)
                MobclickAgent.onEvent(mContext, "home_ad_click", if (!TextUtils.isEmpty(showList[index].link_content)) showList[index].link_content else "")
            }
            adJump(showList[index])
        }
    }

    /**
     * Changes the card only when name, nick, online and src are all non-empty. Otherwise a
     * recycled card keeps its previous content. The viewer text shows videoFormatTime when set;
     * otherwise online above 10000 is shown in units of ten thousand, so "25300" shows as "2.5万"
     * and "9000" as-is. online must then be numeric, or Integer.valueOf throws.
     */
    private fun updateLive(bean: LiveBean, pageName: String, holder: BaseViewHolder) {
        val tvLiveName = holder.getView<TextView>(R.id.mLiveName)
        val ivLivePic = holder.getView<SimpleDraweeView>(R.id.mLivePic)
        val sdvThemeBg = holder.getView<SimpleDraweeView>(R.id.sdvThemeBg)
        val tvLiveNumber = holder.getView<TextView>(R.id.mLiveNumber)
        val tvTag = holder.getView<TextView>(R.id.mTag)
        val tvPeopleNum = holder.getView<TextView>(R.id.mTvPeopleNum)
        if (!TextUtils.isEmpty(bean.name) && !TextUtils.isEmpty(bean.nick)
                && !TextUtils.isEmpty(bean.online) && !TextUtils.isEmpty(bean.nick)
                && !TextUtils.isEmpty(bean.src)) {
            tvLiveName.text = bean.name
            // Cards that carry anchorData hide the viewer count entirely.
            if (bean.anchorData != null && bean.anchorData!!.size > 0) {
                tvPeopleNum.visibility = View.GONE
            } else {
                tvPeopleNum.visibility = View.VISIBLE
                tvPeopleNum.text = bean.online
                if (bean.videoFormatTime != null) {
                    tvPeopleNum.text = bean.videoFormatTime
                } else if (Integer.valueOf(bean.online) > 10000) {
                    tvPeopleNum.text = String.format("%2.1f", Integer.valueOf(bean.online) / 10000.0) + "万"
                } else {
                    tvPeopleNum.text = bean.online
                }
            }
            // Tag priority: a raffle name comes first, then showType 1 or 2 (both "付费" with
            // different backgrounds), then the fangyan text, which logs an analytics event on
            // every bind. With none of these, the tag is hidden.
            if (bean.raffling == 1) {
                tvTag.visibility = View.VISIBLE
                tvTag.text = bean.raffling_name
                tvTag.setBackgroundResource(R.drawable.bg_raffle)
            } else {
                when (bean.showType) {
                    1 -> {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = "付费"
                        tvTag.setBackgroundResource(R.drawable.bg_tag_pay)
                    }
                    2 -> {
                        tvTag.visibility = View.VISIBLE
                        tvTag.text = "付费"
                        tvTag.setBackgroundResource(R.drawable.bg_raffle)
                    }
                    else -> {
                        if (!TextUtils.isEmpty(bean.fangyan)) {
                            tvTag.visibility = View.VISIBLE
                            MobclickAgent.onEvent(mContext, "live_video_dialect_label", bean.fangyan)
                            tvTag.text = bean.fangyan
                            tvTag.setBackgroundResource(R.drawable.bg_tag_fangyan)
                        } else {
                            tvTag.visibility = View.GONE
                        }
                    }
                }
            }
            tvLiveNumber.text = bean.nick
            ivLivePic.setImageURI(bean.src)
            val ivRank = holder.getView<WrapContentDraweeView>(R.id.mIvRank)
            // The mIvRank slot shows the card icon when qiecard is "1", and otherwise goldRank's
            // weekly image or nothing. The leftIconType check below runs afterwards, so a
            // week-star icon replaces either image.
            if (TextUtils.equals(bean.qiecard, "1")) {
                val cardView = holder.getView<WrapContentDraweeView>(R.id.mIvRank)
                cardView?.visibility = View.VISIBLE
                // A "res" URI with the drawable id as its path lets the drawee view load a local
                // resource through the same setImageURI call as remote images.
                val uri = Uri.Builder().scheme("res").path(R.drawable.ic_cardicon.toString()).build()
                cardView?.setImageURI(uri)
            } else {
                if (bean.goldRank != null) {
                    ivRank?.visibility = View.VISIBLE
                    ivRank?.setImageURI(bean.goldRank?.listWeekImgUrl)
                } else {
                    ivRank?.visibility = View.GONE
                }
                Timber.d("updateLiveRun---->  %s", bean.goldRank)
            }
            if (bean.leftIconType == 1) {
                val weekStarView = holder.getView<WrapContentDraweeView>(R.id.mIvRank)
                weekStarView?.visibility = View.VISIBLE
                val uri = Uri.Builder().scheme("res").path(R.drawable.icon_week_star_left.toString()).build()
                weekStarView?.setImageURI(uri)
            }
            val ivAnchorPk = holder.getView<ImageView>(R.id.mIvAnchorPk)
            // The PK icon is hidden only when both statuses equal "0", and mic PK wins over pub
            // PK. A null status is not equal to "0", so it counts as active.
            if (bean.micPkStatus == "0" && bean.pubPkStatus == "0") {
                ivAnchorPk?.visibility = View.GONE
            } else {
                ivAnchorPk?.visibility = View.VISIBLE
                ivAnchorPk?.setImageResource(if (bean.micPkStatus != "0") R.drawable.anchor_pk_room_icon else R.drawable.live_room_pub_pk)
            }
            // Called after the name, nick, viewer text and image are set, so whatever it changes
            // on these views is not overwritten here.
            RoomThemeUtils.updateLiveList(bean, mContext, tvLiveName, tvLiveNumber, sdvThemeBg, tvPeopleNum)
        }
    }

    /**
     * Renders one carousel page. Vendor "1" ads show their icon image; any other vendor loads a
     * native ad into dsp_container. The container's tag is set while a load is pending or an ad is
     * shown, so rebinding the page starts no second load. The tag is cleared on load failure,
     * close or render error, so the next bind retries.
     */
    class ADPagerHolder(view: View?, var adPager: BannerPager<IndexRecoAdBean>, var ads: List<IndexRecoAdBean>) : ViewHolder<IndexRecoAdBean>(view) {
        private var mImageView: SimpleDraweeView? = null
        var dsp_container: FrameLayout? = null


        init {
            mImageView = view?.findViewById(R.id.mLivePic)
            dsp_container = view?.findViewById(R.id.dsp_container)
        }

        override fun onBindView(view: View?, data: IndexRecoAdBean?, position: Int) {
            if (data == null) {
                return
            }

            // Called on every bind of this page, before the vendor check, so vendor "1" pages and
            // native pages are both counted.
            IndexRecoAdBean.count(data)
            if ("1" == data.vendor_type) {
                mImageView?.visibility = View.VISIBLE
                dsp_container?.visibility = View.GONE
                mImageView!!.setImageURI(Uri.parse(data.icon))
            } else {
                mImageView?.visibility = View.GONE
                dsp_container?.visibility = View.VISIBLE

                // A load starts only when no tag is set and the app is in the foreground. A bind
                // in the background leaves the container as it was until a later bind.
                if (dsp_container?.getTag() == null && SoraApplication.isAppInForeground) {
                    dsp_container?.setTag(data)
                    AdManager.init(SoraApplication.getInstance(), data.ad_app_id_android)
                    dsp_container?.removeAllViews()
                    Dlog.i("RoomBottomAdWidget:dsp广告准备加载显示")
                    // Both load and render use the current foreground activity rather than the
                    // page view's context.
                    OSETNative.getInstance()
                            .setContext(QieActivityManager.getInstance().currentActivity()) // 设置上下文
                            .setPosId(
                                    //设置广告位id
                                    data.ad_mark_android
                            )
                            .loadAd(object : OSETNativeAdLoadListener {
                                override fun onLoadFail(code: String, msg: String) {
                                    Dlog.i("RoomBottomAdWidget:dsp广告onErrorcode:$code----message:$msg")
                                    // Clearing the tag lets a later bind retry. The failure is
                                    // reported with the page position as entrancePosition and
                                    // every outcome flag false.
                                    dsp_container?.setTag(null)
                                    SensorsManager.SensorsHelper()
                                            .put("Ad_Name", data.name)
                                            .put("entrancePosition", position)
                                            .put("isClick", false)
                                            .put("isSuccess", false)
                                            .put("isShow", false)
                                            .put("isClose", false)
                                            .track("IndexMidAd")

                                }

                                override fun onLoadSuccess(ad: OSETNativeAd) {
                                    // Kept on the bean so the ON_DESTROY observer registered in
                                    // showAdBanner can destroy it.
                                    data.osetNativeAd = ad
                                    ad.render(
                                            QieActivityManager.getInstance().currentActivity(),
                                            object : RenderCallback {
                                                //设置回调
                                                override fun onAdClose() {
                                                    // Clearing the tag and views after a close lets a
                                                    // later bind load a fresh ad. start_time is
                                                    // restamped and the page is counted again.
                                                    dsp_container?.setTag(null)
                                                    dsp_container?.removeAllViews()
                                                    data.start_time = System.currentTimeMillis()
                                                    IndexRecoAdBean.count(data)
                                                }

                                                override fun onADClicked(info: String) {
                                                    Dlog.i("RoomBottomAdWidget:时间:${data.start_time}---键值:$info")
                                                    // end_time is stamped on every click, but the click
                                                    // is counted only when the ad has an app id.
                                                    data.end_time = System.currentTimeMillis()
                                                    if (TextUtils.isEmpty(data.ad_app_id_android)) {
                                                        return
                                                    }
                                                    IndexRecoAdBean.click(data)

                                                }

                                                override fun onADError(info: String?) {
                                                    dsp_container?.setTag(null)
                                                    dsp_container?.removeAllViews()
                                                    data.start_time = System.currentTimeMillis()
                                                    // adFail stays true until a later exposure resets
                                                    // it.
                                                    data.adFail = true
                                                }

                                                override fun onADExposed(info: String) {
                                                    data.adFail = false
                                                    IndexRecoAdBean.show(data)

                                                }

                                                override fun onADPresent() {
                                                }

                                            }
                                    )
                                }
                            })
                }


            }
        }

    }


    /**
     * Uses the same link-type scheme as the top banner, with the ad's field names. "1" plays with
     * cate_type and -1. "2" opens the web page only for a non-empty link and needs mContext to be
     * an Activity. Under "3", code "1" opens the task center, and "11" or unknown codes do
     * nothing.
     */
    private fun adJump(adBean: IndexRecoAdBean) {
        when (adBean?.linktype) {
            "1" -> {
                SwitchUtil.play(adBean.show_style, adBean.link_content, adBean.cate_type, "广告跳转", -1)
            }
            "2" -> {
                if (!TextUtils.isEmpty(adBean.link_content))
                    TextUtils.isEmpty(adBean.link_content).let {
                        val bundle = Bundle()
                        bundle.putString("url", adBean.link_content)
                        SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
                    }
            }
            "3" -> {
                when (adBean.link_content) {
                    "0" -> {
                        PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "广告跳转"))
                    }
                    "1" -> {
                        // 任务中心
                        TaskCenterActivity.jump(null)
                    }
                    "2" -> {
                        PayCenterActivity.jump(null, Intent().putExtra("intent_type", 1).putExtra("entranceSource", "广告跳转"))
                    }
                    "3" -> {
                        PayCenterActivity.jump(null, Intent().putExtra("frist_recharge", 0).putExtra("entranceSource", "广告跳转"))
                    }
                    "9" -> {
                        val event = MainActivityJumpEvent(3)
                        EventBus.getDefault().post(event)
                    }
                    "11" -> {

                    }
                    "12" -> {
                        //金卡
                        KingSimCardManager.jumpKingCard()
                    }
                    "15" -> {
                        QieActivityManager.startAct(Intent(), LeGuessActivity::class.java)
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Implemented by the host to handle taps inside nested lists. Each method receives the clicked
     * data, and where it takes them, the page type and the adapter position.
     */
    public interface ChildClickListener {
        fun seeNewPage(seePage: Int?)
        fun seeAnchor(item: RecoAnchorItem?, eventPageName: String?, adapterPosition: Int?)
        fun seeRank(anchor: Anchor?)
        fun seeCompetition(item: CompetitionItem?)
        fun seeRoom(roomId: String?, anchor: Anchor?)
        fun seeSpecial(recommendAnchorSpecialsData: Special, eventPageName: String?, adapterPosition: Int?)

    }

    /**
     * Finds the image view once at construction. Each bind sets it to the banner's appPicUrl, and
     * a null bean passes a null URI.
     */
    class BannerPagerHolder(view: View) : ViewHolder<IndexBannerBean?>(view) {
        private val mImage: SimpleDraweeView
        override fun onBindView(view: View?, bean: IndexBannerBean?, position: Int) {
            mImage.setImageURI(bean?.appPicUrl)
        }

        init {
            mImage = view.findViewById(R.id.image)
        }
    }


    /**
     * Finds its views on every bind. The title shows cat_name with an icon chosen by tab_name, and
     * the description shows title. Tapping the title opens the notification page for that tab with
     * sharing off; tapping the description opens the notice's own url.
     */
    class ImportantBannerPagerHolder(view: View) : ViewHolder<IndexBannerBean?>(view) {

        override fun onBindView(view: View?, bean: IndexBannerBean?, position: Int) {
            val tvTitle: TextView? = view?.findViewById(R.id.tv_notify_title)
            val tvDes: TextView? = view?.findViewById(R.id.tv_notify_des)
            tvTitle?.text = bean?.cat_name
            tvDes?.text = bean?.title
            // An unlisted tab_name sets no icon, so a recycled page keeps the icon from its
            // previous notice.
            when (bean?.tab_name) {
                "activity" -> tvTitle?.setDrawableLeft(R.drawable.icon_important_activity) //活动
                "announcement" -> tvTitle?.setDrawableLeft(R.drawable.icon_important_notice) // 公告
                "default" -> tvTitle?.setDrawableLeft(R.drawable.icon_important_live) // 直播
                "news" -> tvTitle?.setDrawableLeft(R.drawable.icon_important_news)
            }

            tvTitle?.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("url", "http://m.dev.example/notification?tab=${bean?.tab_name}")  // tab对应的二级页面
                bundle.putBoolean("share", false)  //不分享
                SwitchUtil.startActivityForResult(
                        QieActivityManager.getInstance().currentActivity(),
                        RecoWebActivity::class.java,
                        bundle
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            tvDes?.setOnClickListener {
                val bundle = Bundle().apply {
                    putString("url", bean?.url)
                }
                SwitchUtil.startActivityForResult(QieActivityManager.getInstance().currentActivity(), RecoWebActivity::class.java, bundle)
                //点击事件
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }


}
