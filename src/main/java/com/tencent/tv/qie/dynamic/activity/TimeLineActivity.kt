/*
 * Shows an anchor's moments page: a collapsing header with the anchor's profile and a ViewPager of
 * three AnchorDynamicFragment tabs driven by a MagicIndicator. The launching intent supplies uid,
 * tid, entry and isRecorder; initView reads them, binds the views and builds the tabs, and
 * initData sends the anchor-info request whose callback fills the header and the follow button.
 * The request uses uid, so it relies on initView having run first. The loaded DynamicDetailBean is
 * kept in detail and shared by the header code, setFollowBtn and followClick, which does nothing
 * until detail is set.
 */
package com.tencent.tv.qie.dynamic.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.dynamic.R
import com.tencent.tv.qie.dynamic.bean.DynamicDetailBean
import com.tencent.tv.qie.dynamic.fragment.AnchorDynamicFragment
import com.tencent.tv.qie.dynamic.fragment.AnchorNoticeDialog
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.ui.SimpleViewpagerAdapter
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.AnchorLevelUtils
import com.tencent.tv.qie.util.NumberUtils
import com.tencent.tv.qie.util.Util

import jp.wasabeef.glide.transformations.BlurTransformation

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import tv.douyu.base.util.ToastUtil
import tv.douyu.base.view.LoadingLayout
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.MiddleScaleTransitionPagerTitleView

/**
 * Other screens open this activity through this ARouter path, passing uid, tid, entry, isRecorder
 * and is_repeat as extras.
 */
@Route(path = "/dynamic/time_line_activity")
class TimeLineActivity : SoraActivity() {

    /**
     * Filled once in initViewPager, one fragment per tab title; its size is the tab count for both
     * the indicator and the pager adapter.
     */
    private val mFragmentList by lazy { ArrayList<SoraFragment>() }

    /**
     * Anchor id from the intent; it keys the anchor-info request, the avatar URL and every
     * fragment's arguments.
     */
    private var uid: String? = null
    private var tid: String? = null
    /**
     * True when the viewer is the anchor. The intent value counts only while logged out, because
     * initView replaces it with a user check when logged in.
     */
    private var isRecorder = false
    private var entry: String? = null
    /**
     * Stays null until the anchor-info request returns data; followClick returns early while it is
     * null.
     */
    private var detail: DynamicDetailBean? = null

    /**
     * Records whether the collapsing toolbar currently scrolls, so disapleScroll and enableScroll
     * each act only when the state really changes.
     */
    private var enableScroll = true

    private lateinit var top_bg: ImageView
    private lateinit var tool_bar: Toolbar
    private lateinit var collapsing_toolbar: CollapsingToolbarLayout
    private lateinit var app_bar: AppBarLayout
    private lateinit var iv_avatar_time: ImageView
    private lateinit var top_avatar_name: TextView
    private lateinit var top_fans: TextView
    private lateinit var iv_anchor_level: ImageView
    private lateinit var top_prize: ImageView
    private lateinit var top_notice: TextView
    private lateinit var top_status: LinearLayout
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var indicator_container: NestedScrollView
    private lateinit var content_ll: LinearLayout
    private lateinit var vp_container: ViewPager
    private lateinit var view_status: View
    private lateinit var iv_back: ImageView
    private lateinit var iv_publish: ImageView
    private lateinit var iv_follow: ImageView
    private lateinit var tv_follow: TextView
    private lateinit var bt_follow: RelativeLayout
    private lateinit var cl_root: CoordinatorLayout
    private lateinit var loading_layout: LoadingLayout

    /**
     * Returns false so the base toolbar is not shown; this layout has its own tool_bar and back
     * button.
     */
    override fun getToolbarShow(): Boolean = false

