/*
 * Binds the mixed rows of a home recommendation feed in a grid RecyclerView: titles, live rooms,
 * grouped match rooms, competition and rank carousels, specials, anchor and special strips, and an
 * auto-turning ad banner. convert() reads each entry's item type, casts its data() payload to the
 * matching bean and hands it to one show or update method, which fills the row's views and often
 * builds a nested horizontal adapter. Clicks inside rows go out through the ChildClickListener in
 * mOnClickListener. The ad banner pages share their ad list with the holder that draws them, and a
 * Runnable kept in the banner's tag removes the whole ad row once that list is empty.
 */
package com.tencent.tv.qie.home.reco.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.pulltorefresh.PullToRefreshLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.kc.openset.OSETBanner
import com.kc.openset.OSETListener
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.tencent.mmkv.MMKV
import com.tencent.qie.tv.ad.AdManager
import com.tencent.qietv.tm.TmItemActivity
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import tv.douyu.misc.util.Dlog
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.home.reco.bean.Anchor
import tv.douyu.model.bean.LiveBean
import com.tencent.tv.qie.home.reco.bean.Special
import com.tencent.tv.qie.home.reco.entry.HomeRecoEntry
import com.tencent.tv.qie.home.reco.item.CompetitionItem
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem
import com.tencent.tv.qie.home.reco.util.HomeChildDecoration
import com.tencent.tv.qie.room.model.bean.RecoNewAdBean
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.web.RecoWebActivity
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import timber.log.Timber
import tv.douyu.base.view.WrapContentDraweeView
import java.util.Collections
import java.util.Locale

/**
 * The null passed to the base constructor starts the adapter with no entries, so rows appear only
 * after data is set.
 */
class HomeRecoAdapter : BaseMultiItemQuickAdapter<HomeRecoEntry, BaseViewHolder>(null) {

    lateinit var mOnPagerChangeListener: ViewPager.OnPageChangeListener

    /**
     * Receives every click that rows forward; while it is null, those clicks do nothing.
     */
    var mOnClickListener: ChildClickListener? = null

