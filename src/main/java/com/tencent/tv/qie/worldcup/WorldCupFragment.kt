/*
 * Builds a World Cup activity page: a header with banner, bonus and entry cards, an auto-turning
 * match carousel, a row of live-room tabs that drive an embedded player, and a pager of content
 * tabs below. Two fragment-scoped view models push results through LiveData observers. The main
 * data fills the header, carousel and room tabs, and builds the pager once; the user data fills
 * the bonus and task line; the check-in status may open a window. Refreshes come from visibility
 * changes, the retry button and a login EventBus event. A custom scroll view collapses the header
 * and pins the indicator bar, and onBackPressed undoes that.
 */
package com.tencent.tv.qie.worldcup

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.barlibrary.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.widget.FrameAnimation
import com.tencent.tv.qie.worldcup.bean.Match
import com.tencent.tv.qie.worldcup.bean.RoomData
import com.tencent.tv.qie.worldcup.bean.WorldCupData
import com.tencent.tv.qie.worldcup.bean.WorldCupQDBean
import com.tencent.tv.qie.worldcup.bean.WorldCupUserData
import com.tencent.tv.qie.worldcup.data.WorldCupDataFragment
import com.tencent.tv.qie.worldcup.model.WorldCupViewModel
import com.tencent.tv.qie.worldcup.window.WorldCupQiandaoWindow
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.fragment_world_cup.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import com.tencent.tv.qie.base.SoraFragment
import tv.douyu.competition.fragment.AllCompetitionFragment
import com.tencent.tv.qie.match.intergral.IntegralFragment
import tv.douyu.control.api.APIHelper
import tv.douyu.login.activity.LoginActivity
import tv.douyu.misc.util.DateUtils
import tv.douyu.misc.util.DialogUtils
import tv.douyu.misc.util.SwitchUtil
import com.tencent.tv.qie.util.Util
import tv.douyu.model.bean.GameBean
import tv.douyu.news.bean.NewsSubTabBean
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.fragment.NewsListFragment
import tv.douyu.pay.activity.ExtractCashActivity
import com.tencent.tv.qie.net.retrofit.entity.HttpResult
import tv.douyu.user.manager.UserInfoManger
import tv.douyu.view.activity.LiveActivity
import tv.douyu.view.activity.RecoWebActivity
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.view.MySimplePagerTitleView

class WorldCupFragment : SoraFragment() {

    /**
     * Scoped to this fragment through ViewModelProviders, so it outlives configuration changes; it
     * supplies worldCupData and worldCupUserData and is refreshed through init, refreshWcData and
     * refreshWcUserData.
     */
    private val model: WorldCupModel by lazy {
        ViewModelProviders.of(this).get(WorldCupModel::class.java)
    }

    /**
     * Separate view model for check-in status; its qiandaoStatus_2 result reaches oberverQianDao,
     * and the request is started only through getQiandaoStatus.
     */
    val mQiandaoModel: WorldCupViewModel by lazy {
        ViewModelProviders.of(this).get(WorldCupViewModel::class.java)
    }


    /**
     * A null or failed result switches the loading layout to its error state, whose retry listener
     * re-requests. A successful result updates the header, carousel and room tabs every time, but
     * initViewPager only builds the pager on the first call.
     */
    private val oberver: Observer<HttpResult<WorldCupData>> by lazy {
        object : Observer<HttpResult<WorldCupData>> {
            override fun onChanged(data: HttpResult<WorldCupData>?) {
                if (data != null && data.error == 0) {
                    view!!.ll_loading.showContent()

                    data.data?.let {
                        // Kept for the "more live" button, which passes it as tag_id; it stays
                        // null until the first successful load.
                        mCatId = it.cid

                        // Each image is set only when its URL is non-null, so a missing URL leaves
                        // whatever image the view already shows.
                        it.activity_data?.banner_img?.let {
                            view!!.world_cup_head.setImageURI(it)
                        }

                        // The title is replaced only by non-empty text; otherwise the layout's
                        // text stays.
                        if (!TextUtils.isEmpty(it.activity_data?.ad_text)) {
                            view!!.wc_title_tv.text = it.activity_data?.ad_text
                        }

                        it.activity_data?.guess_img?.let {
                            view!!.guess_card.setImageURI(it)
                        }

                        it.activity_data?.star_card_img?.let {
                            view!!.star_card.setImageURI(it)
                        }

                        it.activity_data?.task_img?.let {
                            view!!.task_card.setImageURI(it)
                        }

                        // Carousel pages are rebuilt from the match list on every result;
                        // ScoreHolder is an inner class so it can reach the fragment's resources.
                        view!!.score_pager.setPages(object : CBViewHolderCreator<ScoreHolder> {
                            override fun createHolder(): ScoreHolder {
                                return ScoreHolder()
                            }
                        }, it.activity_data?.match)

                        // Replaces the room tabs; playingRoomPosition is left as it is, so the
                        // highlight stays at the same index.
                        adapter.setNewData(it.room_data)


                        // The player gets the first room, or null for an empty list, plus the
                        // server list; later switches go through videoClick.
                        view!!.live_view.setExtraData(it.room_data.firstOrNull(), it.servers)

                        initViewPager(it)

                    }

                } else {
                    view!!.ll_loading.showError()
                }
            }
        }
    }

