/*
 * Shows the activity collection as a bottom sheet holding a ViewPager2 of pages and a circle dot
 * indicator. initView reads an ActCollectionBean from the "acts" argument. It then builds the
 * pager through ActCollectionPagerAdapter and binds the indicator to it. The order matters:
 * initViews must assign the lateinit views first, and initPager must set mDotNum before
 * initIndactor reads it as the circle count. onStart sets the window to full width, 212dp tall,
 * bottom gravity and no dim, and onResume hides the navigation bar.
 */
package com.tencent.tv.qie.room.common.faceinput

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R
import com.tencent.tv.qie.room.common.adapter.ActCollectionPagerAdapter
import com.tencent.tv.qie.room.common.bean.ActCollectionBean
import com.tencent.tv.qie.util.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import tv.douyu.base.BaseDialogFragment
import tv.douyu.view.helper.ViewPagerHelper2
import tv.douyu.view.view.CircleNavigator
import tv.douyu.view.view.RoundLayout

class ActCollectionDialog : BaseDialogFragment() {

    private lateinit var act_pager: ViewPager2
    private lateinit var mDotIndicator: MagicIndicator//活动合集指示器
    /**
     * Copied from the pager adapter's item count in initPager. It stays 0 when the "acts" argument
     * is missing, and in that case the indicator is never built.
     */
    private var mDotNum: Int = 0
    override fun setLayoutId(): Int {
        return R.layout.dialog_act_collection
    }

    override fun initView() {
        initViews(requireView())
        val args = arguments?.getSerializable("acts")
        // When the argument is absent or of another type, neither the pager nor the indicator is
        // set up.
        if (args is ActCollectionBean) {
            val acts = args.activities
            initPager(acts)
            initIndactor()
        }
    }

    private fun initIndactor() {
        val circleNavigator = CircleNavigator(requireContext().getApplicationContext())
        circleNavigator.setCircleCount(mDotNum)
        circleNavigator.setCircleColor(
            ContextCompat.getColor(
                requireContext(), R.color.color_ffe125
            )
        )
        circleNavigator.setUnSelectColor(
            ContextCompat.getColor(
                requireContext(), R.color.base_F5F5F5
            )
        )
        // Tapping dot n moves the pager to page n through the companion helper.
        circleNavigator.setCircleClickListener { index -> selectPage(this, index) }
        mDotIndicator.setNavigator(circleNavigator)
        // The helper keeps the selected dot in step with pager swipes.
        ViewPagerHelper2.bind(mDotIndicator, act_pager)
        // Only a count of exactly one hides the indicator, since a single page needs no dots.
        if (mDotNum == 1) {
            mDotIndicator.setVisibility(View.GONE)
        }

    }

    companion object {
        /**
         * Reads the dialog's lateinit pager. Calling it before initViews has run throws, because
         * act_pager is not yet assigned.
         */
        fun selectPage(dialogFragment: ActCollectionDialog, index: Int) {
            val act_pager = dialogFragment.act_pager
            act_pager.setCurrentItem(index)
        }
    }

    private fun initPager(acts: List<ActCollectionBean.ActivitiesBean>) {
        val colleciotnAdapter = ActCollectionPagerAdapter(acts, this)
        act_pager.adapter = colleciotnAdapter
        mDotNum = colleciotnAdapter.itemCount

    }

    private fun initViews(requireView: View) {
        act_pager = requireView.findViewById(R.id.act_pager)
        mDotIndicator = requireView.findViewById(R.id.mDotIndicator)
        rl_container = requireView.findViewById(R.id.rl_container)
    }

    private lateinit var rl_container: RoundLayout
    override fun onResume() {
        super.onResume()
        hideNavigation()
    }

    private fun hideNavigation() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init()
    }

    override fun onStart() {
        super.onStart()
        // The window layout is redone on every start: the attributes are read, edited, and then
        // written back further down so the changes take effect.
        val window = mWindow
        val params = window.attributes
        // A dim amount of 0 leaves the room behind the sheet undimmed.
        params.dimAmount = 0f
        val gravity = Gravity.BOTTOM
        params.gravity = gravity
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The sheet height is fixed at 212dp converted to pixels, whatever the screen size.
        params.height = Util.dp2px(212f).toInt()
        window.setWindowAnimations(com.tencent.tv.qie.user.R.style.MyBottomDialog)//添加动画
        // With SOFT_INPUT_ADJUST_NOTHING the keyboard neither resizes nor pans the sheet.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
        )
        window.attributes = params
        // dialog!! asserts the dialog exists, which holds once onStart runs for a shown dialog.
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

}
