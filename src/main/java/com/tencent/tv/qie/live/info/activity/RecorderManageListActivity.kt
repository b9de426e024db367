/*
 * Builds a tabbed management screen for a room. The room id is read from the launching intent and
 * passed to each tab's fragment. There are always an admin tab and a muted tab. A third tab is
 * added only when the user info value anchorKickCheck equals 1. The titles array is built in the
 * same order as the fragments list, because the pager adapter and the MagicIndicator navigator
 * both look up titles by the same index. ViewPagerHelper.bind keeps the indicator in step with
 * swipes on the pager, and tapping a title moves the pager.
 */
package com.tencent.tv.qie.live.info.activity

import android.content.Context
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.getDp
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import tv.douyu.control.adapter.TabStrippagerAdapter
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.fragment.RoomAdminFragment
import tv.douyu.view.fragment.RoomBlackNameFragment
import tv.douyu.view.fragment.RoomForbiddenInFragment
import tv.douyu.view.view.MiddleScaleTransitionPagerTitleView

/**
 * @Description 管理列表
 *
 */
@Route(path = "/recorder/manage_list_activity")
class RecorderManageListActivity : SoraActivity() {

    //viewPage数据源
    val fragments = mutableListOf<Fragment>()


    private lateinit var magic_indicator: MagicIndicator
    private lateinit var manage_pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_list)
    }


    override fun initView() {
        //初始化
        initViews()

        // This may be null if the extra is absent; it is passed to every fragment unchanged.
        val roomId = intent.getStringExtra("roomId")


        //房管人员
        fragments.add(RoomAdminFragment.newInstance(roomId))
        //禁言人员
        fragments.add(RoomBlackNameFragment.newInstance(roomId))

        // The titles must stay the same length as fragments: with the flag set, both hold 3
        // entries, and without it both hold 2.
        var indexs = arrayOf("房管", "禁言")
        if (UserInfoManager.instance
                .getUserInfoElemInt("anchorKickCheck") == 1
        ) {
            indexs = arrayOf("房管", "禁言", "禁入")
            fragments.add(RoomForbiddenInFragment.newInstance(roomId))
        }

        val adapter = TabStrippagerAdapter(
            supportFragmentManager,
            fragments,
            indexs
        )

        manage_pager.adapter = adapter

        //初始化indicator
        initIndicator(indexs)

    }

    private fun initViews() {
        magic_indicator = findViewById(R.id.magic_indicator)
        manage_pager = findViewById(R.id.manage_pager)
    }


    /**
     * The navigator takes its tab count from fragments.size but reads its titles from mIndexs.
     * When mIndexs is null, titles are set to null while the tab count stays the same.
     */
    private fun initIndicator(mIndexs: Array<String>?) {
        val mMiddleScaleNavigator = CommonNavigator(this).apply {
            // With adjust mode off, tabs keep their own width instead of being spread to fill the
            // indicator.
            isAdjustMode = false
            adapter = object : CommonNavigatorAdapter() {
                // A single Index instance is shared by every title view this adapter creates.
                var indexi = MiddleScaleTransitionPagerTitleView.Index()

                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getIndicator(context: Context): IPagerIndicator {
                    return LinePagerIndicator(context).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        // This later assignment is the one in effect, so the line is drawn at the
                        // fixed 16dp lineWidth rather than following the title width.
                        mode = LinePagerIndicator.MODE_EXACTLY
                        lineHeight = getDp(3f).toFloat()
                        lineWidth = getDp(16f).toFloat()
                        roundRadius = getDp(24f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(1.6f)
                        setColors(this@RecorderManageListActivity.resources.getColor(R.color.color_yellow_ffd800))
                    }
                }

                override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                    return MiddleScaleTransitionPagerTitleView(context, indexi).apply {
                        text = mIndexs?.get(i)
                        textSize = 16f
                        minScale = 1f
                        normalColor = this@RecorderManageListActivity.resources.getColor(R.color.color_text_gray_02)
                        selectedColor = this@RecorderManageListActivity.resources.getColor(R.color.text_color_black)
                        setOnClickListener {
                            // Tapping a title only changes the pager page. The indicator then
                            // follows through the ViewPagerHelper binding set up below.
                            manage_pager.setCurrentItem(i)
                        }
                    }
                }
            }
        }
        magic_indicator.navigator = mMiddleScaleNavigator
        // Must run after the navigator is assigned so that pager scroll and page selection events
        // reach the indicator.
        ViewPagerHelper.bind(magic_indicator, manage_pager)
    }

}
