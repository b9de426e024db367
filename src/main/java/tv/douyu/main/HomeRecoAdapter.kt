/*
 * Adapts home recommendation entries into a mixed grid of banners, competition and rank rows,
 * special topics, anchor lists and live-room cards. Each bound item goes through convert to
 * bindEntry, which picks a bind helper by the entry's item type and casts the entry's data to the
 * type that helper expects. Nested horizontal lists are filled with their own child adapters. Most
 * taps are forwarded to the optional ChildClickListener, while ad banner taps are routed directly
 * in onAdClick. Attaching to a RecyclerView installs a span lookup that makes some item types half
 * width, and the competition and rank rows store their pull-to-refresh layouts in fields.
 */
package tv.douyu.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.pulltorefresh.PullToRefreshLayout
import com.facebook.common.util.UriUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.torvevia.task.MainActivityJumpEvent
import com.torvevia.task.TaskCenterActivity
import com.tencent.qietv.tm.TmItemActivity
import com.tencent.qietv.tm.kingcard.KingSimCardManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.home.reco.bean.Anchor
import com.tencent.tv.qie.home.reco.item.RecoAnchorItem
import com.tencent.tv.qie.home.reco.item.RecoSpecialItem
import com.tencent.tv.qie.theme.RoomThemeUtils
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.util.Locale

import timber.log.Timber

import tv.douyu.base.view.WrapContentDraweeView
import tv.douyu.guess.mvc.activity.GuessMallWebActivity
import tv.douyu.misc.util.SwitchUtil
import tv.douyu.model.bean.LiveBean
import tv.douyu.model.bean.RecoAdBean
import tv.douyu.pay.activity.PayCenterActivity
import tv.douyu.view.activity.RecoWebActivity

class HomeRecoAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null)  {
    /**
     * Receives forwarded taps. Every call site goes through a safe call, so while this is null,
     * taps on nested items and refreshes of the pull layouts do nothing.
     */
    var mOnClickListener : ChildClickListener? = null
    /**
     * Assigned on each competition bind to that holder's layout, so it always points at the most
     * recently bound competition row; reading it before any competition row is bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshLayout : PullToRefreshLayout
    /**
     * Same pattern as refreshLayout, assigned by bindRankList to the most recently bound rank row.
     */
    lateinit var rankRefreshLayout : PullToRefreshLayout
    /**
     * Created and registered on this adapter during the first competition bind, then reused;
     * onDetachedFromRecyclerView is where it gets unregistered.
     */
    private var dataObserver: HomeAdapterDataObserver? = null
    /**
     * Declared lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnPagerChangeListener: ViewPager.OnPageChangeListener
    /**
     * Maps each item type to the layout inflated for it. RECO_ANCHOR and RECO_NEW_SPECIAL share
     * one layout that holds the mList RecyclerView, and both see-more types share one layout as
     * well.
     */
    init {
        addItemType(HomeRecoEntry.RECO_COMPETITION, R.layout.layout_main_home_reco_match_parent)
        addItemType(HomeRecoEntry.RECO_SPECIAL_BIG, R.layout.layout_mian_home_reco_special_big)
        addItemType(HomeRecoEntry.RECO_SPECIAL_SMALL, R.layout.layout_mian_home_reco_special_small)
        addItemType(HomeRecoEntry.RECO_TITLE, R.layout.layout_main_home_reco_title)

        addItemType(HomeRecoEntry.RECO_LIVE_MATCH, R.layout.layout_mian_home_reco_hot_with_head)
        addItemType(HomeRecoEntry.RECO_LIVE_ROOM, com.torvevia.task.R.layout.layout_mian_home_reco_hot)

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
     * Every item in the adapter must be a HomeRecoEntry, otherwise this cast throws
     * ClassCastException.
     */
    override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
        bindEntry(holder,item as HomeRecoEntry?)
    }