    /**
     * Builds one tab's fragment with its title, the anchor uid and a fixed pageType. entry is
     * always passed as an empty string, not the intent's entry.
     */
    private fun createFragment(title: String): AnchorDynamicFragment {

        // is_repeat is 0 when the intent lacks it. last_tid is the same "tid" extra that initView
        // stores in tid.
        val is_repeat = intent.getIntExtra("is_repeat", 0)
        val last_tid = intent.getStringExtra("tid")

        val fragment = AnchorDynamicFragment()
        fragment.arguments = Bundle()
        fragment.arguments?.putString("title", title)
        fragment.arguments?.putString("uid", uid)
        fragment.arguments?.putString("entry", "")
        fragment.arguments?.putString("pageType", "主播个人信息页")
        // Only the first tab of either title set ("全部" for visitors, "已发布" for the anchor)
        // receives is_repeat and last_tid.
        if (title == "全部" || title == "已发布") {
            fragment.arguments?.putInt("is_repeat", is_repeat)
            fragment.arguments?.putString("last_tid", last_tid)
        }
        return fragment
    }

    /**
     * Starts the anchor-info request after the base setup; the result arrives later in the
     * listener callback.
     */
    override fun initData() {
        super.initData()
        getDynamicDetail()
    }

    /**
     * Rescales display metrics so the layout is 360dp wide. For a 1080px-wide screen with density
     * 3.0 and scaledDensity 3.3: targetDensity = 1080/360 = 3.0, targetScaledDensity = 3.0 ×
     * (3.3/3.0) = 3.3 and densityDpi = 480, which keeps the user's font scale.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val fontScale = resources.displayMetrics.scaledDensity
        val density = resources.displayMetrics.density
        val screenWidth = resources.displayMetrics.widthPixels
        val targetDensity: Float = screenWidth / 360f
        val targetScaledDensity: Float = targetDensity * (fontScale / density)
        val targetDensityDpi: Int = (160 * targetDensity).toInt()

        // The metrics are written before super.onCreate and setContentView, so the layout is
        // inflated with the new density; moving these lines later would inflate at the device's
        // own density.
        activity.resources.displayMetrics.density = targetDensity
        activity.resources.displayMetrics.scaledDensity = targetScaledDensity
        activity.resources.displayMetrics.densityDpi = targetDensityDpi
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timeline)
    }

    override fun initView() {
        initViews()
        // Extras are read after initViews but before initViewPager, because the tab set depends on
        // isRecorder.
        isRecorder = intent.getBooleanExtra("isRecorder", false)
        uid = intent.getStringExtra("uid")
        tid = intent.getStringExtra("tid")
        entry = intent.getStringExtra("entry")
        SensorsManager.SensorsHelper().put("entranceSource", entry)
                .put("pageType", "主播个人信息页")
                .track("Moments_View")

        // When logged in, uid must be present and numeric: it is force-unwrapped and parsed to Int
        // before being compared with the current user.
        if (UserInfoManager.instance.isLogin) {
            isRecorder = UserInfoManager.instance.isSameUser(uid!!.toInt())
        }
        iv_back.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        bt_follow.setOnClickListener {
            followClick()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Non-owners never see the publish button. Its click listener is still attached, but a
        // GONE view gets no clicks.
        if (!isRecorder) {
            iv_publish.visibility = View.GONE
        }
        iv_publish.setOnClickListener {
            readyGo(AnchorPublishDynamicActivity::class.java)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Runs last, after isRecorder has its final value.
        initViewPager()
    }

    /**
     * Binds every lateinit view field. It must run before any other method touches them, or Kotlin
     * throws an uninitialized-property error.
     */
    private fun initViews() {
        top_bg = findViewById(R.id.top_bg)
        tool_bar = findViewById(R.id.tool_bar)
        collapsing_toolbar = findViewById(R.id.collapsing_toolbar)
        app_bar = findViewById(R.id.app_bar)
        iv_avatar_time = findViewById(R.id.iv_avatar_time)
        top_avatar_name = findViewById(R.id.top_avatar_name)
        top_fans = findViewById(R.id.top_fans)
        iv_anchor_level = findViewById(R.id.iv_anchor_level)
        top_prize = findViewById(R.id.top_prize)
        top_notice = findViewById(R.id.top_notice)
        top_status = findViewById(R.id.top_status)
        magic_indicator = findViewById(R.id.magic_indicator)
        indicator_container = findViewById(R.id.indicator_container)
        vp_container = findViewById(R.id.vp_container)
        content_ll = findViewById(R.id.content_ll)
        view_status = findViewById(R.id.view_status)
        iv_back = findViewById(R.id.iv_back)
        iv_publish = findViewById(R.id.iv_publish)
        iv_follow = findViewById(R.id.iv_follow)
        tv_follow = findViewById(R.id.tv_follow)
        bt_follow = findViewById(R.id.bt_follow)
        cl_root = findViewById(R.id.cl_root)
        loading_layout = findViewById(R.id.loading_layout)
    }

