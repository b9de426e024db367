/*
 * Shows a bottom-anchored dialog whose pager holds three red-packet tabs, filled from a config
 * request made through a view model. Calling show first forces the current activity into portrait.
 * onStart then sizes the window to the screen height minus a bottom-bar height, picked by whether
 * the host activity's class name contains "Portrait". onViewCreated binds the views and installs a
 * pager adapter built with the "room_id" argument. It then links the tab indicator to the pager,
 * observes the config LiveData and triggers the load. A successful result feeds the adapter; a
 * failed one closes the dialog.
 */
package com.tencent.tv.qie.redpacket.hongbao

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.ViewModelProviders
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.view.ScaleTransitionPagerTitleView

/**
 * 红包中心弹窗
 */
@Route(path = "/redpacket/act_hongbao")
class ActHongbaoDialog : BaseDialogFragment() {

    /**
     * Assigned in initViews, so reading it before onViewCreated throws an uninitialized-property
     * error.
     */
    lateinit var mHBPager: ViewPager2
    private lateinit var mIndicator: MagicIndicator
    private lateinit var mBtnMore: ImageView

    private lateinit var indicator_bg: View

    override fun setLayoutId(): Int = R.layout.dialog_act_hongbao

    /**
     * Created lazily on first use in onViewCreated and scoped to this fragment, so the observer
     * and the load call share one view model instance.
     */
    private val mViewModel: HongbaoConfigViewModel by lazy {
        ViewModelProviders.of(this).get(HongbaoConfigViewModel::class.java)
    }

    override fun onStart() {
        super.onStart()
        val window = mWindow
        val params = window.attributes
        // A dim amount of 0 keeps the screen behind the dialog from darkening.
        params.dimAmount = 0f
        params.gravity = Gravity.BOTTOM
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        //如果当前界面是竖盘,获取竖版下边栏的高度是228dp,如果是横屏，获取横版下边栏的高度是204dp
        val height: Int = if (requireActivity().javaClass.simpleName.contains("Portrait")) {
            // For a portrait host the height is the real screen height minus 228dp. For example, a
            // 2340px screen at density 3 gives 2340 - 684 = 1656px.
            val bottom = Util.dip2px(mActivity, 228f)
            ScreenUtil.getRealHeight(activity) - bottom.toInt()
        } else {
            if ((activity != null && activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)) {
                ScreenUtil.getRealHeight(activity)
            } else {
                ScreenUtil.getScreenWidth(activity)
            }
            // For other hosts the height is DisPlayUtil's screen height minus 204dp. For example,
            // 1920px at density 3 gives 1920 - 612 = 1308px.
            val screenHeight = DisPlayUtil.getScreenHeight(context)
            screenHeight - DisPlayUtil.dip2px(context, 204f)
        }
        params.height = height
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        // params is the window's attribute object, and it is assigned back here so the gravity,
        // size and dim changes apply to the window.
        window.attributes = params
        dialog?.setCancelable(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        // A missing or null "room_id" argument becomes an empty string, so the adapter always
        // receives a non-null room id.
        val roomId = arguments?.getString("room_id", "") ?: ""
        val adapter = HongBaoFragmentAdapter(this, roomId)
        mHBPager.adapter = adapter
        initIndicator()
        // Uses the same class-name test as onStart, so the header style matches the height chosen
        // there: a drawable background in portrait, plain white otherwise.
        val isPor = requireActivity().javaClass.simpleName.contains("Portrait")
        if (isPor) {
            indicator_bg.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.white_header_10_bg)
        } else {
            indicator_bg.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
        }

        // The observer is bound to this fragment's lifecycle. A result that is not OK dismisses
        // the dialog, so a failed config load never leaves an empty pager on screen.
        mViewModel.getHongbaoConfigLiveData().observe(this) { result ->
            if (result.isOK) {
                adapter.setData(result.data)
            } else {
                dismiss()
            }
        }
        loadHongbaoConfig()
        mBtnMore.setOnClickListener {
            // The popup receives this fragment and is anchored below the more button, offset 7.5dp
            // on both axes.
            HongbaoMoreWindow(this)
                .showAsDropDown(
                    it,
                    DisPlayUtil.dip2px(context, 7.5f),
                    DisPlayUtil.dip2px(context, 7.5f),
                    5
                )
        }
    }

    private fun initViews(view: View) {
        indicator_bg = view.findViewById(R.id.indicator_bg)
        mIndicator = view.findViewById(R.id.mIndicator)
        mBtnMore = view.findViewById(R.id.mBtnMore)
        mHBPager = view.findViewById(R.id.mHBPager)
    }

    /**
     * The tab titles are a fixed list of three, and the navigator's count is taken from this list.
     */
    private fun initIndicator() {
        val mDataList = arrayListOf<String>()
        mDataList.add("直播间红包")
        mDataList.add("频道红包")
        mDataList.add("全站红包")

        val commonNavigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int = mDataList.size

            // Each title is wrapped in a badge container. Tapping it sets the pager's current
            // item, and the pager callback below then moves the indicator.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.color_gray_05)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.color_black_3c)
                simplePagerTitleView.text = mDataList[index]
                simplePagerTitleView.textSize = 16f
                // Unselected titles scale to 0.875 of 16sp, which is 14sp, and grow back to full
                // size when selected.
                simplePagerTitleView.minScale = 0.875f
                simplePagerTitleView.gravity = Gravity.CENTER
                simplePagerTitleView.isBlod = true

                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView

                simplePagerTitleView.setOnClickListener {
                    mHBPager.currentItem = index
                }

                return badgePagerTitleView
            }

            // The indicator is a fixed-width pink line, 15dp wide and 3dp tall, with a 3dp corner
            // radius.
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(context.resources.getColor(R.color.color_pink))
                indicator.lineWidth = DisPlayUtil.dip2px(context, 15f).toFloat()
                return indicator
            }
        }
        mIndicator.navigator = CommonNavigator(context).apply {
            // With adjust mode off, titles keep their own widths instead of splitting the bar
            // evenly.
            isAdjustMode = false
            adapter = commonNavigatorAdapter
        }

        // Forwards every pager scroll event to the indicator, so the line follows swipes as well
        // as taps.
        mHBPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                mIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mIndicator.onPageSelected(position)
            }

        })
    }

    override fun show(manager: FragmentManager, tag: String?) {
        val currentActivity = QieActivityManager.getInstance().currentActivity()
        // A null activity also enters this branch, but the safe call below then does nothing. A
        // non-portrait activity is switched to portrait before the dialog is added.
        if (currentActivity == null || currentActivity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            QieActivityManager.getInstance().currentActivity()?.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.show(manager, tag)
    }

    private fun loadHongbaoConfig() {
        // The response arrives through the LiveData observed in onViewCreated, not as a return
        // value.
        mViewModel.getHongbaoConfig()
    }
}
