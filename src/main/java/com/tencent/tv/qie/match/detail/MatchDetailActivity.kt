/*
 * Shows one match's detail screen. It reads a game id from the intent, asks MatchDetailModel to
 * load the detail, and builds the page from the first successful result. That first result
 * inflates one of two header layouts and creates one pager fragment per recognized tab config. It
 * also connects the match socket unless the play status is "2", and sets up the video player when
 * the bean carries videos. Later results only refresh the status button, which sends subscribe and
 * cancel requests whose answers come back through the model's LiveData. EventBus events reload the
 * detail after a login change and update the score text.
 */
package com.tencent.tv.qie.match.detail

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.match.MatchSocketManager
import com.tencent.tv.qie.match.R
import com.tencent.tv.qie.match.callback.AppBarScrollCallback
import com.tencent.tv.qie.match.detail.status.MatchStatusFragment
import com.tencent.tv.qie.match.share.CompetitionShareActivity
import tv.douyu.competition.mvp.weight.RoundButton
import com.tencent.tv.qie.player.QieVideoView
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.DateUtils
import com.tencent.tv.qie.util.MmkvManager
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.getDp
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.pelvolix.videoplayer.PlayListener
import org.pelvolix.videoplayer.QSVideoView
import tv.douyu.control.manager.PhoneInfoManager
import tv.douyu.base.util.ToastUtils
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.dialog.MyAlertDialog
import tv.douyu.view.eventbus.LoginStateRefreshEvent
import tv.douyu.view.view.ScaleTransitionPagerTitleView

/**
 * Opened through ARouter at this path; the game id comes from the "game_id" string extra read in
 * initData.
 */
@Route(path = "/match/match_detail")
class MatchDetailActivity : SoraActivity(), AppBarScrollCallback {
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout
    private lateinit var tool_bar: Toolbar
    private lateinit var app_bar: AppBarLayout
    private lateinit var top_bg: View
    private lateinit var detail_top_double_stub: ViewStub
    private lateinit var detail_top_single_stub: ViewStub
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var indicator_container: NestedScrollView
    private lateinit var vp_container: androidx.viewpager.widget.ViewPager
    private lateinit var content_ll: LinearLayout
    private lateinit var mShare: ImageView
    private lateinit var view_status: View
    private lateinit var title_layout: RelativeLayout
    private lateinit var match_video: QieVideoView
    private lateinit var iv_back: ImageView
    private lateinit var video_click: View
    private lateinit var fragment_container: FrameLayout
    private lateinit var cl_root: CoordinatorLayout
    private lateinit var loading_layout: LoadingLayout
    /**
     * Pager pages in tab order. The same list backs the indicator count, the pager adapter and the
     * status button's search for the text-live page.
     */
    private val mFragmentList by lazy { ArrayList<SoraFragment>() }
    private var score_tv: TextView? = null
    private var status_iv: RoundButton? = null
    /**
     * Built in initDetailTop and sent as the gameTitle property of every gameDetailView tracking
     * event.
     */
    private var mToolbarTitle: String? = ""
    private val mmkv: MMKV by lazy {
        MmkvManager.getInstance().MMKV
    }

    /**
     * Set only when a "text_live" tab is created; the status button looks up its pager index to
     * jump to it.
     */
    private var match_graphic: SoraFragment? = null
    /**
     * Returns false so the base activity shows no toolbar of its own; this layout has its own
     * title bar.
     */
    override fun getToolbarShow(): Boolean {
        return false
    }

    /**
     * Sends a cancel request only when the bean says the match is subscribed (isYuYue 1). If
     * DateUtils.isPriorTime returns true for the start date and time, no request is sent: the
     * button is made clickable again and a toast is shown. The request's answer arrives in the
     * matchCancelSubscribe observer.
     */
    private fun cancelSubscribeCompetition() {
        if (mDetailBean?.isYuYue == 1) {
            val endTime = mDetailBean?.startDate + " " + mDetailBean?.startTime
            if (DateUtils.isPriorTime(endTime)) {
                status_iv?.isClickable = true
                ToastUtils.getInstance().toast(resources.getString(R.string.cancle_subscribe_competition_finish))
            } else {
                detailModel.cancelSubscribeCompetition()
            }
        }
    }