    /**
     * Sets up the tab strip. Titles come from configs by index and the count from mFragmentList;
     * both have the same length because initViewPager builds one fragment per config.
     */
    private fun initIndicator(configs: MutableList<String>) {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // A single Index instance is created per adapter and handed to every title view it
            // creates.
            var indexi = MiddleScaleTransitionPagerTitleView.Index()
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                // This second mode assignment replaces MODE_WRAP_CONTENT, so the line is drawn
                // exactly 16dp wide, 3dp tall, with rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                indicator.roundRadius = Util.dip2px(context, 24f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(1.6f)
                indicator.setColors(resources.getColor(R.color.color_yellow_ffd800))
                return indicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
                val simplePagerTitleView = MiddleScaleTransitionPagerTitleView(context!!, indexi)
                simplePagerTitleView.text = configs[index]
                simplePagerTitleView.textSize = 16f
                simplePagerTitleView.setMinScale(1.0f)
                simplePagerTitleView.normalColor = resources.getColor(R.color.color_text_gray_02)
                simplePagerTitleView.selectedColor = resources.getColor(R.color.text_color_black)
                // Tapping a title selects the page at the same index in vp_container.
                simplePagerTitleView.setOnClickListener {
                    vp_container.setCurrentItem(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return simplePagerTitleView
            }
        }
        magic_indicator.navigator = commonNavigator
        // Links the indicator to the pager, so indicator setup has to happen after vp_container is
        // bound.
        ViewPagerHelper.bind(magic_indicator, vp_container)
    }