    /**绑定各Entry实体*/
    protected open fun bindEntry(holder: BaseViewHolder?, entry: HomeRecoEntry?) {
        // Types without a branch below, such as the change and see-more buttons, get no data bound
        // and show their layout as inflated.
        var type = entry?.itemType
        var data = entry?.data()
        when (type) {
            HomeRecoEntry.RECO_AD ->{
                // The cast is to a non-null list, so an ad entry whose data is null throws here
                // instead of reaching bindAdBanner.
                bindAdBanner(data as List<RecoAdBean>,holder!!)
            }
            HomeRecoEntry.RECO_COMPETITION -> {
                // With null data the safe call skips binding, so the recycled row keeps whatever
                // its previous binding left.
                data?.run {
                    bindCompetitionList(this as List<CompetitionItem>, holder!!)
                }
            }
            HomeRecoEntry.RECO_RANK -> {
                // The rank title is passed on so that head taps inside the row can report it
                // through seeRoom.
                bindRankList(entry?.liveTitle,data as List<Anchor>, holder!!)
            }

            HomeRecoEntry.RECO_SPECIAL_BIG -> {
                bindSpecial(data as Special, holder!!)
            }
            HomeRecoEntry.RECO_SPECIAL_SMALL -> {
                bindSpecialSmall(data as Special, holder!!)
            }

            HomeRecoEntry.RECO_TITLE -> {
                // Title entries carry their text directly as data, and the view id comes from the
                // live module's resources.
                holder?.setText(com.tencent.tv.qie.live.R.id.mTitle, data as String)
            }

            HomeRecoEntry.RECO_LIVE_MATCH -> {
                bindLiveBig(data as LiveBean, "", holder!!)
            }
            HomeRecoEntry.RECO_LIVE_ROOM -> {
                bindLiveRoom(data as LiveBean, "", holder!!)
            }
            HomeRecoEntry.RECO_ANCHOR ->{
                // The entry's liveTitle travels with the list into the click handler, so seeAnchor
                // reports which section was tapped.
                data?.run {
                    bindAnchorList(this as List<RecoAnchorItem>,holder!!,entry?.liveTitle)
                }
            }
            HomeRecoEntry.RECO_NEW_SPECIAL ->{
                data?.run {
                    bindSpecialList(this as List<RecoSpecialItem>,holder!!,entry?.liveTitle)
                }
            }
        }
    }

