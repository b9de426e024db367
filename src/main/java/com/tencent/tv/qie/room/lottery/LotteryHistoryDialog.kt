/*
 * Shows a bottom-anchored dialog with three lottery history pages, kept in step between a segment
 * control and a view pager, plus back and address-management actions. initView binds the views
 * first, then sizes the content panel from the real screen metrics, then wires the listeners and
 * the pager adapter. Every later step relies on the lateinit fields set by initViews. Closing via
 * the root view or the back icon posts "PLAYER_CONTROL_37" with code 2 or 3 respectively. onResume
 * hides the navigation bar each time the dialog returns to the foreground.
 */
package com.tencent.tv.qie.room.lottery

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sevenheaven.segmentcontrol.SegmentControl
import com.tencent.tv.qie.R
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.room.normal.dialog.BottomWebDialog
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.control.MainViewPagerAdapter

class LotteryHistoryDialog: BaseDialogFragment() {
    private lateinit var tv_address: TextView
    private lateinit var iv_back: ImageView
    private lateinit var indicator: SegmentControl
    private lateinit var vp_lottery_history: NoScrollViewPager
    private lateinit var bottom_content: LinearLayout
    private lateinit var lottery_red_point: LotteryRedPoint


    /**
     * The style must be set here, before the dialog is created, or it has no effect on the dialog.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyBottomDialogNoDim)
    }

    /**
     * The window exists by onStart, so gravity and animation are applied here to anchor the dialog
     * to the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
    }

    override fun setLayoutId(): Int = R.layout.dialog_lottery_history

    /**
     * Must run before any of the lateinit fields is read; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private fun initViews(view: View) {
        iv_back = view.findViewById(R.id.iv_back)
        tv_address = view.findViewById(R.id.tv_address)
        lottery_red_point = view.findViewById(R.id.lottery_red_point)
        indicator = view.findViewById(R.id.indicator)
        vp_lottery_history = view.findViewById(R.id.vp_lottery_history)
        bottom_content = view.findViewById(R.id.bottom_content)
    }

    override fun initView() {

        initViews(requireView())

        // getRealMetrics reports the full display size, including the areas covered by system
        // bars.
        val display = requireActivity().windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        mWidth = metrics.widthPixels // 屏幕宽度（像素）
        mHeight = metrics.heightPixels

        //计算出dialog高度
        val requiredHeight = if (requireActivity().javaClass.simpleName.contains("Portrait") == true) {
            Util.dip2px(mActivity,456f).toInt()
        } else {
            ScreenUtil.getRealHeight(activity)-RoomInfoWidget.mTop
        }

        bottom_content.layoutParams.height = requiredHeight
        // Reassigning the same params object makes the view request a layout, so the changed
        // height is applied.
        bottom_content.layoutParams = bottom_content.layoutParams
        // Only clicks that reach the root view itself land here; they dismiss the dialog and post
        // code 2.
        mRootView.setOnClickListener {
            dismiss()
            QieBaseEventBus.post("PLAYER_CONTROL_37",2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        indicator.setOnSegmentControlClickListener {
            vp_lottery_history.setCurrentItem(it, false)
        }
        // Starts at index 0 to match the pager's initial page.
        indicator.selectedIndex = 0

        // The page order must match the segment indices, because both listeners map an index
        // straight to a position: 0 is null, 1 is "participate" and 2 is "win".
        val list = mutableListOf<Fragment>()
        list.add(LotterHistoryFragment(null))
        list.add(LotterHistoryFragment("participate"))
        list.add(LotterHistoryFragment("win"))

        vp_lottery_history.adapter = MainViewPagerAdapter(childFragmentManager,list)
        // Mirrors the pager's selected page back onto the indicator, so both stay in step
        // whichever one changes.
        vp_lottery_history.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            override fun onPageSelected(position: Int) {
                indicator.selectedIndex = position
            }
        })

        iv_back.setOnClickListener {
            dismiss()
            QieBaseEventBus.post("PLAYER_CONTROL_37",3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Opens the address page on the current activity's fragment manager, then posts
        // LotteryRedPointImp(false). The cast throws ClassCastException if that activity is not a
        // FragmentActivity.
        tv_address.setOnClickListener {
            BottomWebDialog().apply {
                arguments = Bundle().apply {
                    putString("url", "${QieNetClient.BASE_H5_URL}/cms/special/2018/liverlottery#/index")
                    putString("title","地址管理")
                }
            }.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, "BottomWebDialog")
            QieBaseEventBus.postImp("LotteryRedPoint",LotteryRedPointImp(false))
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    /**
     * 隐藏导航栏
     */
    private fun hideNavigation() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init()
    }

    /**
     * Reports false to the base class's immersion-bar check. Navigation hiding is done here in
     * hideNavigation instead.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

}