    private fun initViewPager() {
        // The anchor sees published / under review / rejected tabs; visitors see all / image-text
        // / video. In both sets the published or all tab is index 0, which getDynamicDetail relies
        // on when it picks a starting tab.
        val configs = if (isRecorder) mutableListOf("已发布", "审核中", "已驳回") else mutableListOf("全部", "图文", "视频")
        for (i in configs) {
            mFragmentList.add(createFragment(i))
        }
        initIndicator(configs)

        val adapter = SimpleViewpagerAdapter(supportFragmentManager, mFragmentList)
        vp_container.adapter = adapter
        // 20 is far more than the three tabs, so every fragment stays alive once created and is
        // not rebuilt when the user switches tabs.
        vp_container.offscreenPageLimit = 20
        vp_container.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Passes page selection to the indicator so the highlighted title follows swipes.
                magic_indicator.onPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Adds nothing beyond the base handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun getDynamicDetail() {
        // Sends a GET to v2/news/anchor_info with the anchor uid; the listener is bound to this
        // activity.
        QieNetClient2.getIns().put("anchor_uid", uid)
                .GET("v2/news/anchor_info", object : QieEasyListener2<DynamicDetailBean>(this) {
                    override fun onQieSuccess(result: QieResult<DynamicDetailBean>) {
                        // With null data nothing is updated and the header keeps its layout
                        // defaults; failures go only to the base onFailure.
                        if (result!!.data != null) {
                            detail = result.data
                            // When a rank icon exists, the name and fan count are pushed down 5dp
                            // and the icon is loaded into top_prize, which is otherwise left at
                            // its layout visibility.
                            if (!TextUtils.isEmpty(result.data!!.rank_icon)) {
                                val avatarLp = top_avatar_name.layoutParams as RelativeLayout.LayoutParams
                                avatarLp.topMargin = Util.dp2px(5f).toInt()
                                top_avatar_name.layoutParams = avatarLp

                                val fansLp = top_fans.layoutParams as RelativeLayout.LayoutParams
                                fansLp.topMargin = Util.dp2px(5f).toInt()
                                top_fans.layoutParams = fansLp

                                top_prize.visibility = View.VISIBLE
                                Glide.with(this@TimeLineActivity).asDrawable().load(result.data!!.rank_icon).into(top_prize)
                            }
                            // show_status 1 reveals the status badge. Tapping it opens the player
                            // for this anchor's room_id and show_style.
                            if (result.data!!.show_status == 1) {
                                top_status.visibility = View.VISIBLE
                                top_status.setOnClickListener {
                                    ARouterNavigationManager.instance.goToPlayerActivity(result.data!!.room_id, result.data!!.show_style, "主播动态页", -1, "")
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                }
                            }
                            top_avatar_name.text = result.data!!.nickname
                            // The level icon is set only when anchorLevel is not null.
                            result.data!!.anchorLevel?.let {
                                val resId = AnchorLevelUtils.getAnchorLevelDrawable(this@TimeLineActivity.context, it.currentLevel)
                                iv_anchor_level.setImageResource(resId)
                            }
                            // The fan count is formatted by NumberUtils.numberFormatW before being
                            // put into the dynamic_top_fans string.
                            top_fans.text = getString(R.string.dynamic_top_fans, NumberUtils.numberFormatW(result.data!!.fans))
                            // An empty or null announcement shows the placeholder "暂无公告".
                            if (TextUtils.isEmpty(result.data!!.show_details)) {
                                top_notice.text = "暂无公告"
                            } else {
                                top_notice.text = result.data!!.show_details
                            }
                            // Posted so the TextView has laid out its text first. If the first
                            // line is ellipsized, an arrow drawable is added and a tap opens
                            // AnchorNoticeDialog with the full show_details.
                            top_notice.post {
                                if (top_notice.layout.getEllipsisCount(0) > 0) {
                                    top_notice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.dynamic_see_notice, 0)
                                    top_notice.setOnClickListener {
                                        val dialog = AnchorNoticeDialog()
                                        dialog.notice = result.data!!.show_details
                                        dialog.show(supportFragmentManager, "AnchorNoticeDialog")
                                    }
                                }
                            }

                            // The avatar URL comes from uid. It is drawn circle-cropped, and again
                            // as the header background with BlurTransformation radius 2 and
                            // sampling 12, center-cropped.
                            Glide.with(this@TimeLineActivity).load(QieNetClient.getUserAvatar(uid)).circleCrop().into(iv_avatar_time)
                            Glide.with(this@TimeLineActivity).load(QieNetClient.getUserAvatar(uid)).apply(RequestOptions.bitmapTransform(BlurTransformation(2, 12))).centerCrop().into(top_bg)

                            // The follow button is shown only to a viewer who is neither the
                            // anchor by isRecorder nor the same user by uid.
                            if (!isRecorder &&
                                    !UserInfoManager.instance.isSameUser(uid!!)) {
                                setFollowBtn()

                            }
                            // When the anchor arrives with entry "发布动态", the pager opens on tab 0
                            // (published) if isWhite is 1, otherwise on tab 1 (under review).
                            if (isRecorder && entry == "发布动态") {
                                if (detail != null && detail!!.isWhite == 1) {
                                    vp_container.currentItem = 0
                                } else {
                                    vp_container.currentItem = 1
                                }
                            }
                        }
                    }

                    override fun onFailure(result: QieResult<DynamicDetailBean>) {
                        super.onFailure(result)
                    }
                })
    }