    /**
     * Created and registered at most once, on the first competition bind, and unregistered when
     * the adapter leaves its RecyclerView.
     */
    private var adapterDataObserver: HomeAdapterDataObserver? = null
    /**
     * Holds the pull layout of the competition row bound most recently; reading it before any
     * competition row is bound throws, because it is lateinit.
     */
    lateinit var refreshLayout: PullToRefreshLayout
    /**
     * Same as refreshLayout, but for the rank row, and set by showRank.
     */
    lateinit var rankRefreshLayout: PullToRefreshLayout
    /**
     * Registered by updateCompetitionInfo; its onChanged does nothing beyond the base call.
     */
    inner class HomeAdapterDataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()

        }


    }
    /**
     * Maps each item type to its layout. Both see-more types share one layout, and the anchor and
     * new-special types share another, yet each keeps its own view type, so their holders are
     * recycled apart.
     */
    init {
        addItemType(HomeRecoEntry.RECO_COMPETITION, R.layout.layout_main_home_reco_match_parent)
        addItemType(HomeRecoEntry.RECO_SPECIAL_BIG, R.layout.layout_mian_home_reco_special_big)
        addItemType(HomeRecoEntry.RECO_SPECIAL_SMALL, R.layout.layout_mian_home_reco_special_small)
        addItemType(HomeRecoEntry.RECO_TITLE, R.layout.layout_main_home_reco_title)
        addItemType(HomeRecoEntry.RECO_LIVE_MATCH, R.layout.layout_mian_home_reco_hot_with_head)
        addItemType(HomeRecoEntry.RECO_LIVE_ROOM, R.layout.layout_mian_home_reco_hot)
        addItemType(HomeRecoEntry.RECO_CHANGE_BUTTON, R.layout.layout_main_home_reco_change)
        addItemType(HomeRecoEntry.RECO_CHANGE_BUTTON_HALF, R.layout.layout_main_home_reco_change_half)
        addItemType(HomeRecoEntry.RECO_SEE_MORE_BUTTON_HALF, R.layout.layout_main_home_reco_see_more)
        addItemType(HomeRecoEntry.RECO_SEE_MORE_BUTTON, R.layout.layout_main_home_reco_see_more)
        addItemType(HomeRecoEntry.RECO_AD, R.layout.layout_main_home_reco_ad_parent)
        addItemType(HomeRecoEntry.RECO_RANK, R.layout.layout_main_home_reco_match_parent_rank)
        addItemType(HomeRecoEntry.RECO_ANCHOR, R.layout.layout_item_reco_some_item)
        addItemType(HomeRecoEntry.RECO_NEW_SPECIAL, R.layout.layout_item_reco_some_item)

    }

    /**
     * Requires a GridLayoutManager; any other layout manager makes the cast throw.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
        // Rows that return 5 take half the width of rows that return 10, so two live rooms, two
        // half buttons or two small specials can sit side by side, while titles, big specials and
        // any type not listed get 10.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val currentType = getItemViewType(position)
                if (currentType == HomeRecoEntry.RECO_BANNER) {
                    return 10
                } else if (currentType == HomeRecoEntry.RECO_TITLE) {
                    return 10
                } else if (currentType == HomeRecoEntry.RECO_LIVE_MATCH) {
                    return 5
                } else if (currentType == HomeRecoEntry.RECO_LIVE_ROOM) {
                    return 5
                } else if (currentType == HomeRecoEntry.RECO_CHANGE_BUTTON_HALF) {
                    return 5
                } else if (currentType == HomeRecoEntry.RECO_SEE_MORE_BUTTON_HALF) {
                    return 5
                } else if (currentType == HomeRecoEntry.RECO_SPECIAL_BIG) {
                    return 10
                } else if (currentType == HomeRecoEntry.RECO_SPECIAL_SMALL) {
                    return 5
                }
                return 10
            }

        }
    }

    /**
     * Pairs with the lazy registration in updateCompetitionInfo so the observer does not outlive
     * the RecyclerView.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (hasObservers()) {
            unregisterAdapterDataObserver(adapterDataObserver!!)
        }
    }

    /**
     * Types registered in init without a branch here, such as the change and see-more buttons, are
     * shown as their layouts inflate, with nothing bound.
     */
    override fun convert(helper: BaseViewHolder?, item: HomeRecoEntry?) {
        if (item == null) return
        when (item.itemType) {

            HomeRecoEntry.RECO_TITLE -> {
                helper?.setText(com.tencent.tv.qie.live.R.id.mTitle, item.data() as String)
            }
            HomeRecoEntry.RECO_LIVE_ROOM -> {
                val bean = item.data() as LiveBean
                updateLive(bean, "", helper!!)
            }
            HomeRecoEntry.RECO_LIVE_MATCH -> {
                val bean = item.data() as LiveBean
                updateLiveMatch(bean, "", helper!!)
            }

            HomeRecoEntry.RECO_COMPETITION -> {
                // A null competition or anchor or special list leaves the row unbound rather than
                // failing.
                val competitionList = item.data() as List<CompetitionItem>? ?: return
                updateCompetitionInfo(competitionList, helper!!)
            }
            HomeRecoEntry.RECO_AD -> {
                showAdBanner(item, helper!!)
            }

            HomeRecoEntry.RECO_RANK -> {
                val title = item.liveTitle
                val anchors = item.data() as List<Anchor>
                showRank(title, anchors, helper!!)
            }

            HomeRecoEntry.RECO_SPECIAL_BIG -> {
                val special = item.data() as Special
                showBigSpecial(special, helper!!)
            }
            HomeRecoEntry.RECO_SPECIAL_SMALL -> {
                val special = item.data() as Special
                showSmallSpecial(special, helper!!)
            }

            HomeRecoEntry.RECO_ANCHOR -> {
                val itemList = item.data() as List<RecoAnchorItem>? ?: return
                showAnchors(itemList, helper!!, item.liveTitle)
            }

            HomeRecoEntry.RECO_NEW_SPECIAL -> {
                val itemList = item.data() as List<RecoSpecialItem>? ?: return
                showNewSpecial(itemList, helper!!, item.liveTitle)
            }
        }
    }

    /**
     * Draws one ad page. The ads list it gets is the same list the banner pages through, so
     * removing an ad here shrinks the banner.
     */
    class ADPagerHolder(var adPager: ConvenientBanner<RecoNewAdBean>, var ads: MutableList<RecoNewAdBean>) : Holder<RecoNewAdBean> {
        private var mImageView: SimpleDraweeView? = null
        private var dsp_container: FrameLayout? = null

        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_main_home_reco_ad, null)
            mImageView = view.findViewById<SimpleDraweeView>(R.id.mLivePic)
            dsp_container = view.findViewById<FrameLayout>(R.id.dsp_container)
            return view
        }

        /**
         * An ad with vendor_type "1" is a plain image taken from icon; every other vendor type is
         * loaded into dsp_container by OSETBanner.
         */
        override fun UpdateUI(context: Context, pos: Int, data: RecoNewAdBean) {
            RecoNewAdBean.count(data)
            if (data.vendor_type == "1") {
                mImageView?.visibility = View.VISIBLE
                dsp_container?.visibility = View.GONE
                val uri = Uri.parse(data.icon)
                mImageView!!.setImageURI(uri)
            } else {
                mImageView?.visibility = View.GONE
                dsp_container?.visibility = View.VISIBLE
                // The container's tag marks a load in progress: it is set before show() and
                // cleared in onShow, onError and onClose, so rebinding the page while a load is
                // pending does not start a second one.
                if (dsp_container?.tag == null) {
                    dsp_container?.tag = data
                    // The ad SDK is initialised with this ad's app id before each load, and the
                    // Activity cast needs the page context to be an Activity.
                    AdManager.init(SoraApplication.getInstance(), data.ad_app_id)
                    OSETBanner.getInstance().setWHScale(0.18518518f)
                    dsp_container?.removeAllViews()
                    Dlog.i("RoomBottomAdWidget:dsp广告准备加载显示")
                    OSETBanner.getInstance().show(context as Activity, data.ad_mark, dsp_container, object : OSETListener {
                        var isClick = false
                        var isClose = false
                        var isShow = false;
                        override fun onClick() {
                            Dlog.i("RoomBottomAdWidget:onClick")
                            isClick = true
                        }

                        // A closed ad is taken out of the shared list and the banner is refreshed.
                        // When the last one goes, the Runnable that showAdBanner put in the
                        // banner's tag is posted, which drops the whole ad row from the feed; the
                        // flags gathered by the other callbacks are then sent as one analytics
                        // event.
                        override fun onClose() {
                            Dlog.i("RoomBottomAdWidget:onClose")
                            isClose = true
                            ads.remove(data)
                            adPager.notifyDataSetChanged()
                            if (ads.isEmpty()) {
                                adPager.post(adPager.tag as Runnable)
                            }
                            dsp_container?.tag = null
                            SensorsManager.SensorsHelper()
                                    .put("Ad_Name", data.name)
                                    .put("entrancePosition", pos)
                                    .put("isClick", isClick)
                                    .put("isSuccess", isShow)
                                    .put("isShow", isShow)
                                    .put("isClose", isClose).track("IndexMidAd")
                        }

                        // On a load error the guard tag is cleared, so the next bind of this page
                        // tries again, and the event is reported as neither shown nor successful.
                        override fun onError(code: String, message: String) {
                            Dlog.i("RoomBottomAdWidget:dsp广告onErrorcode:$code----message:$message")
                            dsp_container?.tag = null
                            SensorsManager.SensorsHelper()
                                    .put("Ad_Name", data.name)
                                    .put("entrancePosition", pos)
                                    .put("isClick", isClick)
                                    .put("isSuccess", false)
                                    .put("isShow", false)
                                    .put("isClose", isClose).track("IndexMidAd")
                        }

                        override fun onShow() {
                            Dlog.i("RoomBottomAdWidget:dsp广告展示")
                            dsp_container?.tag = null
                            isShow = true
                        }

                    })
                }
            }
        }
    }


    /**
     * Called on every bind of the ad row. It filters and sorts the entry's ads, wires page turning
     * to the host lifecycle and installs the pages, the indicator and the click handling.
     */
    private fun showAdBanner(entryData: HomeRecoEntry, helper: BaseViewHolder) {
        if (mContext != null) {
            MobclickAgent.onEvent(mContext, "6_home_rec_mid_banner_show");
        }
        val ads: MutableList<RecoNewAdBean>? = entryData.data() as MutableList<RecoNewAdBean>?
        val inflate: ConvenientBanner<RecoNewAdBean> = helper.getView(R.id.mAdBanner)
        // The filtered list becomes the banner's page list, and every ADPagerHolder gets the same
        // list, which is what lets a closed ad remove itself.
        val mBottomAds = RecoNewAdBean.filterList(ads!!)
        // Removes this entry from the feed and redraws. It is posted below when no ads survive
        // filtering, and also by the holder once the last ad is closed; exceptions are swallowed.
        val runnable: Runnable = Runnable {
            try {
                data.remove(entryData)
                notifyDataSetChanged()
            } catch (ignored: Exception) {
            }
        }
        // Must be set before setPages, because holders read it back from adPager.tag when their
        // list runs empty.
        inflate.tag = runnable
        val mCoverKey = "RECO_AD_SHOW_TIMES_TODAY"
        val kv = MMKV.defaultMMKV()
        // The shared counter goes up by one on every bind of this row, not once per page, and the
        // new total is written to MMKV under the key above.
        val times: Int = ++RecoNewAdBean.splashShowTimes
        kv.putInt(mCoverKey, times)
        /***
         * 如果这个位置上都没有广告，那么该位置不显示
         */
        if (mBottomAds == null || mBottomAds.isEmpty()) {
            inflate.post(runnable)
            return
        }
        // Sorts ascending by weight: for weights 5 and 2 the comparator returns 3, so the ad with
        // weight 2 comes first.
        Collections.sort(mBottomAds, object : kotlin.Comparator<RecoNewAdBean> {
            override fun compare(o1: RecoNewAdBean?, o2: RecoNewAdBean?) = o1!!.weight - o2!!.weight
        })
        // The tag_first tag makes the lifecycle observer attach once per banner view; without it
        // each rebind would add one more observer to the host.
        if (inflate.getTag(R.id.tag_first) == null) {
            // Turning starts again when the host resumes and stops when it pauses, at the same
            // 3000 ms interval used below.
            val observer: LifecycleObserver = object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    if (!inflate.isTurning) {
                        inflate.startTurning(3000)
                    }
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    if (inflate.isTurning) {
                        inflate.stopTurning()
                    }
                }
            }
            inflate.setTag(R.id.tag_first, observer)
            (mContext as LifecycleOwner?)?.lifecycle?.addObserver(observer)
        }
        inflate.setPages(object : CBViewHolderCreator<Holder<*>> {
            override fun createHolder(): Holder<*> {
                return ADPagerHolder(inflate, mBottomAds)
            }
        }, mBottomAds)
        if (!inflate.isTurning) {
            inflate.startTurning(3000)
        }
        // The indicator and looping are turned on only when there are at least two ads; with one
        // ad the banner does not loop.
        if (mBottomAds.size > 1) {
            inflate.setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
            inflate.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            inflate.setCanLoop(true)
        } else {
            inflate.setCanLoop(false)
        }
        inflate.setOnItemClickListener(object : com.bigkoo.convenientbanner.listener.OnItemClickListener {
            override fun onItemClick(i: Int) {
                val context = mContext
                if (context != null) {
                    MobclickAgent.onEvent(context, "6_home_rec_mid_banner_click", mBottomAds?.get(i)?.name)
                    MobclickAgent.onEvent(context, "home_ad_click", if (!TextUtils.isEmpty(mBottomAds[i].link_content)) mBottomAds[i].link_content else "")
                }
                adJump(mBottomAds[i])
            }
        })
    }

    /**
     * 0：金币充值, 1：任务中心, 2：钻石充值，3：金币免费领（宝箱）,9:近期直播
     *  11 合约免单 12 吃鸡卡购买
     */
    private fun adJump(bean: RecoNewAdBean) {
        // Only linktypes "1", "2" and "3" do anything; any other value, or a type-3 code not
        // listed, leaves the tap with no effect.
        if (bean.linktype == "1") SwitchUtil.play(bean.show_style, bean.link_content, bean.cate_type, "广告跳转", -1)
        else if (bean.linktype == "2") {
            if (!TextUtils.isEmpty(bean.link_content)) {
                val bundle = Bundle()
                bundle.putString("url", bean.link_content)
                // The web page opens only when a link is present, and mContext must be an
                // Activity.
                SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java, bundle)
            }
        } else if (bean.linktype == "3") {
            if (bean.link_content == ("0")) {
                PayCenterActivity.jump(null, Intent().putExtra("entranceSource", "广告跳转"))
            } else if (bean.link_content == ("1")) {
                TaskCenterActivity.jump(null)
            } else if (bean.link_content == ("2")) {
                PayCenterActivity.jump(null, Intent().putExtra("intent_type", 1).putExtra("entranceSource", "广告跳转"))
            } else if (bean.link_content == ("3")) {
                PayCenterActivity.jump(null,Intent().putExtra("frist_recharge",0).putExtra("entranceSource", "广告跳转"))
            } else if (bean.link_content == ("9")) {
                // Code 9 does not start an activity; it posts an event with index 3 for the main
                // screen to handle.
                EventBus.getDefault().post(MainActivityJumpEvent(3))
            } else if (bean.link_content == ("11")) {
                QieActivityManager.startAct(TmItemActivity::class.java)
            }else if(bean.link_content=="12"){
                KingSimCardManager.jumpKingCard()
            }
        }
    }


    /**
     * Parse failures, including a null or badly formed titleColor, are caught and leave both texts
     * in whatever colour they already had.
     */
    private fun changeSpecialTextColor(special: Special, helper: BaseViewHolder) {
        try {
            helper.setTextColor(R.id.mMatchNumber, Color.parseColor(special.titleColor))
            helper.setTextColor(R.id.mCompetitionName, Color.parseColor(special.titleColor))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showBigSpecial(special: Special, helper: BaseViewHolder) {
        changeSpecialTextColor(special, helper)
        helper.setText(R.id.mCompetitionName, special.title)
        val simpleDraweeView = helper.getView<SimpleDraweeView>(R.id.commonImageView)
        simpleDraweeView.setImageURI(special.imgUrl)
        val headerView = helper.getView<RecyclerView>(R.id.mHeadList)

        // Type "1" is a live special: the count comes from anchorData, with a null list counted as
        // zero, and at most four avatars are listed in the header row.
        if (special.type == "1") {
            //直播
            helper.setText(R.id.mMatchNumber, (special.anchorData?.size ?: 0).toString() + "场直播")
            headerView.visibility = View.VISIBLE
            val inflate = helper.getView<RecyclerView>(R.id.mHeadList)
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            val headerAdapter = HeaderAdapter()
            inflate.layoutManager = manager
            inflate.adapter = headerAdapter
            // The decoration is added only when the list has none, so rebinding the same recycled
            // view does not stack spacing.
            if (inflate.itemDecorationCount == 0 || inflate.getItemDecorationAt(0) == null) inflate.addItemDecoration(HomeChildDecoration(
                    Util.dip2px(mContext, 0f).toInt(), Util.dip2px(mContext, 3f).toInt(), Util.dip2px(mContext, 6f).toInt()))
            headerAdapter.bindToRecyclerView(inflate)
            // For example, six anchors are cut to subList(0, 4), and three are passed through
            // whole.
            headerAdapter.setNewData(if (special.anchorData.size > 4) special.anchorData.subList(0, 4) else special.anchorData)
        } else {

            // Non-live specials hide the header row and put a subtitle or nickname where the live
            // count would go.
            val headerView = helper.getView<RecyclerView>(R.id.mHeadList)
            headerView.visibility = View.GONE
            helper.getView<RecyclerView>(R.id.mHeadList).visibility = View.GONE
            showSpecial(special, helper)
        }

    }


    private fun showSmallSpecial(special: Special, helper: BaseViewHolder) {
        changeSpecialTextColor(special, helper)
        helper.setText(R.id.mCompetitionName, special.title)
        val simpleDraweeView = helper.getView<SimpleDraweeView>(R.id.commonImageView)
        simpleDraweeView.setImageURI(special.imgUrl)
        // The small layout has no header row, so only the count text or the subtitle changes.
        if (special.type == "1") {
            helper.setText(R.id.mMatchNumber, (special.anchorData?.size ?: 0).toString() + "场直播")
        } else {
            showSpecial(special, helper)
        }
    }

    private fun showSpecial(special: Special, helper: BaseViewHolder) {
        // Type "2" shows the special's nickname; every other type shows subTitle.
        val text: String? = if (special.type == "2") special.nickname else special.subTitle
        helper.setText(R.id.mMatchNumber, text)
    }

    /**
     * Builds the rank carousel. A new RankAdapter is made on each bind, and both click routes read
     * from the anchors and title passed in.
     */
    private fun showRank(title: String?, anchors: List<Anchor>, helper: BaseViewHolder) {
        rankRefreshLayout = helper.getView<PullToRefreshLayout>(R.id.mRefresh)
        // With fewer than three anchors the "more" area gets zero width and every touch on the
        // layout is consumed, so the pull-to-open gesture cannot start.
        if (anchors.size < 3) {
            rankRefreshLayout.setMoreViewVisibleWidth(0f);
            rankRefreshLayout.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    return true
                }
            })
        }
        rankRefreshLayout.setOnRefreshListener {
            // Pulling past the end asks the listener for page 360, the rank page; the competition
            // row asks for 350.
            mOnClickListener?.seeNewPage(360)
        }
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val anchorList = helper.getView<RecyclerView>(R.id.mList)
        anchorList.layoutManager = layoutManager
        if (anchorList.itemDecorationCount == 0 || anchorList.getItemDecorationAt(0) == null) {
            anchorList.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(),
                    Util.dip2px(mContext, 3f).toInt()))
        }
        val adapter = RankAdapter()
        adapter.bindToRecyclerView(anchorList)
        anchorList.adapter = adapter
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                mOnClickListener?.seeRank(anchors[position])
            }
        adapter.setOnChildLickListener(object : RankAdapter.OnChildLickListener {
            override fun onHeadClicked(anchor: Anchor?) {
                mOnClickListener?.seeRoom(title,anchor)
            }
        })
        adapter.setNewData(anchors)


    }

    /**
     * Reuses the layout manager and adapter already on a recycled view. The cast to
     * HomeRecoAnchorAdapter relies on RECO_ANCHOR holders being recycled only among themselves,
     * even though RECO_NEW_SPECIAL uses the same layout.
     */
    private fun showAnchors(anchorItems: List<RecoAnchorItem>, helper: BaseViewHolder, title: String?) {
        val anchorList = helper.getView<RecyclerView>(R.id.mList)

        if (anchorList.layoutManager == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            anchorList.layoutManager = layoutManager
        }

        val adapter: HomeRecoAnchorAdapter
        if (anchorList.adapter == null) {
            adapter = HomeRecoAnchorAdapter()
            anchorList.adapter = adapter
            adapter.setNewData(anchorItems)
        } else {
            adapter = anchorList.adapter as HomeRecoAnchorAdapter
            adapter.setNewData(anchorItems)
        }

        if (anchorList.itemDecorationCount == 0 || anchorList.getItemDecorationAt(0) == null) {
            anchorList.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 6f).toInt(),
                    Util.dip2px(mContext, 14f).toInt()))
        }


        // The listener is set again on every bind so the title and items it reports belong to the
        // entry now bound.
        adapter.setOnItemClickListener { adapter, view, position ->
            mOnClickListener?.seeAnchor(adapter.getItem(position) as RecoAnchorItem?, title, position)
        }
    }

    /**
     * Works like showAnchors, but with RecoSpecialAdapter, a third spacing value and a click that
     * reports the item's special.
     */
    private fun showNewSpecial(recoSpecialItems: List<RecoSpecialItem>, helper: BaseViewHolder, title: String?) {
        val specialList = helper.getView<RecyclerView>(R.id.mList)

        if (specialList.layoutManager == null) {
            val layoutManager = LinearLayoutManager(mContext)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            specialList.layoutManager = layoutManager
        }

        val adapter: RecoSpecialAdapter
        if (specialList.adapter == null) {
            adapter = RecoSpecialAdapter()
            specialList.adapter = adapter
            adapter.setNewData(recoSpecialItems)
        } else {
            adapter = specialList.adapter as RecoSpecialAdapter
            adapter.setNewData(recoSpecialItems)
        }

        if (specialList.itemDecorationCount == 0 || specialList.getItemDecorationAt(0) == null) {
            specialList.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(),
                    Util.dip2px(mContext, 3f).toInt(), Util.dip2px(mContext, 12f).toInt()))
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            mOnClickListener?.seeSpecial((adapter.getItem(position) as RecoSpecialItem?)?.special!!, title, position)
        }
    }


    /**
     * 全部会场
     */
    private fun updateCompetitionInfo(competitionList: List<CompetitionItem>, helper: BaseViewHolder) {

        // Takes this row's pull layout and calls reset() on it, so a recycled layout does not keep
        // the pulled state of an earlier bind.
        refreshLayout = helper.getView<PullToRefreshLayout>(R.id.mRefresh)
        refreshLayout.reset()
        /***
         * 全部会场刷新
         */
        refreshLayout.setOnRefreshListener {
            mOnClickListener?.seeNewPage(350)
        }
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val mRvCompetition = helper.getView<RecyclerView>(R.id.mList)
        mRvCompetition.layoutManager = layoutManager
        if (mRvCompetition.itemDecorationCount == 0 || mRvCompetition.getItemDecorationAt(0) == null) {
            mRvCompetition.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(),
                    Util.dip2px(mContext, 3f).toInt()))
        }
        // A new adapter is made on each bind; clicks index into competitionList, the list also
        // given to setNewData.
        val adapter = RecoCompetitionAdapter()
        adapter.bindToRecyclerView(mRvCompetition)
        mRvCompetition.adapter = adapter
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            mOnClickListener?.seeCompetition(competitionList[position])
        }
        adapter.setNewData(competitionList)
        if (adapterDataObserver == null) {
            adapterDataObserver = HomeAdapterDataObserver()
            registerAdapterDataObserver(adapterDataObserver!!)
        }
    }


    /**
     * 更新直播信息
     */
    private fun updateLive(live: LiveBean, cateName: String, helper: BaseViewHolder) {
        val mLiveName = helper.getView<TextView>(R.id.mLiveName)
        val mLivePic = helper.getView<SimpleDraweeView>(R.id.mLivePic)
        val mLive = helper.getView<SimpleDraweeView>(R.id.sdvThemeBg)
        val mLiveNumber = helper.getView<TextView>(R.id.mLiveNumber)
        val mTag = helper.getView<TextView>(R.id.mTag)
        val tvPeople = helper.getView<TextView>(R.id.mTvPeopleNum)

        if (TextUtils.isEmpty(live.name) || TextUtils.isEmpty(live.nick) ||
                TextUtils.isEmpty(live.online) || TextUtils.isEmpty(live.nick) ||
                TextUtils.isEmpty(live.src)) {
            return
        }

        mLiveName.text = live.name
        // The viewer count is hidden for rooms that carry anchorData. Otherwise videoFormatTime
        // wins, then counts over 10000 are scaled: online "25000" gives 25000 / 10000.0 = 2.5,
        // formatted "%2.1f" as "2.5" with the unit suffix added.
        if (live.anchorData != null && live.anchorData.size > 0) {
            tvPeople.visibility = View.GONE
        } else {
            tvPeople.visibility = View.VISIBLE
            tvPeople.text = live.online
            val s: String
            if (live.videoFormatTime != null) {
                tvPeople.text = live.videoFormatTime
            } else if (live.online.toInt() > 10000) {

                val s1 = live.online.toInt() / 10000.toDouble()
                s = String.format("%2.1f", s1)
                tvPeople.text = s + "万"
            } else {
                tvPeople.text = live.online
            }
        }

        // Only one tag is shown, checked in this order: raffle name, showType 1, showType 2, then
        // the dialect label, which is also logged as an analytics event.
        if (live.raffling == 1) {
            mTag.visibility = View.VISIBLE
            mTag.text = live.raffling_name
            mTag.setBackgroundResource(R.drawable.bg_raffle)
        } else if (live.showType == 1) {
            mTag.visibility = View.VISIBLE
            mTag.text = "付费"
            mTag.setBackgroundResource(R.drawable.bg_tag_pay)
        } else if (live.showType == 2) {
            mTag.visibility = View.VISIBLE
            mTag.text = "付费"
            mTag.setBackgroundResource(R.drawable.bg_raffle)
        } else {
            if (!TextUtils.isEmpty(live.fangyan)) {
                mTag.visibility = View.VISIBLE
                MobclickAgent.onEvent(mContext, "live_video_dialect_label", live.fangyan)
                mTag.text = live.fangyan
                mTag.setBackgroundResource(R.drawable.bg_tag_fangyan)
            } else {
                mTag.visibility = View.GONE
            }
        }

        mLiveNumber.text = live.nick
        mLivePic.setImageURI(live.src)
        val card = helper.getView<WrapContentDraweeView>(R.id.mIvRank)
        // qiecard "1" puts the local card drawable in the rank slot; otherwise the weekly
        // gold-rank image is shown, or the slot is hidden when goldRank is null.
        if (TextUtils.equals(live.qiecard, "1")) {
            helper.getView<WrapContentDraweeView>(R.id.mIvRank).visibility = View.VISIBLE
            val request =
                Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(R.drawable.ic_cardicon.toString())
                    .build()
            helper.getView<WrapContentDraweeView>(R.id.mIvRank).setImageURI(request)
        } else {
            if (live.goldRank != null) {
                card.visibility = View.VISIBLE
                card.setImageURI(live.goldRank?.listWeekImgUrl)
            } else {
                card.visibility = View.GONE
            }
            Timber.d("updateLiveRun---->  %s", live.goldRank)

        }

        // This check runs after the one above, so leftIconType 1 replaces either card or rank
        // image with the week-star drawable.
        if (live.leftIconType == 1) {
            helper.getView<WrapContentDraweeView>(R.id.mIvRank).visibility = View.VISIBLE
            val request =
                Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME).path(R.drawable.icon_week_star_left.toString())
                    .build()
            helper.getView<WrapContentDraweeView>(R.id.mIvRank).setImageURI(request)
        }

        val pkIcon = helper.getView<ImageView>(R.id.mIvAnchorPk)
        // The icon is shown when either PK status is anything but "0"; a mic PK picks the mic icon
        // even when a public PK is also running.
        if(live.micPkStatus != "0" || live.pubPkStatus != "0"){
            pkIcon.visibility = View.VISIBLE
            pkIcon.setImageResource(if(live.micPkStatus!="0") R.drawable.anchor_pk_room_icon else R.drawable.live_room_pub_pk)
        }else{
            pkIcon.visibility = View.GONE
        }

        // Receives the views only after every field above is bound.
        RoomThemeUtils.updateLiveList(live, mContext, mLiveName, mLiveNumber, mLive, tvPeople)


    }


    /**
     * 更新直播信息
     */
    private fun updateLiveMatch(live: LiveBean, cateName: String, helper: BaseViewHolder) {
        var liveIcon = helper.getView<SimpleDraweeView>(R.id.mLivePic)
        var live_name = helper.getView<TextView>(R.id.mLiveName)
        var anchor1 = helper.getView<SimpleDraweeView>(R.id.mAnchor1)
        var anchor2 = helper.getView<SimpleDraweeView>(R.id.mAnchor2)
        var anchor3 = helper.getView<SimpleDraweeView>(R.id.mAnchor3)
        var mLiveNumber = helper.getView<TextView>(R.id.mLiveNumber)
        val mTag = helper.getView<TextView>(R.id.mTag)

        liveIcon.setImageURI(live.gameSrc)
        live_name.text = live.gameDesc

        var inLiveCount: Int = 0
        inLiveCount = live.anchorData!!.size
        // The count is capped at three because the card has only three avatar slots; for example
        // five anchors show all three.
        if (inLiveCount >= 3) {
            inLiveCount = 3
        }

        when (inLiveCount) {
            1 -> {
                anchor1.visibility = View.VISIBLE
                anchor2.visibility = View.GONE
                anchor3.visibility = View.GONE
            }
            2 -> {
                anchor1.visibility = View.VISIBLE
                anchor2.visibility = View.VISIBLE
                anchor3.visibility = View.GONE
                // The last view brought to front ends up on top, so anchor1 sits above anchor2,
                // and anchor2 above anchor3 when the three overlap.
                anchor2.bringToFront()
                anchor1.bringToFront()



            }
            3 -> {
                anchor1.visibility = View.VISIBLE
                anchor2.visibility = View.VISIBLE
                anchor3.visibility = View.VISIBLE

                anchor2.bringToFront()
                anchor1.bringToFront()

            }
            else -> {
                anchor1.visibility = View.GONE
                anchor2.visibility = View.GONE
                anchor3.visibility = View.GONE

            }
        }


        // Only indexes 0 to 2 have a slot, so avatars after the third are skipped.
        for ((i, anchor) in live.anchorData.withIndex()) {

            when (i) {
                0 -> {
                    anchor1.setImageURI(anchor!!.avatar)
                }
                1 -> {
                    anchor2.setImageURI(anchor!!.avatar)

                }
                2 -> {
                    anchor3.setImageURI(anchor!!.avatar)
                }


            }


        }
        // The format is chosen on the uncapped size: five anchors use the has-more string with the
        // number 5, two anchors use the no-more string with 2.
        mLiveNumber.text = String.format(Locale.ENGLISH,
                if (live.anchorData.size >= 3) mContext.resources.getString(R.string.live_number_has_more_format) else mContext.resources.getString(R.string.live_number_no_more_format),
                live.anchorData?.size)
        mTag.visibility = if (live.showType == 2) View.VISIBLE else View.GONE
    }


    /**
     * The callbacks rows use to report taps. seeNewPage receives 350 from the competition row and
     * 360 from the rank row, and seeRoom receives the rank row's title with the anchor whose head
     * was tapped.
     */
    public interface ChildClickListener {
        fun seeCompetition(competition: CompetitionItem?)
        fun seeSpecial(special:Special, title: String?, position: Int?)
        fun seeAnchor(item: RecoAnchorItem?, title: String?, position: Int?)
        fun seeRank(anchor: Anchor?)
        fun seeNewPage(type: Int?)
        fun seeRoom(title: String?, anchor: Anchor?)
    }

}