    /**
     * Expands the app bar, then clears the collapsing toolbar's scroll flags 200 ms later, leaving
     * time for the expand to run, so the header stays open while the video plays. The enableScroll
     * guard makes repeat calls do nothing until enableScroll() runs again; repeat calls come, for
     * example, from each player status update.
     */
    private fun disapleScroll() {
        if (enableScroll) {
            enableScroll = false
            app_bar.setExpanded(true)
            app_bar.postDelayed({
                val layoutParams = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
                layoutParams.scrollFlags = 0
                collapsing_toolbar.layoutParams = layoutParams
            }, 200)
            // Shares the new state through the model so other observers of enableScroll can follow
            // it.
            detailModel.enableScroll.postValue(false)
        }
    }


    /**
     * Restores SCROLL with EXIT_UNTIL_COLLAPSED, so the header collapses on scroll down to the
     * toolbar's minimum height. Unlike disapleScroll, it neither expands the bar nor waits.
     */
    private fun enableScroll() {
        if (!enableScroll) {
            enableScroll = true
            val layoutParams = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
            layoutParams.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            collapsing_toolbar.layoutParams = layoutParams
            detailModel.enableScroll.postValue(true)

        }
    }

    /**
     * Records which of disapleScroll and enableScroll ran last. It starts true, so an enableScroll
     * call before any disapleScroll does nothing.
     */
    private var enableScroll = true
    /**
     * Fills the header from mDetailBean. A gameType equal to DOUBLE_TEAM picks the two-team layout
     * with icons, names and a score; any other value picks the single layout, which has no
     * score_tv. For names A and B with scores 2 and 1, the toolbar title becomes "A 2-1 B". The
     * method ends with setYuyue, which needs the status_iv found here.
     */
    private fun initDetailTop() {
        var timeTV: TextView
        if (TextUtils.equals(mDetailBean?.gameType, DOUBLE_TEAM)) {
            val doubleTeamView = detail_top_double_stub.inflate() as ViewGroup
            timeTV = doubleTeamView.findViewById(R.id.time_tv)
            val leftName = doubleTeamView.findViewById<TextView>(R.id.team1_name)
            val rightName = doubleTeamView.findViewById<TextView>(R.id.team2_name)
            score_tv = doubleTeamView.findViewById<TextView>(R.id.score_tv)
            status_iv = doubleTeamView.findViewById<RoundButton>(R.id.status_iv)
            val leftIcon = doubleTeamView.findViewById<SimpleDraweeView>(R.id.team1_iv)
            val rightIcon = doubleTeamView.findViewById<SimpleDraweeView>(R.id.team2_iv)
            leftIcon.setImageURI(mDetailBean?.team1Icon)
            rightIcon.setImageURI(mDetailBean?.team2Icon)
            leftName.text = mDetailBean?.team1Name
            rightName.text = mDetailBean?.team2Name
            score_tv?.text = mDetailBean?.team1Score.toString() + "-" + mDetailBean?.team2Score
            mToolbarTitle = mDetailBean?.team1Name + " " + mDetailBean?.team1Score + "-" +
                    mDetailBean?.team2Score + " " + mDetailBean?.team2Name
        } else {
            val singleTeamView = detail_top_single_stub.inflate() as ViewGroup
            timeTV = singleTeamView.findViewById(R.id.time_tv)
            val nameTV = singleTeamView.findViewById<TextView>(R.id.name_tv)
            status_iv = singleTeamView.findViewById<RoundButton>(R.id.status_iv)
            // gameType "3" takes the single header's name from programTitle, and any other value
            // takes it from gameTeamName. An empty source gives a null name, which leaves the text
            // view empty and mToolbarTitle null.
            val name = if (TextUtils.equals(mDetailBean?.gameType, "3")) {
                if (!TextUtils.isEmpty(mDetailBean?.programTitle)) {
                    mDetailBean?.programTitle
                } else {
                    null
                }
            } else {
                if (!TextUtils.isEmpty(mDetailBean?.gameTeamName)) {
                    mDetailBean?.gameTeamName
                } else {
                    null
                }
            }
            nameTV.text = name
            mToolbarTitle = name
        }
        // The header line is the category name, two spaces, then the game label, or nothing when
        // the label is empty.
        competitionTitle =
                mDetailBean?.categoryName.orEmpty() + "  " + if (TextUtils.isEmpty(mDetailBean?.gameLabel))
            ""
        else
            mDetailBean?.gameLabel
        val timeSimpl = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        if (!TextUtils.isEmpty(mDetailBean?.startDate)) {
            // DateUtils.getDateName is tried first. Only when it returns an empty value is
            // startDate parsed as yyyy-MM-dd and reformatted with the month-and-day pattern. If
            // parsing fails, the exception is printed and date keeps the value getDateName
            // returned.
            var date = DateUtils.getDateName(mDetailBean?.startDate)
            if (TextUtils.isEmpty(date)) {
                try {
                    val parsedDate = timeSimpl.parse(mDetailBean?.startDate)
                    date = SimpleDateFormat("MM月dd日", Locale.getDefault()).format(parsedDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            // Appends two spaces, the date and the start time, with no separator between the last
            // two.
            competitionTitle += "  $date" + mDetailBean?.startTime
        }
        timeTV.text = competitionTitle
        setYuyue()
    }

    private var competitionTitle: String? = null
    /**
     * Builds the tab strip over vp_container. The tab count comes from mFragmentList, and each
     * title and its click map to the same pager index. ViewPagerHelper.bind keeps the strip's
     * selection in step with page swipes.
     */
    private fun initIndicator(configs: List<TabConfig>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = mFragmentList.size
            override fun getIndicator(context: Context?): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)

                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // A fixed 21 dp by 2 dp underline in yellow. It accelerates at its start edge and
                // decelerates at its end edge as it slides between tabs.
                indicator.lineHeight = getDp(2f)
                indicator.lineWidth = getDp(21f)
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(resources.getColor(R.color.color_yellow_ffd800))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                // Titles are read from configs by pager position while the count comes from
                // mFragmentList. initViewPager passes only the configs that produced a page, so
                // the two line up.
                simplePagerTitleView.text = configs[index].title
                simplePagerTitleView.textSize = 16f
                // Unselected titles shrink to 87.5 percent of full size and grow back as they
                // become selected.
                simplePagerTitleView.minScale = 0.875f
                simplePagerTitleView.isBlod = true
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_black)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.black)
                simplePagerTitleView.setOnClickListener {
                    vp_container.currentItem = index
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }
        }

