/*
 * Shows a dialog with two tabs, "进行中" and "已结束", each a LotteryListFragment created with type 0 or
 * 1, plus a launch button that posts RecorderControlEvents on EventBus. onCreate reads the
 * orientation flag from the arguments. initView binds the views and picks the background. initData
 * fills the pager and then the MagicIndicator tab strip, which is bound to the ViewPager so tabs
 * and pages stay in sync. onStart places and sizes the window from the same flag: a right-side
 * panel in landscape, or a bottom sheet in portrait.
 */
package com.tencent.tv.qie.live.recorder.lottery

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import de.greenrobot.event.EventBus
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.BaseDialogFragment

class LotteryListDialog : BaseDialogFragment() {
    private lateinit var magic_indicator_dialog_lottery_list: MagicIndicator
    private lateinit var vp_dialog_lottery_list: ViewPager
    private lateinit var tv_lottery_list_launch: TextView
    private lateinit var ll_dialog_lottery_list_container: LinearLayout
    /**
     * Starts as true and is replaced in onCreate only when arguments exist. A bundle without the
     * key also gives true, while newInstance defaults the flag to false.
     */
    private var isLandscape = true


    /**
     * Starts empty and is filled only by initViewPager. Both the pager adapter and the tab
     * navigator read its size, so they show nothing until it is filled.
     */
    private val mFragments by lazy {
        createFragmentList()
    }

    /**
     * Index i titles page i, matching the order in which initViewPager adds the type 0 and type 1
     * fragments.
     */
    private val mTitles = arrayOf("进行中", "已结束")

    companion object {

        private fun createFragmentList() = ArrayList<Fragment>()

        fun newInstance(isLandscape:Boolean = false): LotteryListDialog {
            val dialog = LotteryListDialog()
            val bundle = Bundle().apply {
                putBoolean("isLandscape",isLandscape)
            }
            dialog.arguments = bundle
            return dialog
        }

        @JvmStatic
        fun onLaunchClick(view: View) {
            // Posts event 21 and then event 22 with jump_type 0. Item clicks in
            // LotteryListFragment post the same event 22 with jump_type 1, so jump_type tells the
            // receiver which path raised it.
            EventBus.getDefault().post(RecorderControlEvent(21))
            val bundle = Bundle().apply {
                putInt("jump_type", 0)
            }
            EventBus.getDefault().post(RecorderControlEvent(22, bundle))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


    /**
     * Must run after mFragments is filled and the views are bound, because getCount reads the list
     * size and the navigator is attached to the bound MagicIndicator.
     */
    private fun initIndicator() {
        val indicator = CommonNavigator(context)
        indicator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the line at the fixed 9dp width whatever the title width. A
                // radius of half the 3dp height (1.5dp) gives fully rounded ends.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 9.0).toFloat()
                indicator.roundRadius = indicator.lineHeight / 2
                indicator.setYOffset(UIUtil.dip2px(context, 8.0).toFloat())
                indicator.setColors(ContextCompat.getColor(context, R.color.color_black_3c))
                return indicator
            }

            // Wraps each title in a BadgePagerTitleView. Tapping title i moves the ViewPager to
            // page i.
            override fun getTitleView(context: Context, i: Int): IPagerTitleView {
                val root_title = BadgePagerTitleView(context)
                val title = ColorTransitionPagerTitleView(context).apply {
                    normalColor = ContextCompat.getColor(context, R.color.color_gray_05)
                    selectedColor = ContextCompat.getColor(context, R.color.color_black_3c)
                    typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    text = mTitles[i]
                    textSize = 17f
                    gravity = Gravity.CENTER
                    setOnClickListener {
                        vp_dialog_lottery_list.currentItem = i
                        SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    }
                }

                root_title.innerPagerTitleView = title
                return root_title
            }

        }
        // Adjust mode divides the strip width among the titles instead of letting them scroll.
        indicator.isAdjustMode = true
        magic_indicator_dialog_lottery_list.navigator = indicator
        // Binding forwards the pager's scroll and selection callbacks to the indicator, so swiping
        // moves the underline and colour transition.
        ViewPagerHelper.bind(magic_indicator_dialog_lottery_list, vp_dialog_lottery_list)
    }

    private fun initViews(view: View) {
        magic_indicator_dialog_lottery_list = view.findViewById(R.id.magic_indicator_dialog_lottery_list)
        vp_dialog_lottery_list = view.findViewById(R.id.vp_dialog_lottery_list)
        tv_lottery_list_launch = view.findViewById(R.id.tv_lottery_list_launch)
        ll_dialog_lottery_list_container = view.findViewById(R.id.ll_dialog_lottery_list_container)
    }

    /**
     * The two fragments are added before the adapter is set and before initIndicator runs, because
     * both counts come from mFragments at that moment.
     */
    private fun initViewPager() {
        mFragments.add(LotteryListFragment.newInstance(0)) //进行中
        mFragments.add(LotteryListFragment.newInstance(1)) //已结束
        // Uses childFragmentManager so the pages are nested under this dialog's own fragment
        // manager.
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {

            override fun getCount(): Int {
                return mFragments.size
            }

            override fun getItem(position: Int): Fragment {
                return mFragments[position]
            }

            override fun getItemPosition(`object`: Any): Int {
                return super.getItemPosition(`object`)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTitles[position]
            }

        }
        vp_dialog_lottery_list.adapter = adapter
        initIndicator()
    }


    override fun setLayoutId(): Int {
        return R.layout.dialog_lottery_list
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
        // Landscape uses a plain white background; portrait uses the drawable, which is fetched
        // with requireContext and so needs the fragment to be attached.
        if (isLandscape){
            ll_dialog_lottery_list_container.setBackgroundColor(Color.WHITE)
        }else {
            ll_dialog_lottery_list_container.background = ContextCompat.getDrawable(requireContext(),R.drawable.bg_portrait_raff_white_bg)
        }
    }

    override fun initData() {
        super.initData()
        initViewPager()
        tv_lottery_list_launch.setOnClickListener {
            onLaunchClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        if(isLandscape){
            mWindow.setGravity(Gravity.TOP or Gravity.END)
            mWindow.setWindowAnimations(R.style.RightDialog)
            // Width is multiplied before the integer division, so an mWidth of 1330 gives 700 at
            // full mHeight. In portrait, an mHeight of 1000 gives a 600-high sheet at full width.
            mWindow.setLayout(mWidth * 70 / 133, mHeight)
        }else{
            mWindow.setGravity(Gravity.BOTTOM)
            mWindow.setWindowAnimations(R.style.MyBottomDialog)
            mWindow.setLayout(mWidth, mHeight * 3/5)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views are built, so initView and onStart already see the final
        // isLandscape value.
        val bundle = arguments
        if(bundle!=null){
            isLandscape = bundle.getBoolean("isLandscape",true)
        }
    }

}