    /**
     * Updates the bonus and task line. needRefresh is cleared on any result, including failures,
     * and a failed result leaves the views unchanged.
     */
    private val oberverUser: Observer<HttpResult<WorldCupUserData>> by lazy {
        object : Observer<HttpResult<WorldCupUserData>> {
            override fun onChanged(data: HttpResult<WorldCupUserData>?) {
                needRefresh = false

                if (data != null && data.error == 0) {
                    data?.data?.let {
                        // The bonus value is shown as given, prefixed with the ￥ sign.
                        view!!.prize_tv.text = "￥" + it.bonus

                        // The task line is shown only to a logged-in user whose data includes
                        // task_info; otherwise it is hidden.
                        if (UserInfoManger.getInstance().hasLogin() && it.task_info != null) {
                            view!!.task_tv.visibility = View.VISIBLE

                            // Card text is used only when task_status is 1 and at least one card
                            // count is nonzero; every other case shows the invite text.
                            if (it.task_info.task_status == 1 && (it.task_info.star_card_num != 0 || it.task_info.revive_card_num != 0)) {
                                val spannableBuilder = SpannableStringBuilder()

                                //没有星卡就显示复活卡
                                var count = 0
                                var text = ""
                                // The parity of the current millisecond picks the star card about
                                // half the time, and always when there is no revive card.
                                // Otherwise count stays 0 and the revive card is used. The
                                // fallback below also runs when the star card count is 0.
                                if (System.currentTimeMillis() % 2 == 0L || it.task_info.revive_card_num == 0) {
                                    count = it.task_info.star_card_num
                                    text = getString(R.string.task_star_card)
                                }

                                if (count == 0) {
                                    count = it.task_info.revive_card_num
                                    text = getString(R.string.task_relive_card)
                                }

                                // Example: star_card_num 0, revive_card_num 2. Whichever branch
                                // runs above, count ends as 2, so the line reads "2张" followed by
                                // the revive-card label.
                                val countStr = "${count}张"

                                spannableBuilder.append(countStr)

                                // Only the count characters are colored; with
                                // SPAN_EXCLUSIVE_EXCLUSIVE the label appended after them is not
                                // colored.
                                spannableBuilder.setSpan(
                                    ForegroundColorSpan(
                                        resources.getColor(R.color.color_blue_06)
                                    ), 0, countStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )

                                spannableBuilder.append(text)

                                view!!.task_tv.text = spannableBuilder
                            } else {
                                view!!.task_tv.setText(R.string.task_invite)
                            }
                        } else {
                            view!!.task_tv.visibility = View.GONE
                        }

                    }
                }
            }
        }
    }


    /**
     * 签到弹窗
     */
    private val oberverQianDao: Observer<HttpResult<WorldCupQDBean>> by lazy {
        object : Observer<HttpResult<WorldCupQDBean>> {
            override fun onChanged(data: HttpResult<WorldCupQDBean>?) {
                // The window opens only for a successful result whose isSignToday is 0; the
                // request itself is gated by showQianddao and login in getQiandaoStatus.
                if (data != null && data.error == 0 && data.data.isSignToday == 0) {
                    WorldCupQiandaoWindow(mActivity, data.data.signDate).showWindow()
                }
            }
        }
    }


    /**
     * Measured height of header_layout, captured on the first root layout change whose bottom
     * differs; 0 means not measured yet.
     */
    var headerHeight: Int = 0