        // With fewer than six tabs, adjust mode spreads them evenly across the full width. With
        // six or more, the titles keep their own widths.
        if (configs.size < 6) {
            commonNavigator.isAdjustMode = true
        }
        magic_indicator.navigator = commonNavigator

        ViewPagerHelper.bind(magic_indicator, vp_container)
    }

    private var mStrippagerAdapter: SimpleViewpagerAdapter? = null

    private var mDetailBean: CompetitionDetailBean? = null
    private var mGameId: String? = null
    /**
     * Turns the tab configs into pager fragments. Only the configs that produced a fragment go
     * into tabConfigs, so tab positions and analytics titles match page positions. For example,
     * configs text_live, an unknown type and match_status give two pages and tabConfigs text_live,
     * match_status, so selecting page 1 reports the match_status title.
     */
    private fun initViewPager(configs: List<TabConfig>?) {
        if (configs == null) {
            return
        }
        val tabConfigs = ArrayList<TabConfig>()
        for (config: TabConfig in configs) {
            val countBefore = mFragmentList.size
            when (config.type) {
                "text_live" -> { //图文直播
                    val bundle = Bundle();
                    bundle.putString("qq_game_id", mDetailBean?.qqGameId)
                    bundle.putString("qq_category_id", mDetailBean?.qqCategoryId)
                    // GraphicLiveFragment and the "match_data" page get the qq game and category
                    // ids from the bean, while MatchStatusFragment gets only the game id from the
                    // intent.
                    val fragment = GraphicLiveFragment()
                    match_graphic = fragment
                    fragment.arguments = bundle
                    mFragmentList.add(fragment)
                }
                "live" -> { //主播 直播
                    mFragmentList.add(MatchAnchorFragment())
                }
                "match_status" -> { //赛况详情
                    val bundle = Bundle();
                    bundle.putString("game_id", mGameId)
                    val fragment = MatchStatusFragment()
                    fragment.arguments = bundle
                    mFragmentList.add(fragment)
                }
                "match_data" -> {
                    // The data page is created only when at least one sub-tab has type "sub_data"
                    // or "first_run"; the two flags tell it which parts to show. A null ARouter
                    // result adds no page.
                    var firstRun = false
                    var dataRun = false
                    if (config.subTab != null) {
                        for (child: SubTab in config.subTab!!) {
                            if ("sub_data" == child.type) {
                                dataRun = true
                            } else if ("first_run" == child.type) {
                                firstRun = true
                            }
                        }
                    }
                    if (dataRun || firstRun) {
                        val fragment = ARouter.getInstance().build("/match/match_data")
                                .withString("game_id", mGameId)
                                .withString("qq_category_id", mDetailBean?.qqCategoryId)
                                .withString("qq_game_id", mDetailBean?.qqGameId)
                                .withBoolean("isFirstShow", firstRun)
                                .withBoolean("isDataShow", dataRun)
                                .navigation() as SoraFragment?
                        if (fragment != null) {
                            mFragmentList.add(fragment)
                        }
                    }
                }
                else -> {
                }
            }
            // Compares list sizes rather than types, so an unknown type or a "match_data" config
            // that built nothing gets no tab.
            if (mFragmentList.size > countBefore) tabConfigs.add(config)
        }
        // A single page needs no tab strip, so its container is hidden and initIndicator is
        // skipped.
        if (mFragmentList.size == 1) {
            indicator_container.visibility = View.GONE
        } else {
            initIndicator(tabConfigs)
        }

        mStrippagerAdapter = SimpleViewpagerAdapter(supportFragmentManager, mFragmentList)
        vp_container.adapter = mStrippagerAdapter
        // A limit of 20 pages on each side keeps every page alive for any tab list of up to 21
        // pages.
        vp_container.offscreenPageLimit = 20
        vp_container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Each page change logs the tab title to Umeng and sends a gameDetailView event with
            // the match properties. position indexes tabConfigs, which has one entry per page.
            override fun onPageSelected(position: Int) {
                MobclickAgent.onEvent(this@MatchDetailActivity
                        , "match_detailpage_tab_open", tabConfigs[position].title)
                SensorsManager.put("contentType", mDetailBean?.categoryName)
                        .put("gameID", mDetailBean?.gameId)
                        .put("gameTitle", mToolbarTitle)
                        .put("beginTime", "${mDetailBean?.startDate} ${mDetailBean?.startTime}")
                        .put("pageModule", tabConfigs[position].title)
                        .track("gameDetailView")
            }
        })
        // The first page is tracked here because ViewPager does not call onPageSelected for the
        // page shown at start; getOrNull covers an empty tab list.
        SensorsManager.put("contentType", mDetailBean?.categoryName)
                .put("gameID", mDetailBean?.gameId)
                .put("gameTitle", mToolbarTitle)
                .put("beginTime", "${mDetailBean?.startDate} ${mDetailBean?.startTime}")
                .put("pageModule", tabConfigs.getOrNull(0)?.title)
                .track("gameDetailView")
    }

    /**
     * Obtained from ViewModelProviders for this activity on first access. The detail, subscribe,
     * scroll and video LiveData used here all live on it.
     */
    private val detailModel: MatchDetailModel by lazy {
        ViewModelProviders.of(this).get(MatchDetailModel::class.java)
    }
    /**
     * Binds the lateinit views; initView calls it before any of them is read.
     */
    private fun initViews() {
        top_bg = findViewById(R.id.top_bg)

        tool_bar = findViewById(R.id.tool_bar);

        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        app_bar = findViewById<AppBarLayout>(R.id.app_bar);
        detail_top_double_stub = findViewById(R.id.detail_top_double_stub) as ViewStub
        detail_top_single_stub = findViewById(R.id.detail_top_single_stub) as ViewStub

        magic_indicator = findViewById<MagicIndicator>(R.id.magic_indicator);
        indicator_container = findViewById<NestedScrollView>(R.id.indicator_container);
        vp_container = findViewById(R.id.vp_container) as androidx.viewpager.widget.ViewPager
        content_ll = findViewById<LinearLayout>(R.id.content_ll);
        view_status = findViewById(R.id.view_status)
        mShare = findViewById<ImageView>(R.id.mShare)
        title_layout = findViewById<RelativeLayout>(R.id.title_layout)
        match_video = findViewById(R.id.match_video);
        iv_back = findViewById(R.id.iv_back);
        video_click = findViewById(R.id.video_click)
        fragment_container = findViewById(R.id.fragment_container) as FrameLayout
        cl_root = findViewById(R.id.cl_root) as CoordinatorLayout
        loading_layout = findViewById(R.id.loading_layout) as LoadingLayout
    }

    /**
     * Takes color resource ids and resolves them here before styling the status button.
     */
    private fun setStatusIv(text: String, colorId: Int, bgColorId: Int) {
        status_iv?.setText(text)
        status_iv?.setTextColor(resources.getColor(colorId))
        status_iv?.setBgColor(context.resources.getColor(bgColorId))
    }

    /**
     * Sets the status button's label and colors from the bean and installs its click handler.
     * playStatus "1" picks one of two labels by liveType, and playStatus "2" picks a gray label.
     * Any other status shows the subscribe label when isYuYue is 0 and the gray subscribed label
     * otherwise. It runs again on every refresh, replacing the previous listener.
     */
    private fun setYuyue() {
        if ("1" == this.mDetailBean?.playStatus) {
            if (this.mDetailBean?.liveType == 1) {
                this.setStatusIv("文字直播", R.color.black, R.color.color_yellow_ffd800)
            } else {
                this.setStatusIv("正在直播", R.color.black, R.color.color_yellow_ffd800)
            }
        } else if ("2" == this.mDetailBean?.playStatus) {
            this.setStatusIv("已结束", R.color.white, R.color.color_gray_e6e6e6)
        } else if (this.mDetailBean?.isYuYue == 0) {
            this.setStatusIv("预约", R.color.black, R.color.color_yellow_ffd800)
        } else {
            this.setStatusIv("已预约", R.color.white, R.color.color_gray_e6e6e6)
        }
        status_iv?.setOnClickListener({ v: View? ->
            if (mDetailBean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // With playStatus "1", liveType 1 jumps to the text-live page when one was created.
            // Any other liveType opens the player for the first anchor entry's room, or does
            // nothing when that list is empty. With playStatus "2", a click does nothing beyond
            // tracking.
            if ("1" == mDetailBean?.playStatus) {
                if (mDetailBean?.liveType == 1) {
                    var targetIndex = mFragmentList.indexOf(match_graphic);
                    if (targetIndex >= 0) {
                        vp_container.setCurrentItem(targetIndex, true);
                    }
                } else {
                    mDetailBean?.anchorData?.getOrNull(0)?.let {
                        ARouterNavigationManager.getInstance().goToPlayerActivity(it.roomId,
                                it.showStyle, "赛事详情", 0);
                    }
                    MobclickAgent.onEvent(this, "match_detailpage_player_btn_click");
                }
            } else if ("2" != mDetailBean?.playStatus) {
                // Subscribing needs a logged-in user, so the login screen opens instead and the
                // button stays clickable.
                if (!UserInfoManager.getInstance().hasLogin()) {
                    ARouterNavigationManager.getInstance().login("赛事评论点赞");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return@setOnClickListener;
                }
                // Turned off to block repeat taps while a request is pending. The
                // matchSubscribe/matchCancelSubscribe observers turn it back on, and so do the
                // branches that send no request.
                status_iv?.setClickable(false)
                if (mDetailBean?.isYuYue == 0) {
                    MobclickAgent.onEvent(this,
                            "match_detailpage_subscribe_btn_click", "预约");
                    subscribeCompetition()
                } else {
                    MobclickAgent.onEvent(this, "match_detailpage_subscribe_btn_click",
                            "取消预约");
                    cancelSubscribeCompetition()
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        })
    }

    private fun subscribeCompetition() {
        // Subscribing is attempted only with notifications enabled. Otherwise the button is
        // re-enabled and a dialog asks the user to turn notifications on; the dialog is skipped
        // when the activity is finishing. The start-time check mirrors cancelSubscribeCompetition,
        // and the answer arrives in the matchSubscribe observer.
        if (PhoneInfoManager.getInstance(this@MatchDetailActivity).isNotificationEnabled(this)) {
            val endTime = mDetailBean?.startDate + " " + mDetailBean?.startTime
            if (DateUtils.isPriorTime(endTime)) {
                status_iv?.isClickable = true
                ToastUtils.getInstance().toast(resources.getString(R.string.subscribe_competition_finish))
            } else {
                detailModel.subscribeCompetition()
            }
        } else {
            status_iv?.isClickable = true
            if (!isFinishing) {
                val myAlertDialog = MyAlertDialog(this)
                myAlertDialog.setMessage(getString(R.string.open_notify_tip))
                myAlertDialog.show()
            }
        }
    }

    /**
     * Gives callers the app bar through AppBarScrollCallback. The field is lateinit, so it is
     * usable only after initViews.
     */
    override fun getAppBar(): AppBarLayout {
        return app_bar
    }


    /**
     * Loads the detail for the "game_id" extra; with no extra, nothing is requested. The loading
     * layout's retry button calls this again.
     */
    override fun initData() {
        super.initData()
        mGameId = intent.getStringExtra("game_id")
        mGameId?.let {
            detailModel.loadDetail(it)

        }

    }

    /**
     * Starts with a transparent status bar and dark status text; the first detail that has videos
     * switches the text to light.
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white, 0f)
                .statusBarDarkFont(true, 0.2f)
                .init()
    }

    /**
     * Wires the clicks and the model observers. The share icon shows its notice variant until the
     * first share; after that, the MMKV flag keeps the plain icon on later visits too.
     */
    override fun initView() {
        initViews()
        mShare.setImageDrawable(resources.getDrawable(
                if (mmkv.getBoolean("isCompetitionShared", false))
                    R.drawable.share_black_icon
                else
                    R.drawable.share_black_notice_icon))
        mShare.findViewById<View>(R.id.mShare).setOnClickListener {
            // Nothing is shared before the detail loads, since the share screen is built from
            // mDetailBean.
            if (mDetailBean == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            mShare.setImageDrawable(resources.getDrawable(R.drawable.share_black_icon))
            mmkv.putBoolean("isCompetitionShared", true)

            this@MatchDetailActivity.startActivity(
                    CompetitionShareActivity.seeShare(mDetailBean, applicationContext),
                    CompetitionShareActivity.animation(applicationContext)
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        iv_back.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        loading_layout.setRetryListener {
            initData()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        video_click.setOnClickListener {
            // The overlay starts playback only when a video was set up, and locks scrolling first
            // so the header stays open.
            if (match_video.visibility == View.VISIBLE) {
                disapleScroll()
                match_video.play()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        detailModel.matchDetail.observe(this, Observer {
            // A null result or a nonzero error code shows the loading layout's error state with
            // the message; its retry calls initData.
            if (it == null || it.error != 0) {
                loading_layout.setErrorText(it?.msg)
                loading_layout.showError()
            } else {
                // A refresh only shows the content and updates the bean and the status button. Both
                // ViewStubs can be inflated only once, and rebuilding would also add duplicate
                // fragments to mFragmentList, so the header, tabs and video are never built a second
                // time.
                if (mDetailBean != null) { //刷新
                    loading_layout.showContent()
                    mDetailBean = it.data as CompetitionDetailBean?
                    setYuyue()
                } else {
                    loading_layout.showContent()
                    mDetailBean = it.data as CompetitionDetailBean?
                    if ("2" != mDetailBean?.playStatus) {
                        // Connected only when playStatus is not "2"; onPause recycles the socket
                        // when the activity finishes.
                        MatchSocketManager.getInstance().connect(mDetailBean?.gameId)
                    }
                    initDetailTop()
                    mDetailBean?.tabConfig?.let { tabConfig ->
                        initViewPager(tabConfig)
                    }
                    val videos = mDetailBean?.videos
                    // With videos, the share button is hidden and the header background removed.
                    // The player shows the first video of the first group, with its cover image.
                    if (!videos.isNullOrEmpty()) {
                        mImmersionBar
                                .statusBarColorTransformEnable(false)
                                .navigationBarColor(R.color.white, 0f)
                                .statusBarDarkFont(false, 0.2f)
                                .init()
                        mShare.visibility = View.GONE
                        video_click.visibility = View.VISIBLE
                        val video = mDetailBean?.videos?.getOrNull(0)?.videoList?.getOrNull(0)
                        match_video.visibility = View.VISIBLE
                        match_video.setiMediaControl(4)
                        match_video.replaceCoverView(SimpleDraweeView(context))
                        match_video.setTopStatus(true, true, false, false)
                        match_video.setData(video?.title, video?.duration, null
                                , video?.streamInfo
                                , video?.streamInfo)
                        (match_video.coverImageView as SimpleDraweeView).setImageURI(video?.cover)
                        top_bg.background = null
                    }
                }
            }
        })
        // onStatus sets this when a video reaches status 5. Each new value loads that video into
        // the player and starts it.
        detailModel.currentVideo.observe(this, Observer {
            if (it != null) {
                match_video.setData(it.title, it.duration, null
                        , it.streamInfo
                        , it.streamInfo)
                (match_video.coverImageView as SimpleDraweeView).setImageURI(it.cover)
                match_video.play()
            }
        })

        match_video.setPlayListener(object : PlayListener {
            override fun onEvent(event: Int, vararg range: Int?) {

            }

            override fun onMode(mode: Int) {

            }

            // Looks for currentVideo in each group's videoList and returns the entry after it in
            // the first group that contains it, or null when it is that group's last entry. A null
            // current counts as index 0, so the first group's second video is returned. Groups
            // that do not contain it (index -1) are skipped, and if none does, the result is null.
            private fun getNextVideo(currentVideo: MatchVideo?): MatchVideo? {
                mDetailBean!!.videos?.forEach {
                    val index = currentVideo?.run { it.videoList.indexOf(this) } ?: 0
                    if (index >= 0) {
                        return it.videoList.getOrNull(index + 1)
                    }
                }
                return null
            }

            override fun onStatus(status: Int) {
                // status 5: move on to the next video in the list
                if (status == 5) {
                    val nextVideo = getNextVideo(detailModel.currentVideo.value)
                    nextVideo?.run {
                        detailModel.currentVideo.postValue(this)
                    }
                }
                // Player status 1 or 2 locks the header open; every other status, 5 included,
                // unlocks it. Both calls do nothing when that state is already set.
                if (status == 1 || status == 2) {
                    disapleScroll()
                } else {
                    enableScroll()
                }
            }
        })
        // Does nothing while status_iv is null. On success, the bean and the button are updated
        // locally without a reload, and SubscribeCompetitionEvent tells other EventBus subscribers
        // the new state. Both outcomes re-enable the button.
        detailModel.matchSubscribe.observe(this, Observer {
            if (status_iv == null) {
                return@Observer
            }
            if (it == null || it.error != 0) {
                status_iv?.isClickable = true
                ToastUtils.getInstance().toast(it?.msg)
            } else {
                status_iv?.isClickable = true
                mDetailBean?.isYuYue = 1
                setStatusIv("已预约", R.color.white, R.color.color_gray_e6e6e6)
                ToastUtils.getInstance().toast("预约成功，您将收到赛事开播提醒。")
                EventBus.getDefault().post(SubscribeCompetitionEvent(mDetailBean?.gameId, true))
            }
        })
        // Same handling as the subscribe observer, setting isYuYue back to 0 and restoring the
        // subscribe label.
        detailModel.matchCancelSubscribe.observe(this, Observer {
            if (status_iv == null) {
                return@Observer
            }
            if (it == null || it.error != 0) {
                status_iv?.isClickable = true
                ToastUtils.getInstance().toast(it?.msg)
            } else {
                status_iv?.isClickable = true
                mDetailBean?.isYuYue = 0
                setStatusIv("预约", R.color.black, R.color.color_yellow_ffd800)
                ToastUtils.getInstance().toast(R.string.competition_cancel_arrange)
                EventBus.getDefault().post(SubscribeCompetitionEvent(mDetailBean?.gameId, false))
            }
        })
    }

    /**
     * The current player gets the back press first, and if it handles it, the activity stays open.
     * Otherwise the player is released before the activity closes.
     */
    override fun onBackPressed() {
        if (QSVideoView.getCurrentVideoPlayer() != null
                && QSVideoView.getCurrentVideoPlayer().onBackPressed()) {
            return
        }
        QSVideoView.releaseCurrentPlayer()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        //全面屏保持字体大小
        val oldsp = resources.displayMetrics.scaledDensity
        val oldDensity = resources.displayMetrics.density
        // Scales the density so the screen width equals 360 dp. A 1080 px wide screen gets density
        // 3.0 and densityDpi 480. With an old density of 2.75 and scaledDensity of 3.025, the new
        // scaledDensity is 3.025 / 2.75 * 3.0 = 3.3, keeping the user's font scale.
        val newDensity = resources.displayMetrics.widthPixels / 360.0f
        val dm = activity.resources.displayMetrics
        dm.density = newDensity
        dm.scaledDensity = oldsp / oldDensity * newDensity
        dm.densityDpi = (newDensity * 160f).toInt()
        // The metrics change before this call and setContentView, so the layout is inflated with
        // the new density.
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_match_detail)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Checks registration first because onPause already unregisters when the activity is
        // finishing.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread. A login change reloads
     * the detail, which takes the refresh path and updates the status button for the new user's
     * subscription.
     */
    fun onEventMainThread(event: LoginStateRefreshEvent) {
        mGameId?.let {
            detailModel.loadDetail(it)
        }

    }

    fun onEventMainThread(event: UpdateMatchScoreEvent) {
        // Only the two-team header has score_tv; with the single layout, it is null and the event
        // changes nothing. The toolbar title keeps the score from load.
        score_tv?.text = "${event.leftGoal}" + "-" + "${event.rightGoal}"
    }

    /**
     * The socket recycle happens only when finishing, and EventBus unregistration then or at
     * destroy, so a pause that just goes to the background keeps both alive.
     */
    override fun onPause() {
        super.onPause()
        // Pauses the current player each time the activity is paused, finishing or not.
        QSVideoView.getCurrentVideoPlayer()?.pause()
        if (isFinishing) {
            EventBus.getDefault().unregister(this);
            if (mDetailBean != null) MatchSocketManager.getInstance().recycle(mDetailBean?.gameId.toString())
        }
    }

    companion object {
        /**
         * The gameType value that selects the two-team header in initDetailTop.
         */
        val DOUBLE_TEAM = "1"
    }
}