    /**
     * Binds a horizontal anchor strip and reuses the layout manager, child adapter and decoration
     * already on a recycled view. Only the data and the click listener are replaced on each bind.
     */
    private fun bindAnchorList(anchors: List<RecoAnchorItem>,holder: BaseViewHolder,title:String?) {
        val recyclerView = holder!!.getView<RecyclerView>(R.id.mList)
        // Set only once per view. A recycled holder keeps its manager, and its scroll state is not
        // reset by this check.
        if (recyclerView.layoutManager == null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView.setLayoutManager(linearLayoutManager)

        }
        val mAdapter: HomeRecoAnchorAdapter
        // The else branch assumes that a recycled mList already holds a HomeRecoAnchorAdapter,
        // which holds as long as only RECO_ANCHOR rows use this layout with that adapter.
        if (recyclerView.adapter == null) {
            mAdapter = HomeRecoAnchorAdapter()
            recyclerView.adapter = mAdapter
            mAdapter.setNewData(anchors)
        } else {
            mAdapter = recyclerView.adapter as HomeRecoAnchorAdapter
            mAdapter.setNewData(anchors)
        }
        // Added only while the view has no decoration, so rebinding does not stack spacing. Here
        // the decoration uses 6dp and 14dp.
        if (recyclerView.getItemDecorationCount() === 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 6f).toInt(), Util.dip2px(mContext, 14f).toInt()))
        }
        // Set on every bind, which replaces the old listener and so captures the current title.
        // The position indexes the child adapter's current data.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mOnClickListener?.run {
                seeAnchor(mAdapter.getItem(position), title,position)
            }
        }
    }
    /**
     * Same reuse pattern as bindAnchorList, but for special items, with RecoSpecialAdapter and
     * spacing of 12dp, 3dp and 12dp.
     */
    private fun bindSpecialList(anchors: List<RecoSpecialItem>,holder: BaseViewHolder,title:String?) {
        val recyclerView = holder!!.getView<RecyclerView>(R.id.mList)

        if (recyclerView.layoutManager == null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            recyclerView.setLayoutManager(linearLayoutManager)

        }
        val mAdapter: RecoSpecialAdapter
        // The else branch assumes the recycled list holds a RecoSpecialAdapter. Because this
        // layout is shared with RECO_ANCHOR, a view recycled across the two types would hold the
        // other adapter class.
        if (recyclerView.adapter == null) {
            mAdapter = RecoSpecialAdapter()
            recyclerView.adapter = mAdapter
            mAdapter.setNewData(anchors)
        } else {
            mAdapter = recyclerView.adapter as RecoSpecialAdapter
            mAdapter.setNewData(anchors)
        }
        if (recyclerView.getItemDecorationCount() === 0 || recyclerView.getItemDecorationAt(0) == null) {
            recyclerView.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(), Util.dip2px(mContext, 3f).toInt(),Util.dip2px(mContext, 12f).toInt()))
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mOnClickListener?.run {
                // The tapped item's special must be non-null; the !! throws otherwise.
                seeSpecial(mAdapter.getItem(position)?.special!!, title,position)
            }
        }
    }

    /**
     * Binds the large special card. Type "1" shows an anchor count plus up to four head avatars,
     * and any other type hides the head list and shows a subtitle.
     */
    private fun bindSpecial(data: Special, holder: BaseViewHolder) {
        // This runs before the texts are set, and colours persist on recycled views, so a
        // malformed colour leaves the colour from the previous binding in place.
        applyTitleColor(data, holder)
        holder.setText(R.id.mCompetitionName, data.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(data.img_url)
        val headerList = holder.getView<RecyclerView>(R.id.mHeadList)
        if ("1" == data.type) {
            //主播
            holder.setText(R.id.mMatchNumber, (data.anchor_data?.size ?: 0).toString() + "场直播")

            headerList.visibility = View.VISIBLE
            // Unlike the list binders, this creates a new manager and HeaderAdapter on every bind,
            // which replaces whatever a recycled holder had.
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            val mRecyclerView = holder.getView<RecyclerView>(R.id.mHeadList)
            val rankAdapter = HeaderAdapter()
            mRecyclerView.layoutManager = linearLayoutManager
            mRecyclerView.adapter = rankAdapter
            if (mRecyclerView.getItemDecorationCount() === 0 || mRecyclerView.getItemDecorationAt(0) == null) {
                mRecyclerView.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 0f).toInt(), Util.dip2px(mContext, 3f).toInt(), Util.dip2px(mContext, 6f).toInt()))
            }
            // bindToRecyclerView also attaches the adapter to the view, so the explicit assignment
            // above and this call both leave rankAdapter installed.
            rankAdapter.bindToRecyclerView(mRecyclerView)
            // Caps the avatars at four. For example, 7 anchors gives subList(0, 4), while 3
            // anchors passes through unchanged.
            rankAdapter.setNewData(if ((data.anchor_data?.size ?: 0) > 4) data.anchor_data.subList(0, 4) else data.anchor_data)
        } else {
            val mRecyclerView = holder.getView<RecyclerView>(R.id.mHeadList)
            mRecyclerView.visibility = View.GONE
            headerList.visibility = View.GONE
            bindSpecialSubtitle(data, holder)
        }
    }

    /**
     * Small-card variant of bindSpecial. It has no head list: type "1" shows only the anchor count
     * and other types show the subtitle.
     */
    private fun bindSpecialSmall(data: Special, holder: BaseViewHolder) {
        applyTitleColor(data, holder)
        holder.setText(R.id.mCompetitionName, data.title)
        holder.getView<SimpleDraweeView>(R.id.commonImageView).setImageURI(data.img_url)
        if ("1" == data.type) {
            //主播
            holder.setText(R.id.mMatchNumber, (data.anchor_data?.size ?: 0).toString() + "场直播")
        } else {
            bindSpecialSubtitle(data, holder)
        }
    }

    private fun bindSpecialSubtitle(data: Special, holder: BaseViewHolder) {
        // Type "2" shows the nickname, and every other non-"1" type shows sub_title.
        val subTitle:String? = if ("2" == data.type) data.nickname else data.sub_title
        holder.setText(R.id.mMatchNumber, subTitle)
    }

    /**
     * Color.parseColor throws on a missing or malformed colour string. Catching here keeps such an
     * item from breaking the bind, and both text colours then stay as they were.
     */
    private fun applyTitleColor(data: Special, holder: BaseViewHolder) {
        try {
            holder.setTextColor(R.id.mMatchNumber, Color.parseColor(data.title_color))
            holder.setTextColor(R.id.mCompetitionName, Color.parseColor(data.title_color))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**绑定排行格子实体*/
    private fun bindRankList(title: String?, anchors: List<Anchor>, holder: BaseViewHolder) {
        // Overwrites the shared field with this row's layout, so only the latest bound rank row is
        // reachable through rankRefreshLayout.
        rankRefreshLayout = holder.getView<PullToRefreshLayout>(R.id.mRefresh)
        rankRefreshLayout.setOnRefreshListener {
            mOnClickListener?.run {
                // The pull-to-refresh action on the rank row is turned into a seeNewPage request
                // with this fixed code.
                seeNewPage(360)
            }
        }
        // A new layout manager and RankAdapter are created on each bind, so a recycled rank row
        // starts with fresh state.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val mRecyclerView = holder.getView<RecyclerView>(R.id.mList)
        mRecyclerView.layoutManager = linearLayoutManager
        if (mRecyclerView.getItemDecorationCount() === 0 || mRecyclerView.getItemDecorationAt(0) == null) {
            mRecyclerView.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(), Util.dip2px(mContext, 3f).toInt()))
        }
        val rankAdapter = RankAdapter()
        rankAdapter.bindToRecyclerView(mRecyclerView)
        mRecyclerView.adapter = rankAdapter
        rankAdapter.setOnItemClickListener({ adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mOnClickListener?.run {
                // This indexes the anchors list captured at bind time, not the adapter's data; the
                // two match because setNewData below receives that same list.
                this.seeRank(anchors[position])
            }
        })
        // Taps on an anchor's head inside a rank cell go to seeRoom together with the row title,
        // while taps on the whole cell go to seeRank.
        rankAdapter.setOnChildLickListener(object : RankAdapter.OnChildLickListener{
            override fun onHeadClicked(anchor: Anchor?) {
                mOnClickListener?.run {
                    this.seeRoom(title, anchor)
                }
            }
        })
        rankAdapter.setNewData(anchors)
    }

    /**广告位布局*/
    private fun bindAdBanner(banners: List<RecoAdBean>?, holder: BaseViewHolder) {
        // The show event is reported on every bind of the banner row, including rebinds of a
        // recycled view.
        if (mContext != null) {
            MobclickAgent.onEvent(mContext , "6_home_rec_mid_banner_show")
        }
        val mADBanner = holder.getView<ConvenientBanner<RecoAdBean>>(R.id.mAdBanner)
        // Each page view is created by an ADPagerHolder, which inflates the ad layout and loads
        // the bean's icon.
        mADBanner.setPages(CBViewHolderCreator { ADPagerHolder() }, banners)
        // The check avoids restarting the 3000 ms auto-scroll when a rebind happens while it is
        // already running.
        if (!mADBanner.isTurning) {
            mADBanner.startTurning(3000)
        }
        // Indicators and looping are turned on only for two or more banners. A single banner, or a
        // null list, gets looping turned off.
        if (banners != null && banners.size > 1) {
            mADBanner.setPageIndicator(intArrayOf(R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused))
            mADBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            mADBanner.setCanLoop(true)
        } else {
            mADBanner.setCanLoop(false)
        }
        mADBanner.setOnItemClickListener { position ->
            if (mContext != null) {
                MobclickAgent.onEvent(mContext , "6_home_rec_mid_banner_click", banners?.get(position)?.name)
                // An empty or null linkContent is reported as "" so that the event always carries
                // a value.
                MobclickAgent.onEvent(mContext, "home_ad_click", if (TextUtils.isEmpty(banners?.get(position)?.linkContent)) "" else banners?.get(position)?.linkContent)
            }
            // The listener indexes the banners list captured at bind time.
            onAdClick(banners!![position])
        }
    }

    /**
     * Routes an ad tap by linktype. "1" starts playback, "2" opens linkContent as a web page, and
     * "3" treats linkContent as a code for an in-app destination. Any other linktype or code does
     * nothing.
     */
    private fun onAdClick(bean: RecoAdBean) {
        if ("1" == bean.linktype) {
            //点播，直播
            SwitchUtil.play(bean.showStyle, bean.linkContent, bean.cateType,"广告跳转",-1)
        }else if("2" == bean.linktype){
            // An empty link is ignored. Otherwise mContext must be an Activity, because the cast
            // throws ClassCastException for any other Context.
            if (!TextUtils.isEmpty(bean.linkContent)) {
                var bundle = Bundle()
                bundle.putString("url", bean.linkContent)
                SwitchUtil.startActivityForResult(mContext as Activity, RecoWebActivity::class.java,bundle);
            }
        }else if("3" == bean.linktype){
            // Codes "0", "2" and "3" all open the pay center with the same entranceSource tag.
            // They differ only in the extras attached for "2" and "3".
            if ("0" == bean.linkContent){//充值中心
                PayCenterActivity.jump(null, Intent().putExtra("entranceSource","广告跳转"))
            }else if ("1" == bean.linkContent){//任务中心
                TaskCenterActivity.jump(null)
            }else if ("2" == bean.linkContent){
                PayCenterActivity.jump(null, Intent().putExtra("intent_type", 1).putExtra("entranceSource","广告跳转"))
            }else if ("3" == bean.linkContent){
                PayCenterActivity.jump(null, Intent().putExtra("frist_recharge", 0).putExtra("entranceSource","广告跳转"))
            }else if ("4" == bean.linkContent){
                GuessMallWebActivity.jump()
            }else if ("9" == bean.linkContent){
                // Code "9" does not start an activity directly; it posts an event that a
                // subscriber on the default EventBus acts on.
                EventBus.getDefault().post(MainActivityJumpEvent(3))
            }else if ("11" == bean.linkContent){
                mContext?.run {
                    // Code "11" starts the activity from mContext; because of the safe call,
                    // nothing happens when the context is null.
                    startActivity(Intent(mContext, TmItemActivity::class.java))
                }
            }else if ("12" == bean.linkContent){//王卡
                KingSimCardManager.jumpKingCard()
            }
        }
    }

    /**
     * Page holder for the ad banner. The banner library calls createView first, which caches the
     * image view, and then UpdateUI per page; UpdateUI relies on that order through adImage!!.
     */
    class ADPagerHolder : Holder<RecoAdBean> {
        private var adImage: SimpleDraweeView? = null

        override fun createView(context: Context): View {
            val view = LayoutInflater.from(context).inflate(R.layout.layout_main_home_reco_ad,null);
            adImage = view.findViewById(com.torvevia.task.R.id.mLivePic)
            return view
        }

        override fun UpdateUI(context: Context, position: Int, data: RecoAdBean) {
            val destUri = Uri.parse(data.icon)
            adImage!!.setImageURI(destUri)
        }
    }



    /**
     * Binds the competition row. It resets this row's pull layout, stores it in refreshLayout and
     * builds a new child adapter on each bind. The first call also registers dataObserver on this
     * adapter.
     */
    private fun bindCompetitionList(competitions: List<CompetitionItem>, holder: BaseViewHolder) {
        refreshLayout = holder.getView<PullToRefreshLayout>(R.id.mRefresh)
        // Clears any pull state left in a recycled row before the new refresh listener is
        // installed.
        refreshLayout!!.reset()
        refreshLayout!!.setOnRefreshListener {
            mOnClickListener?.run {
                seeNewPage(350)
            }
        }
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        val mRecyclerView = holder.getView<RecyclerView>(R.id.mList)
        mRecyclerView.layoutManager = linearLayoutManager
        if (mRecyclerView.getItemDecorationCount() === 0 || mRecyclerView.getItemDecorationAt(0) == null) {
            mRecyclerView.addItemDecoration(HomeChildDecoration(Util.dip2px(mContext, 12f).toInt(), Util.dip2px(mContext, 3f).toInt()))
        }
        val competitionAdapter = RecoCompetitionAdapter()
        competitionAdapter.bindToRecyclerView(mRecyclerView)
        mRecyclerView.adapter = competitionAdapter
        competitionAdapter.setOnItemClickListener({ adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            mOnClickListener?.run {
                // The position indexes the captured competitions list, which is the same list
                // given to setNewData below.
                this.seeCompetition(competitions[position])
            }
        })
        competitionAdapter.setNewData(competitions)
        // The null check makes registration happen once per adapter instance, however many
        // competition rows get bound.
        if (dataObserver == null) {
            dataObserver = HomeAdapterDataObserver()
            registerAdapterDataObserver(dataObserver!!)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Unregistering is conditional on any observer being present on this adapter, not on
        // dataObserver specifically.
        if (hasObservers()) {
            unregisterAdapterDataObserver(dataObserver!!)
        }
    }

    /**
     * Binds a live card with a header strip of up to three anchor avatars. The anchor data must be
     * non-null, since each access uses !!.
     */
    private fun bindLiveBig(bean: LiveBean, title: String, holder: BaseViewHolder) {
        val mLiveImage = holder.getView<SimpleDraweeView>(com.torvevia.task.R.id.mLivePic)
        val mTitle = holder.getView<TextView>(com.torvevia.task.R.id.mLiveName)
        val mAnchorIcon3 = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.R.id.mAnchor3)
        val mAnchorIcon2 = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.R.id.mAnchor2)
        val mAnchorIcon1 = holder.getView<SimpleDraweeView>(com.tencent.tv.qie.R.id.mAnchor1)
        val mLiveNumber = holder.getView<TextView>(com.torvevia.task.R.id.mLiveNumber)
        val mTagText = holder.getView<TextView>(com.torvevia.task.R.id.mTag)

        mLiveImage.setImageURI(bean.gameSrc)
        mTitle.setText(bean.gameDesc)
        val anchorCount = bean!!.getAnchorData()!!.size
        // Caps the avatars at three, while anchorCount keeps the full size for the label. For
        // example, 5 anchors shows 3 icons, and the label uses the "has more" format with 5.
        val anchorSize = if (anchorCount >= 3) 3 else bean.getAnchorData()!!.size
        when (anchorSize) {
            1 -> {
                mAnchorIcon1.visibility = View.VISIBLE
                mAnchorIcon2.visibility = View.GONE
                mAnchorIcon3.visibility = View.GONE
            }
            2 -> {
                mAnchorIcon1.visibility = View.VISIBLE
                mAnchorIcon2.visibility = View.VISIBLE
                mAnchorIcon3.visibility = View.GONE
                // The order matters: the view brought to the front last ends up on top, so icon 1
                // covers icon 2 and icon 2 covers icon 3.
                mAnchorIcon2.bringToFront()
                mAnchorIcon1.bringToFront()
            }
            3 -> {
                mAnchorIcon1.visibility = View.VISIBLE
                mAnchorIcon2.visibility = View.VISIBLE
                mAnchorIcon3.visibility = View.VISIBLE
                mAnchorIcon2.bringToFront()
                mAnchorIcon1.bringToFront()
            }
            else -> {
                mAnchorIcon1.visibility = View.GONE
                mAnchorIcon2.visibility = View.GONE
                mAnchorIcon3.visibility = View.GONE
            }
        }


        for (i in 0..anchorSize - 1) {
            val mAnchor = bean!!.getAnchorData()!![i]
            if (i == 0) {
                mAnchorIcon1.setImageURI(mAnchor.getAvatar())
            } else if (i == 1) {
                mAnchorIcon2.setImageURI(mAnchor.getAvatar())
            } else if (i == 2) {
                mAnchorIcon3.setImageURI(mAnchor.getAvatar())
            }
        }
        // The format string is chosen by whether there are three or more anchors, and the argument
        // is always the full anchor count. Locale.ENGLISH keeps the digit formatting fixed.
        mLiveNumber.setText(String.format(Locale.ENGLISH,
                if (anchorCount >= 3) mContext.getResources().getString(R.string.live_number_has_more_format) else mContext.getResources().getString(R.string.live_number_no_more_format),
                bean!!.getAnchorData()!!.size))
        mTagText.setVisibility(if (bean.showType == 2) View.VISIBLE else View.GONE)

    }

    /**
     * Binds a single live-room card: title, viewer count or video time, one promotional tag, a
     * rank or card badge, and a PK icon. Theme styling is applied last.
     */
    private fun bindLiveRoom(bean: LiveBean, title: String, holder: BaseViewHolder) {
        val rankView: WrapContentDraweeView?
        val mTitle = holder.getView<TextView>(com.torvevia.task.R.id.mLiveName)
        val mLiveImage = holder.getView<SimpleDraweeView>(com.torvevia.task.R.id.mLivePic)
        val mSdvThemeBg = holder.getView<SimpleDraweeView>(com.torvevia.task.R.id.sdvThemeBg)
        val mLiveNumber = holder.getView<TextView>(com.torvevia.task.R.id.mLiveNumber)
        val mTagText = holder.getView<TextView>(com.torvevia.task.R.id.mTag)

        val mPeopleTag = holder.getView<TextView>(com.torvevia.task.R.id.mTvPeopleNum)

        // Any empty name, nick, online or src clears the title, nick, count, tag and image and
        // returns before the rest is bound.
        if (TextUtils.isEmpty(bean.name) || TextUtils.isEmpty(bean.nick) || TextUtils.isEmpty(bean.online) || TextUtils.isEmpty(bean.nick) || TextUtils.isEmpty(bean.src)) {
            mTitle.text = ""
            mLiveNumber.text = ""
            mPeopleTag.text = ""
            mTagText.visibility = View.GONE
            mLiveImage.setImageURI(null as String?)
            return
        }

        // From here the guard above has ensured that name, nick, online and src are all non-empty.
        mTitle.text = bean.name

        // Rooms with anchor data hide the people tag. For the others, the tag shows
        // videoFormatTime when present and otherwise a formatted online count.
        if (bean.anchorData != null && bean.anchorData!!.size > 0) {
            mPeopleTag.visibility = View.GONE
        } else {
            mPeopleTag.visibility = View.VISIBLE
            mPeopleTag.text = bean.online
            if (bean.videoFormatTime != null) {
                mPeopleTag.text = bean.videoFormatTime
            } else if (bean.online.toInt() > 10000) {
                // Worked example: an online count of 25000 becomes 2.5 and is shown as "2.5万". A
                // count of exactly 10000 fails the > check and is shown raw.
                val result = bean.online.toInt().toDouble() / 10000
                //保留一位小数
                val str = String.format("%2.1f", result)

                mPeopleTag.text = str + "万"
            } else {
                mPeopleTag.text = bean.online
            }

        }
        // Only one tag shows, chosen in order: raffle first, then showType 1, then showType 2,
        // then a non-empty dialect label. Otherwise the tag is hidden.
        if (bean.raffling == 1) {
            mTagText.visibility = View.VISIBLE
            mTagText.text = "抽奖"
            mTagText.setBackgroundResource(com.torvevia.task.R.drawable.bg_raffle)
        } else if (bean.showType == 1) {
            mTagText.visibility = View.VISIBLE
            mTagText.text = "付费"
            mTagText.setBackgroundResource(R.drawable.bg_tag_pay)
        } else if (bean.showType == 2) {
            mTagText.visibility = View.VISIBLE
            mTagText.text = "付费"
            mTagText.setBackgroundResource(com.torvevia.task.R.drawable.bg_raffle)
        } else if (!TextUtils.isEmpty(bean.fangyan)) {
            mTagText.visibility = View.VISIBLE
            MobclickAgent.onEvent(mContext , "live_video_dialect_label", bean.fangyan)
            mTagText.text = bean.fangyan
            mTagText.setBackgroundResource(R.drawable.bg_tag_fangyan)
        } else {
            mTagText.visibility = View.GONE
        }
        mLiveNumber.text = bean.nick
        mLiveImage.setImageURI(bean.src)

        rankView = holder.getView<WrapContentDraweeView>(com.torvevia.task.R.id.mIvRank)
        //王卡用户，展示卡图标
        if (TextUtils.equals(bean.qiecard, "1")) {
            rankView?.visibility = View.VISIBLE
            // Builds a local-resource URI from the drawable's id so that the drawee view can load
            // a bundled image through the same URI path used for remote images.
            val imageUrl = Uri.Builder().scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(R.drawable.ic_cardicon.toString())
                    .build()
            rankView?.setImageURI(imageUrl)
        } else {
            //goldRank 展示周榜图标
            if (bean.goldRank != null) {
                rankView?.visibility = View.VISIBLE
                rankView?.setImageURI(bean.goldRank?.listWeekImgUrl)
            }
            else {
                rankView?.visibility = View.GONE
            }
            Timber.d("updateLiveRun---->  %s", bean.goldRank)
        }

        var ivAnchorPk: ImageView? = holder.getView<ImageView>(com.torvevia.task.R.id.mIvAnchorPk)
        //连麦PK或公屏PK时展示PK图标
        if (bean.micPkStatus != "0" || bean.pubPkStatus != "0") {
            ivAnchorPk?.visibility = View.VISIBLE
            ivAnchorPk?.setImageResource(if (bean.micPkStatus != "0") R.drawable.anchor_pk_room_icon else R.drawable.live_room_pub_pk)
        } else {
            ivAnchorPk?.visibility = View.GONE
        }


        // Receives the title, nick, theme background and people views after they have been bound
        // above, so those views reach it already filled.
        RoomThemeUtils.updateLiveList(bean, mContext, holder.getView(com.torvevia.task.R.id.mLiveName), holder.getView(com.torvevia.task.R.id.mLiveNumber), holder.getView(com.torvevia.task.R.id.sdvThemeBg), holder.getView(com.torvevia.task.R.id.mTvPeopleNum));

    }

    /**
     * Registered on this adapter by bindCompetitionList; its onChanged only defers to the base
     * implementation.
     */
    inner class HomeAdapterDataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()
        }
    }

    /**
     * Installs the span lookup on attach. The RecyclerView's layout manager must be a
     * GridLayoutManager, or this cast throws ClassCastException.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as GridLayoutManager).setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Live-match, live-room, the half-width change and see-more buttons, and the small
                // special return 5. Everything else, including the banner, title and big special,
                // returns 10, so two 5-span cells fill the width of one 10-span cell.
                val type = this@HomeRecoAdapter.getItemViewType(position)
                if (type != HomeRecoEntry.RECO_BANNER &&
                        type != HomeRecoEntry.RECO_TITLE){
                    if(type == HomeRecoEntry.RECO_LIVE_MATCH)
                        return 5
                    if(type == HomeRecoEntry.RECO_LIVE_ROOM)
                        return 5
                    if (type == HomeRecoEntry.RECO_CHANGE_BUTTON_HALF)
                        return 5
                    if (type == HomeRecoEntry.RECO_SEE_MORE_BUTTON_HALF)
                        return  5
                    if (type == HomeRecoEntry.RECO_SPECIAL_BIG)
                        return 10
                    if (type == HomeRecoEntry.RECO_SPECIAL_SMALL)
                        return 5
                }
                return 10
            }
        })
    }

    /**
     * Callback surface for taps and pull-to-refresh actions inside nested rows. The adapter calls
     * these only when mOnClickListener is set.
     */
    interface ChildClickListener {
        fun seeCompetition(competition: CompetitionItem?)
        fun seeRank(anchor: Anchor?)
        fun seeRoom(title: String?, anchor: Anchor?)
        /**
         * position is the tapped index within the nested special list, and title is the section's
         * liveTitle.
         */
        fun seeSpecial(special: Special,title: String?,position:Int?)
        /**
         * Called with 350 from the competition row's refresh and with 360 from the rank row's
         * refresh.
         */
        fun seeNewPage(type: Int?)
        fun seeAnchor(item: RecoAnchorItem?, title: String?,position:Int?)
    }
}
