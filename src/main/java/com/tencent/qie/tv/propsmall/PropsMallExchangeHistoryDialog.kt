/*
 * Shows the exchange history as a dialog anchored to the bottom of the screen, with two tabs that
 * each hold a PropsMallExchangeHistoryFragment in a ViewPager. initView first finds the views,
 * because every later step reads those lateinit fields. It then picks the root background, builds
 * the two pages and hands them to DynamicTabAdapter, and last wires the tab indicator and the back
 * button. The indicator and the pager are kept in step both ways: tapping a title moves the pager,
 * and swiping the pager moves the indicator. onStart sizes and places the window each time the
 * dialog starts.
 */
package com.tencent.qie.tv.propsmall

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.ScreenUtil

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
import tv.douyu.control.adapter.DynamicTabAdapter

class PropsMallExchangeHistoryDialog : BaseDialogFragment() {
    private lateinit var iv_back: AppCompatImageView
    private lateinit var magic_indicator: MagicIndicator
    private lateinit var fl_indicator: FrameLayout
    private lateinit var vp_container: ViewPager
    /**
     * Tab titles in page order. Title index i selects pager page i, so this order must match the
     * fragment order built in initView.
     */
    private val mTitles = arrayOf("鹅蛋兑换", "鹅肝兑换")


    private fun initIndicator() {
        fl_indicator.setBackgroundResource(R.drawable.bg_prop_mall_indicator)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator? {
                val linePagerIndicator = LinePagerIndicator(context)
                // The line is 32dp tall and its radius is half that. It therefore draws as a pill
                // behind the selected title rather than as an underline.
                val lineHeight = UIUtil.dip2px(context, 32.0)
                    .toFloat() - 0f
                linePagerIndicator.lineHeight = lineHeight
                linePagerIndicator.roundRadius = lineHeight / 2
                linePagerIndicator.yOffset = 0f
                linePagerIndicator.xOffset = 0f
                linePagerIndicator.setColors(ContextCompat.getColor(mActivity, R.color.color_ffe125))
                return linePagerIndicator
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                // ClipPagerTitleView repaints the part of the text that the indicator covers in
                // the clip color. The selected title therefore shows black over the yellow pill.
                val title = ClipPagerTitleView(context)
                title.text = mTitles[index]
                title.setTextColor(ContextCompat.getColor(mActivity, R.color.color_text_gray_02))
                title.setClipColor(ContextCompat.getColor(mActivity, R.color.color_black))
                title.textSize = 36f
                title.setOnClickListener { v: View? ->
                    vp_container.setCurrentItem(index)
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
                return title
            }
        }
        // Adjust mode spreads the two titles evenly across the indicator's width instead of sizing
        // each one to its text.
        commonNavigator.isAdjustMode = true
        magic_indicator.navigator = commonNavigator
        // Moves the indicator when the pager is swiped. The title click listeners above handle the
        // other direction.
        ViewPagerHelper.bind(magic_indicator, vp_container)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, tv.douyu.base.R.style.MyDialogFragmentStyleWithoutDim)
    }

    override fun initView() {
        initViews(requireView())

        // Chooses the background by the class name of the hosting activity. An activity whose
        // simple name contains Portrait gets the rounded drawable, and any other activity gets
        // plain white.
        if (requireActivity().javaClass.simpleName.contains("Portrait")) {
            mRootView.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_prop_detail_bg_12)
        } else {
            mRootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        // Page 0 gets type "0" and page 1 gets type "1". Each fragment sends its type with every
        // history request it makes.
        val fragmentList = listOf<SoraFragment>(
            PropsMallExchangeHistoryFragment().apply {
                arguments = Bundle().apply { putString("type", "0") }
            },
            PropsMallExchangeHistoryFragment().apply {
                arguments = Bundle().apply { putString("type", "1") }
            },
        )
        val adapter = DynamicTabAdapter(childFragmentManager, fragmentList)
        vp_container.adapter = adapter

        initIndicator()
        initListener()
    }

    private fun initListener() {
        iv_back.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        magic_indicator = view.findViewById(R.id.magic_indicator)
        fl_indicator = view.findViewById(R.id.fl_indicator)
        vp_container = view.findViewById(R.id.vp_container)
    }

    override fun setLayoutId(): Int = R.layout.dialog_prop_mall_exchange_history

    override fun onStart() {
        super.onStart()
        val statusBar = ScreenUtil.getStatusBarHeight(context)
        val point = ScreenUtil.getRealScreenSize(context)
        // The height leaves the status bar and a 16:9 band of the screen's width uncovered at the
        // top. For example, a 1080x2340 screen with an 80px status bar gives 1080*9/16 = 607
        // (integer division of 9720 by 16), so the height is 2340 - 607 - 80 = 1653px.
        mHeight = point.y - point.x * 9 / 16 - statusBar
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }
}
