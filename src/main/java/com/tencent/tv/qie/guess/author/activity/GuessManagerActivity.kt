/*
 * Shows a screen with two tabs, ongoing guesses and guess history, as fragments in a ViewPager
 * under a scaling title strip. The screen only does this when the user-info flag
 * "guess_subject_white" equals 1; otherwise it shows the fl_no_open frame instead. initView looks
 * up the views first, then initViewPager fills mFragments and sets the adapter, and last of all
 * calls initIndicator. That order matters because the navigator reads its count from mFragments
 * and binds to the already-adapted pager.
 */
package com.tencent.tv.qie.guess.author.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.fragment.GuessHistoryFragment
import com.tencent.tv.qie.guess.author.fragment.GuessOngoingFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.control.MainViewPagerAdapter
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.ScaleTransitionPagerTitleView

@Route(path = "/guess/manager")
class GuessManagerActivity : SoraActivity() {

    /**
     * Index-matched to the fragment order in initViewPager; getTitleView reads mTitles[index], so
     * each added fragment needs a title here.
     */
    private val mTitles = arrayOf("正在进行", "历史记录")

    /**
     * Filled only by initViewPager, so it stays empty when the flag check fails.
     */
    private val mFragments by lazy { mutableListOf<Fragment>() }

    private lateinit var magic_indicator: MagicIndicator
    private lateinit var vp_guess: ViewPager
    private lateinit var fl_no_open: FrameLayout

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // Follows the fragment list, which holds two items once initViewPager has run.
            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_text_gray_01)
                colorTransitionPagerTitleView.selectedColor = Color.BLACK
                colorTransitionPagerTitleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                colorTransitionPagerTitleView.text = mTitles[index]
                colorTransitionPagerTitleView.textSize = 19.0f
                // 19sp × 0.842105263 ≈ 16sp, so an unselected title shrinks to about 16sp and
                // grows back to 19sp when selected.
                colorTransitionPagerTitleView.minScale = 0.842105263f
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER)
                badgePagerTitleView.innerPagerTitleView = colorTransitionPagerTitleView
                // A tap moves the pager; the binding below keeps the strip in step when the user
                // swipes instead.
                colorTransitionPagerTitleView.setOnClickListener {
                    vp_guess.currentItem = index
                }
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // Returning null draws no underline, so only the title scale and colour mark the
                // selected tab.
                return null
            }
        }
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator
        ViewPagerHelper.bind(magic_indicator, vp_guess)
    }

    private fun initViewPager() {
        mFragments.add(GuessOngoingFragment.newInstance())
        mFragments.add(GuessHistoryFragment.newInstance())
        val viewPagerAdapter = MainViewPagerAdapter(supportFragmentManager, mFragments)
        viewPagerAdapter.setTitles(mTitles)
        vp_guess.adapter = viewPagerAdapter
        // Both pages stay alive, so switching tabs does not recreate either fragment's view.
        vp_guess.offscreenPageLimit = 2
        initIndicator()
    }

    private fun initViews() {
        magic_indicator = findViewById(R.id.magic_indicator)
        vp_guess = findViewById(R.id.vp_guess)
        fl_no_open = findViewById(R.id.fl_no_open)
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.guess_activity_manager)
    }

    override fun initView() {
        initViews()
        // Only the value 1 builds the pager; any other value leaves it without an adapter and
        // reveals the not-open frame.
        if (UserInfoManager.instance.getUserInfoElemInt("guess_subject_white") == 1){
            initViewPager()
        }else{
            fl_no_open.visibility = View.VISIBLE
        }
    }
}
