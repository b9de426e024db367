/*
 * Shows a bottom-anchored dialog for a room with three rank pages under a pill-style tab
 * indicator. initView reads the room id, builds the three pages in a ViewPager, binds the tab
 * strip to it and then requests the rank data. The result is not handed to a page directly but
 * broadcast on the event bus as "update_rank_list", so the pages receive it by subscription. Tab
 * titles and pages are paired only by index.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.net.QieEasyListener2
import com.tencent.tv.qie.net.QieNetClient2
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.starrank.fragment.WeekRankFragment
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import tv.douyu.base.BaseDialogFragment
import tv.douyu.control.MainViewPagerAdapter

//竖屏房间页 排行榜dialog
class PortraitRoomRankDialog : BaseDialogFragment() {

    /**
     * The navigator's tab count comes from this array's size, and title i labels page i, so this
     * order must match the fragments added in initView.
     */
    private val mTitles = arrayOf(
        "周活跃",
        "总活跃",
        "粉丝"
    )
    private lateinit var rank_pager: ViewPager
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var ll_container: LinearLayout
    /**
     * Set from the "room_id" argument in initView and read only to build the request path in
     * getRankInfo.
     */
    private var mRoomId: String? = null

    /**
     * Rebroadcasts result.data on the event bus instead of returning it. Only success is
     * overridden, so a failed request posts nothing from this class. It must run after mRoomId has
     * been read from the arguments.
     */
    private fun getRankInfo() {
        QieNetClient2.getIns().put().GET(
            "v1/room/rank/" + mRoomId,
            object : QieEasyListener2<CommonDataRankBean>() {
                override fun onQieSuccess(result: QieResult<CommonDataRankBean>) {
                    QieBaseEventBus.post("update_rank_list", result.data)
                }
            })
    }

    private fun initIndicator() {
        magic_indicator.setBackgroundResource(R.drawable.round_indicator_bg)
        // Each tab is a ClipPagerTitleView, which shows its text in the clip color over the area
        // the indicator covers.
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val clipPagerTitleView = ClipPagerTitleView(context)
                clipPagerTitleView.text = mTitles[index]
                clipPagerTitleView.setTextColor(resources.getColor(R.color.color_text_gray_02))
                clipPagerTitleView.setClipColor(resources.getColor(R.color.color_black))
                clipPagerTitleView.textSize = 36f
                // A tab click jumps the pager to that index and then reports the click to
                // analytics.
                clipPagerTitleView.setOnClickListener {
                    rank_pager.setCurrentItem(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
                return clipPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // Example at density 2: lineHeight is about 57px and padding 4px, so the bar is
                // 49px tall with a radius of 24.5, a full pill inset 4px from the tab edges.
                val lineHeight: Float = UIUtil.dip2px(context, 28.5).toFloat()
                val pandding = UIUtil.dip2px(context, 2.0).toFloat()
                indicator.lineHeight = lineHeight - pandding * 2
                indicator.roundRadius = (lineHeight - pandding * 2) / 2
                indicator.yOffset = pandding.toFloat()
                indicator.xOffset = pandding.toFloat()
                indicator.setColors(resources.getColor(R.color.white))
                return indicator
            }
        }
        // adjustMode splits the width equally among the three tabs instead of letting them scroll.
        commonNavigator.adjustMode = true
        magic_indicator.navigator = commonNavigator
        // Swipes move the indicator through this binding, and tab clicks move the pager through
        // the click listener, so the two stay in step both ways.
        ViewPagerHelper.bind(magic_indicator, rank_pager)
    }

    private fun initViews(view: View) {
        magic_indicator = view.findViewById(R.id.magic_indicator)
        rank_pager = view.findViewById(R.id.rank_pager)
        ll_container = view.findViewById(R.id.ll_container)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_portrait_room_rank
    }

    override fun initView() {
        val rootView = requireView()
        initViews(rootView)
        // A missing argument leaves mRoomId null.
        mRoomId = arguments?.getString("room_id")
        var fragments = ArrayList<Fragment>()
        fragments.add(WeekRankFragment.newInstance(2))
        fragments.add(WeekRankFragment.newInstance(7))
        fragments.add(WeekRankFragment.newInstance(3))
        // Pages are added to childFragmentManager, so they belong to this dialog's lifecycle.
        rank_pager.adapter = MainViewPagerAdapter(childFragmentManager, fragments)
        // 三页都保留；页面在首次布局时才创建，可能晚于排行结果，由粘性事件补收
        rank_pager.offscreenPageLimit = fragments.size - 1
        initIndicator()
        rank_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // The request is sent last, after the pages are attached to the pager.
        getRankInfo()
    }



    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because a DialogFragment applies it when it builds the
        // dialog, which happens later.
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun onStart() {
        super.onStart()
        // The size is set again on every start: 491dp tall at the bottom of the window, with a
        // bottom-sheet animation, and mWidth is taken as is.
        mHeight = Util.dip2px(mActivity, 491f).toInt()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }
}