    /**
     * Makes the button visible and reflects detail.is_followed: 1 shows "已关注" in grey with a check
     * icon, and anything else, including a null detail, shows "关注" with a plus icon.
     */
    private fun setFollowBtn() {
        bt_follow.visibility = View.VISIBLE
        if (detail != null && detail!!.is_followed == 1) {
            tv_follow.text = "已关注"
            tv_follow.setTextColor(resources.getColor(R.color.CBCBCB))
            iv_follow.setImageResource(R.drawable.icon_dynamic_right)
        } else {
            tv_follow.text = "关注"
            tv_follow.setTextColor(resources.getColor(R.color.base_333333))
            iv_follow.setImageResource(R.drawable.icon_dynamic_plus)
        }
    }

    // 禁止滑动
    private fun disapleScroll() {
        // Expands the app bar first, then clears the scroll flags 200 ms later so the header stays
        // fixed in its expanded state. A second call while already disabled returns at once.
        if (!enableScroll) {
            return
        }
        enableScroll = false
        app_bar.setExpanded(true)
        app_bar.postDelayed({
            // 关闭CollapsingToolbar控件伸缩特性
            val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
            // A scrollFlags value of 0 stops the CollapsingToolbarLayout from scrolling with the
            // content.
            params.scrollFlags = 0
            collapsing_toolbar.layoutParams = params
        }, 200)
    }

    /**
     * Restores SCROLL plus EXIT_UNTIL_COLLAPSED, so the header collapses down to the toolbar
     * again; it does nothing if scrolling is already on.
     */
    private fun enableScroll() {
        if (enableScroll) {
            return
        }
        enableScroll = true
        val params = collapsing_toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        collapsing_toolbar.layoutParams = params
    }

    // 关注按钮点击
    private fun followClick() {
        // Returns while the anchor info has not loaded, because the request needs detail.room_id.
        if (detail == null) {
            return
        }
        if (UserInfoManager.instance.isLogin) {
            // Toggles the follow state. A followed anchor is unfollowed through
            // v1/room/recall_follow, and on success is_followed becomes 0 and the button is
            // redrawn.
            if (detail != null && detail!!.is_followed == 1) {
                QieNetClient2.getIns().put("room_id", detail?.room_id).POST("v1/room/recall_follow"
                        , object : QieEasyListener2<String>(this) {
                    override fun onFailure(result: QieResult<String>) {
                        // On failure the server message is shown and is_followed and the button
                        // stay unchanged.
                        ToastUtil.getInstance().showNewToast(result.msg)
                    }

                    override fun onQieSuccess(result: QieResult<String>) {
                        detail?.is_followed = 0
                        setFollowBtn()
                    }
                })
            } else {
                // Following sends the room id with the device code, push registration id and
                // device_type "android" to v1/room/add_follow; on success is_followed becomes 1.
                QieNetClient2.getIns().put("room_id", detail?.room_id).put("device_token", QieNetClient.getDVCode()).put("registration_id", SoraApplication.getRegistrationId())
                        .put("device_type", "android")
                        .POST("v1/room/add_follow", object : QieEasyListener2<String>(this) {
                            override fun onFailure(result: QieResult<String>) {
                                ToastUtil.getInstance().showNewToast(result.msg)
                            }

                            override fun onQieSuccess(result: QieResult<String>) {
                                detail?.is_followed = 1
                                setFollowBtn()
                            }
                        })
            }
        } else {
            // A logged-out user is sent to login, with this activity's class name passed as the
            // target.
            ARouterNavigationManager.instance.login("主播动态", "", TimeLineActivity::class.java.name)
        }
    }


    /**
     * Uses a transparent status bar with light icons (not dark font, 0.2 alpha) and a fully opaque
     * white navigation bar.
     */
    override fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white, 0f)
                .statusBarDarkFont(false, 0.2f)
                .init()
    }

}
