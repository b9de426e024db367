/*
 * Shows the activity task panel as a dialog whose child container hosts ActTasksFragment, with an
 * underlined rule link that opens ActTasksHotDialog and a close button. initBuilder runs first,
 * inflating the binding and choosing the size by orientation, so onViewCreated can then use
 * mViewBinding to attach the fragment and wire both clicks.
 */
package com.tencent.tv.qie.act2021

import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams

import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.act2021.databinding.DialogActTasksBinding
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil

import tv.douyu.base.view.InheritableDialogFragment
import tv.douyu.base.view.InheritableDialogFragment.InhertedBuilder

class ActTasksDialog : InheritableDialogFragment() {
    override var TAG = "act_tasks_dialog"

    /**
     * Assigned in initBuilder; onViewCreated reads it, so it depends on initBuilder having already
     * run.
     */
    private lateinit var mViewBinding: DialogActTasksBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // commitAllowingStateLoss still commits when the host state has already been saved,
        // instead of throwing.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.room_tasks_fragment,
                ActTasksFragment()
            ).commitAllowingStateLoss()

        val paint = mViewBinding.actTasksRule.paint
        // Assigning flags replaces every existing flag, anti-alias included, so anti-aliasing must
        // be turned back on after this line.
        paint.flags = Paint.UNDERLINE_TEXT_FLAG
        paint.isAntiAlias = true
        mViewBinding.actTasksRule.setOnClickListener {
            showActTasksHotDialog(it)
        }
        mViewBinding.ivClose.setOnClickListener {
            closeDialog(this, it)
        }
    }

    override fun initBuilder(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): InhertedBuilder? {
        mViewBinding = DialogActTasksBinding.inflate(layoutInflater, container, false)

        val llActTaskDialogBg = mViewBinding.llActTaskDialogBg

        // Landscape docks a full-height panel 375dp wide on the right; portrait keeps the default
        // width and computes a height.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return InhertedBuilder().withViewBinding(mViewBinding)
                .withHeight(LayoutParams.MATCH_PARENT)
                .withWidth(DisPlayUtil.dip2px(context, 375f))
                .withLocation(Gravity.RIGHT)
                .build()
        } else {
            //通过判断当前页面是否处于竖直直播(预览)页面 判断是否展示所有边框
            if (requireActivity().javaClass.simpleName.contains("Portrait")) {
                // Activity class names containing "Portrait" put the background into its selected
                // state.
                llActTaskDialogBg.isSelected = true
            }
            val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
            val point = ScreenUtil.getRealScreenSize(context)
            val x: Int = point.x
            val y: Int = point.y
            // Height left under a full-width 16:9 area after the status and navigation bars; 9 * x
            // is multiplied before the integer division, e.g. x=1080, y=2340, bars 80 and 120 give
            // 2340 - 607 - 80 - 120 = 1533.
            val h = y - 9 * x / 16 - statusBarHeight - ScreenUtil.getNavigationBarHeight(activity)

            return InhertedBuilder().withViewBinding(mViewBinding)
                .withHeight(h)
                .build()
        }
    }

    companion object {

        fun showActTasksHotDialog(view: View) {
            val dialog = ActTasksHotDialog()
            val bundle = Bundle()
            // Type 1 makes the hot dialog load the guide page and, in portrait, take the full
            // height.
            bundle.putInt("type", 1)
            dialog.arguments = bundle
            // The host is whichever activity QieActivityManager reports as current, cast to
            // FragmentActivity, not necessarily the activity of the dialog that was clicked.
            val manager =
                (QieActivityManager.getInstance()
                    .currentActivity() as FragmentActivity).supportFragmentManager
            dialog.show(manager, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        private fun closeDialog(dialog: ActTasksDialog, view: View) {
            dialog.dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

}