    /**
     * Assigned in initIndicator, which runs once the first successful data result arrives; the
     * collapse step in the scroll listener and the expand step in onBackPressed both rebuild its
     * titles.
     */
    private lateinit var commonNavigator: CommonNavigator

    /**
     * True while the header is collapsed and the indicator bar is pinned; set by the scroll
     * listener, cleared by onBackPressed, and read when choosing title and indicator colors.
     */
    private var isHideHeaderLayout: Boolean = false

    /**
     * Mirrors the last onVisibleToUserChanged value; the scroll listener only asks the player to
     * stop while it is true.
     */
    private var isFragmentVisible: Boolean = false

    private var mCatId: String? = null

    /**
     * Set when a card click opens another page and cleared whenever a user-data result arrives.
     */
    private var needRefresh: Boolean = false

    /**
     * Pager pages in tab order; they also supply the indicator titles. The list is filled once,
     * and its emptiness is the guard in initViewPager.
     */
    private var fragments = ArrayList<SoraFragment>()

    /**
     * Index of the room tab being played; the adapter highlights it. It starts at 0, which matches
     * the first room handed to the player.
     */
    var playingRoomPosition = 0

    /**
     * Being in the companion object, showQianddao is one value shared by every instance of this
     * fragment.
     */
    companion object {
        var showQianddao = true //控制每次进入是否都弹窗
        fun newInstance(): WorldCupFragment {
            return WorldCupFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Needed for onEventMainThread to receive LoginStateRefreshEvent; the matching unregister
        // happens in onDestroyView.
        EventBus.getDefault().register(this)
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_world_cup)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the loading state before the observers attach; oberver later switches to content
        // or error.
        this.view!!.ll_loading.showLoading()
        // Observers use the fragment as lifecycle owner, so they only receive values while it is
        // started, and they get the latest value on becoming active.
        model.worldCupData.observe(this, oberver)
        model.worldCupUserData.observe(this, oberverUser)
        mQiandaoModel.qiandaoStatus_2.observe(this, oberverQianDao)
    }

    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)

        // The carousel cannot be swiped, shows no page dots, loops, and turns every 3500 ms; the
        // isTurning check avoids starting a second timer.
        this.view!!.score_pager.setManualPageable(false)
        this.view!!.score_pager.setPointViewVisible(false)
        this.view!!.score_pager.setCanLoop(true)

        if (!this.view!!.score_pager.isTurning) {
            this.view!!.score_pager.startTurning(3500)
        }

        this.view!!.live_title.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // A tap passes the adapter position to videoClick, which ignores the tab that is already
        // playing.
        adapter.setOnItemClickListener { baseQuickAdapter, view, i ->
            videoClick(i)
        }

        this.view!!.live_title.adapter = adapter

        this.view!!.leader_board_tv.setOnClickListener {
            PrizeContestRankActivity.jump("世界杯首页", null)

            MobclickAgent.onEvent(context, "worldcup_rankings_click")
        }

        // Cash extraction opens only when LoginActivity.jump returns false; the analytics event is
        // sent either way.
        this.view!!.prize_tv.setOnClickListener {
            if (!LoginActivity.jump("世界杯奖金")) {
                val intent = Intent(mActivity, ExtractCashActivity::class.java)
                startActivity(intent)
            }

            MobclickAgent.onEvent(context, "worldcup_bonus_click")
        }

        this.view!!.guess_card.setOnClickListener {

            MobclickAgent.onEvent(context, "worldcup_lottery_click")

            // A switch value of 0 turns the card off: the server text is shown as a toast and the
            // handler returns before the login check. When no data is loaded the comparison is
            // false, so the click goes ahead.
            if (model?.worldCupData?.value?.data?.activity_data?.guess_switch == 0) {
                showToast(model?.worldCupData?.value?.data?.activity_data?.guess_switch_text)
                return@setOnClickListener
            }
            if (UserInfoManger.getInstance().hasLogin()) {
                val intent = Intent()
                // The quiz page is loaded from NODE_BASE_URL with sharing turned off; needRefresh
                // is set only after the page is actually opened.
                intent.putExtra("url", APIHelper.NODE_BASE_URL + "/cms/special/2018/wc")
                intent.putExtra("share", false)
                RecoWebActivity.jump("世界杯首页", "全民乐答", intent)
                needRefresh = true
            } else {
                DialogUtils.getInstance().showLoginDialog("全民乐答")
            }
        }

        this.view!!.task_card.setOnClickListener {

            MobclickAgent.onEvent(context, "worldcup_task_click")

            if (model?.worldCupData?.value?.data?.activity_data?.task_switch == 0) {
                showToast(model?.worldCupData?.value?.data?.activity_data?.task_switch_text)
                return@setOnClickListener
            }
            WorldCupTaskActivity.jump("世界杯首页",null)
            needRefresh = true
        }

        this.view!!.star_card.setOnClickListener {

            MobclickAgent.onEvent(context, "worldcup_starcard_click")

            if (model?.worldCupData?.value?.data?.activity_data?.star_card_switch == 0) {
                showToast(model?.worldCupData?.value?.data?.activity_data?.star_card_switch_text)
                return@setOnClickListener
            }
            if (UserInfoManger.getInstance().hasLogin()) {
                // The star-card page receives the user token as a query parameter, so this branch
                // runs only after the login check.
                val url = APIHelper.NODE_BASE_URL + "/cms/special/2018/star" + "?token=" + UserInfoManger.getInstance().token
                val intent = Intent()
                intent.putExtra("url", url)
                intent.putExtra("share", false)
                RecoWebActivity.jump("世界杯首页", "球星卡", intent)

                needRefresh = true

            } else {
                DialogUtils.getInstance().showLoginDialog("球星卡")
            }
        }

        // The back button is only visible while the header is collapsed; it calls onBackPressed to
        // expand it again.
        this.view!!.wc_back.setOnClickListener {
            onBackPressed()
        }

        // Opens the live list for the World Cup category, using the category id from the last
        // successful data result.
        this.view!!.more_live.setOnClickListener {
            val bean = GameBean()
            bean.tagName = "世界杯"
            bean.tag_id = mCatId

            val bundle = Bundle()
            bundle.putSerializable("gameBean", bean)
            bundle.putString("room_type", "1")
            SwitchUtil.startActivity(mActivity, LiveActivity::class.java, bundle)

        }

        initAppBarLayout()

        // Retry re-requests check-in status and calls model.init; the observers stay registered,
        // so the result lands in oberver again.
        this.view!!.ll_loading.setRetryListener {
            this.view!!.ll_loading.showLoading()
            getQiandaoStatus()
            model.init()
        }
    }


    /**
     * Created when the fragment is constructed, but convert reads resources, so binding must
     * happen while the fragment is attached. The selected tab gets the selected background, white
     * bold text; the others get red normal text.
     */
    val adapter: BaseQuickAdapter<RoomData, BaseViewHolder> = object : BaseQuickAdapter<RoomData, BaseViewHolder>(R.layout.item_wc_live_title) {
        override fun convert(helper: BaseViewHolder?, item: RoomData?) {
            helper?.setText(R.id.live_tag, item?.tab_name)

            if (playingRoomPosition == helper?.adapterPosition) {
                helper?.setBackgroundRes(R.id.live_tag, R.drawable.wc_live_title_select)
                helper?.setTextColor(R.id.live_tag, resources.getColor(R.color.color_white))
                helper?.getView<TextView>(R.id.live_tag)?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            } else {
                helper?.setBackgroundRes(R.id.live_tag, R.drawable.wc_live_title_unselect)
                helper?.setTextColor(R.id.live_tag, resources.getColor(R.color.color_red_04))
                helper?.getView<TextView>(R.id.live_tag)?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }
    }


    /**
     * 首页tab
     */
    internal fun initViewPager(bean: WorldCupData) {
        // Runs only while the list is empty, so pages are built once. Order: news, then video only
        // when minivideo_tab_switch is 1, then standings, schedule and data. Example: switch 1
        // gives 5 tabs, any other value gives 4.
        if (fragments.isEmpty()) {
            val news = NewsListFragment()
            val bundle = Bundle()

            val newsTab = NewsTabBean("29", "世界杯", listOf(NewsSubTabBean("1", "新闻")))
            bundle.putSerializable("newsTab", newsTab)
            bundle.putSerializable("subTab", newsTab.sub_cate[0])

            news.arguments = bundle

            fragments.add(news)

            bean.activity_data?.let {
                if (it.minivideo_tab_switch == 1) {

                    val video = NewsListFragment()
                    val bundle2 = Bundle()

                    val videoTab = NewsTabBean("999", "世界杯", listOf(NewsSubTabBean("7", "视频")))
                    bundle2.putSerializable("newsTab", videoTab)
                    bundle2.putSerializable("subTab", videoTab.sub_cate[0])

                    video.arguments = bundle2

                    fragments.add(video)
                }
            }

            val fragment1 = IntegralFragment.newInstance()
            val bundle1 = Bundle()
            bundle1.putString("sport_id", "4")
            bundle1.putString("mob", "世界杯_积分榜")
            fragment1.arguments = bundle1

            fragments.add(fragment1)


            val fragment2 = AllCompetitionFragment.getInstance()
            val bundle2 = Bundle()
            bundle2.putString("category_id", "121")
            bundle2.putInt("type", 1)
            bundle2.putString("mob", "世界杯_赛程")
            fragment2.arguments = bundle2

            fragments.add(fragment2)

            val fragment3 = WorldCupDataFragment()

            fragments.add(fragment3)

            // Pages come straight from the fragments list, and the child fragment manager ties
            // their lifecycle to this fragment.
            view!!.wc_pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount(): Int {
                    return fragments.size
                }

                // finishUpdate runs first, so the adapter commits any pending fragment transaction
                // before the primary item changes.
                override fun setPrimaryItem(container: ViewGroup?, position: Int, `object`: Any?) {
                    finishUpdate(null)
                    super.setPrimaryItem(container, position, `object`)
                }

            }

            // Built after the pager adapter exists, because initIndicator binds the indicator to
            // this pager and reads fragments for titles.
            initIndicator()
        }
    }

    /**
     * Re-binds the old and new rows so the highlight moves, then releases the player before giving
     * it the new room and the servers from the current model value, and starts playback.
     */
    private fun videoClick(position: Int) {
        if (position != playingRoomPosition) {

            val lastPlayingRoomPosition = playingRoomPosition

            playingRoomPosition = position

            adapter.notifyItemChanged(lastPlayingRoomPosition)

            adapter.notifyItemChanged(playingRoomPosition)

            //播放赛事
            view!!.live_view.release()
            view!!.live_view.setExtraData(adapter.getItem(position), model.worldCupData?.value?.data?.servers)
            view!!.live_view.play()


            // The tapped tab's name is attached to the analytics event.
            MobclickAgent.onEvent(context, "worldcup_video_tag_click", adapter.getItem(position)?.tab_name)

        }

    }

    /**
     * Requests status only when the shared showQianddao flag is true and a user is logged in; the
     * result arrives in oberverQianDao.
     */
    private fun getQiandaoStatus() {
        if (showQianddao && UserInfoManger.getInstance().hasLogin()) {
            mQiandaoModel.getQiandaoStatus()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun initAppBarLayout() {
        // The indicator bar is 42dp plus the status bar, with top padding equal to the status bar
        // so its titles sit below it. Example: 42dp at density 3 is 126 px, plus a 72 px status
        // bar gives 198 px.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(activity)
        val viewHeight = (Util.dp2px(42f) + statusBarHeight).toInt()

        view!!.wc_indicator_layout.layoutParams.height = viewHeight
        view!!.wc_indicator_layout.setPadding(0, statusBarHeight, 0, 0)

        view!!.wc_root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Only height changes are handled; width-only layout changes are skipped.
                if (bottom != oldBottom) { //高度变化时重新设置

                    // Measured once: scrollYmax is the header height minus the status bar, and the
                    // indicator's top margin matches it. Example: header 900 px, status bar 72 px
                    // gives scrollYmax and margin 828 px.
                    if (headerHeight == 0) {
                        headerHeight = view!!.header_layout.height
                        view!!.wc_root.scrollYmax = headerHeight - statusBarHeight

                        (view!!.wc_indicator_layout.layoutParams as RelativeLayout.LayoutParams).setMargins(0, view!!.wc_root.scrollYmax, 0, 0)
                    }

                    // The pager fills the root minus the indicator bar, so it exactly fills the
                    // screen once the bar is pinned. Example: root 2000 px minus 198 px gives 1802
                    // px.
                    view!!.wc_pager.layoutParams.height = bottom - top - viewHeight
                    view!!.wc_pager.requestLayout()
                }
            }
        })

        view!!.wc_root.setOnScrollListener(object : WorldCupScrollView.OnScrollListener {
            override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val rootView = this@WorldCupFragment.view!!
                // Any scroll while visible asks the player to stop.
                if (isFragmentVisible) {
                    rootView.live_view.needStop()
                }
                // Collapses once the scroll reaches the header bottom (828 px in the example
                // above). Scrolling is then disabled and the bar is restyled, and
                // notifyDataSetChanged rebuilds the titles and indicator in the collapsed colors.
                if (!isHideHeaderLayout && rootView.wc_root.scrollY+statusBarHeight >= headerHeight) {
                    isHideHeaderLayout = true
                    rootView.wc_root.canScoll = false
                    rootView.wc_back.visibility = View.VISIBLE
                    rootView.wc_indicator_layout.setBackgroundResource(R.drawable.wc_indicator_bg)
                    rootView.wc_indicator.setBackgroundColor(resources.getColor(R.color.transparent))
                    commonNavigator.adapter.notifyDataSetChanged()
                }
            }

        })

    }


    /**
     * One holder per carousel page: createView inflates and caches the child views, and UpdateUI
     * binds a Match to them.
     */
    inner class ScoreHolder : Holder<Match> {
        private var mView: View? = null
        private var match_anim: ImageView? = null
        private var score_tv: TextView? = null
        private var team1_name: TextView? = null
        private var team2_name: TextView? = null
        private var match_time: TextView? = null

        override fun createView(context: Context): View? {
            mView = View.inflate(context, R.layout.item_wc_score, null)

            match_anim = mView?.findViewById(R.id.match_anim)
            score_tv = mView?.findViewById(R.id.score_tv)
            team1_name = mView?.findViewById(R.id.team1_name)
            team2_name = mView?.findViewById(R.id.team2_name)
            match_time = mView?.findViewById(R.id.match_time)

            return mView
        }

        /**
         * Hides the animation and time first, so a reused view does not keep the last state.
         * Status 1 shows the frame animation and score; status 3 shows a date from DateUtils and
         * the start time; any other status shows only the score.
         */
        override fun UpdateUI(context: Context, position: Int, bean: Match?) {
            team1_name?.text = bean?.team1_name
            team2_name?.text = bean?.team2_name
            match_anim?.visibility = View.GONE
            match_time?.visibility = View.GONE

            if (bean?.play_status == 1) {
                match_anim?.visibility = View.VISIBLE
                FrameAnimation(match_anim, getAmin(), 65, true)
                score_tv?.text = "${bean?.team1_score}-${bean?.team2_score}"
            } else if (bean?.play_status == 3) {
                match_time?.visibility = View.VISIBLE
                // Timestamps are in seconds and are multiplied by 1000 for milliseconds; for
                // example, start_timestamp 1000 becomes 1,000,000 ms.
                match_time?.text = DateUtils.getDate(bean?.now_time!! * 1000, bean?.start_timestamp!! * 1000)
                // The format uses the device's default locale and time zone, so the start time
                // shows in local hours and minutes.
                val simpleDateFormat = SimpleDateFormat("HH:mm")
                score_tv?.text = simpleDateFormat.format(Date(bean?.start_timestamp!! * 1000))
            } else {
                score_tv?.text = "${bean?.team1_score}-${bean?.team2_score}"
            }
        }

        /**
         * Reads the match_anim resource array into frame ids; an entry that is not a resource
         * becomes -1. The typed array must be recycled once read.
         */
        private fun getAmin(): IntArray {
            val ar = resources.obtainTypedArray(R.array.match_anim)
            val len = ar.length()
            val resIds = IntArray(len)

            for (i in 0 until len) {
                resIds[i] = ar.getResourceId(i, -1)
            }

            ar.recycle()

            return resIds
        }

    }

    /**
     * greenrobot EventBus delivers onEventMainThread on the main thread; after a login change the
     * user data is re-requested so the bonus and task line match the new account.
     */
    fun onEventMainThread(event: LoginStateRefreshEvent) {
        model.refreshWcUserData()
    }

    /**
     * Releases the player and unregisters from EventBus before super, while the view still exists.
     */
    override fun onDestroyView() {
        view!!.live_view?.release()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * tab标签
     */

    private fun initIndicator() {
        // In adjust mode the titles share the bar width by getTitleWeight.
        commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = true

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = MySimplePagerTitleView(context)

                // Title colors depend on isHideHeaderLayout, which is why collapsing and expanding
                // call notifyDataSetChanged.
                if (isHideHeaderLayout) {
                    simplePagerTitleView.normalColor = mActivity.resources.getColor(R.color.color_text_gray_16)
                    simplePagerTitleView.selectedColor = mActivity.resources.getColor(R.color.color_white)
                } else {
                    simplePagerTitleView.normalColor = mActivity.resources.getColor(R.color.color_text_gray_01)
                    simplePagerTitleView.selectedColor = mActivity.resources.getColor(R.color.color_black)
                }

                simplePagerTitleView.text = fragments[position].title
                simplePagerTitleView.isBlod = true
                simplePagerTitleView.textSize = 16f

                simplePagerTitleView.setOnClickListener(View.OnClickListener {
                    // When the root is fully scrolled to scrollYmax, the page switches at once,
                    // animated only for a distance under 3 pages: from page 0, tapping 2 animates
                    // and tapping 4 jumps. Otherwise the root scrolls up first and the page
                    // switches after 150 ms.
                    if (view!!.wc_root.scrollY == view!!.wc_root.scrollYmax) {
                        if (view!!.wc_pager.currentItem != position) {
                            if (Math.abs(view!!.wc_pager.currentItem - position) < 3) {
                                view!!.wc_pager.setCurrentItem(position, true)
                            } else {
                                view!!.wc_pager.setCurrentItem(position, false)
                            }
                        }
                    } else {
                        view!!.wc_root.smoothScrollTo(0, view!!.wc_root.scrollYmax)
                        view!!.wc_pager.postDelayed(object : Runnable {
                            override fun run() {
                                if (view!!.wc_pager.currentItem != position) {
                                    view!!.wc_pager.setCurrentItem(position)
                                }
                            }
                        }, 150)
                    }
                })

                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 15.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                if (isHideHeaderLayout) {
                    indicator.setColors(mActivity.resources.getColor(R.color.color_white))
                } else {
                    indicator.setColors(mActivity.resources.getColor(R.color.color_red_04))
                }
                indicator.setYOffset(Util.dp2px(3f))
                return indicator
            }

            // Weight is half the title length, so a 2-character title weighs 1 and a 4-character
            // title weighs 2.
            override fun getTitleWeight(context: Context?, index: Int): Float {
                return fragments[index].title.length / 2f
            }
        }

        view!!.wc_indicator.navigator = commonNavigator

        // Binding after the navigator is set keeps the indicator in step with pager swipes.
        ViewPagerHelper.bind(view!!.wc_indicator, view!!.wc_pager)
    }


    /**
     * 重写方法
     */

    override fun initImmersionBar() {
        super.initImmersionBar()

        // mImmersionBar can be null, so the status bar color transform is disabled and the
        // navigation bar is made black only when it exists.
        if (mImmersionBar != null) {
            mImmersionBar!!.statusBarColorTransformEnable(false)
                    .navigationBarColor(R.color.black)
                    .init()
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }


    /**
     * Returns true and consumes back while collapsed: scrolling is re-enabled, header and colors
     * are restored, titles are rebuilt and the root scrolls to the top. Otherwise it returns false
     * so the caller handles back.
     */
    override fun onBackPressed(): Boolean {
        if (isHideHeaderLayout) {
            isHideHeaderLayout = false
            view!!.wc_root.canScoll = true
            view!!.header_layout.visibility = View.VISIBLE
            view!!.wc_back.visibility = View.GONE
            view!!.wc_indicator_layout.setBackgroundColor(resources.getColor(R.color.transparent))
            view!!.wc_indicator.setBackgroundColor(resources.getColor(R.color.color_white))
            commonNavigator.adapter.notifyDataSetChanged()
            view!!.wc_root.smoothScrollTo(0, 0)
            return true
        }
        return false
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)

        isFragmentVisible = isVisibleToUser

        // Main data is refreshed when visibility changes outside resume or pause, or when nothing
        // is loaded yet. Example: coming back through onResume with data present refreshes only
        // the user data.
        if (isVisibleToUser && (!invokeInResumeOrPause || model.worldCupData?.value == null)) {
            model?.refreshWcData()
            getQiandaoStatus()
        }

        if (isVisibleToUser) {
            model.refreshWcUserData()
        }

        // Hiding the fragment releases the player, so playback does not continue while it is not
        // visible.
        if (!isVisibleToUser) {
            view!!.live_view?.release()
        }

    }


}
