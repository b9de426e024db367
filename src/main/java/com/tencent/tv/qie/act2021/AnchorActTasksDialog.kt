/*
 * Hosts the task panel as a dialog whose size and position depend on orientation. initBuilder
 * inflates the binding and returns a builder: 375dp wide on the right in landscape, or full width
 * at the bottom in portrait, with a height that leaves room for a 16:9 area at the top. Once the
 * view exists, ActTasksFragment is placed into the tasks container. The rule button opens an
 * ActTasksHotDialog with type 1, and the close button dismisses the dialog.
 */
package com.tencent.tv.qie.act2021

import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.act2021.databinding.DialogAnchorActTasksBinding
import com.tencent.tv.qie.util.DisPlayUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil

import tv.douyu.base.view.InheritableDialogFragment

class AnchorActTasksDialog : InheritableDialogFragment() {

    /**
     * Set in initBuilder and read in onViewCreated, so initBuilder must run first.
     */
    private lateinit var mViewBinding: DialogAnchorActTasksBinding
    override var TAG = "ANCHOR_ACT_TASKS"
    override fun initBuilder(inflater: LayoutInflater, container: ViewGroup?): InhertedBuilder {
        mViewBinding = DialogAnchorActTasksBinding.inflate(inflater, container, false)
        val bgView = mViewBinding.llAnchorActTaskDialogBg

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return InhertedBuilder().withViewBinding(mViewBinding).withWidth(DisPlayUtil.dip2px(context, 375f)).withHeight(WindowManager.LayoutParams.MATCH_PARENT).withLocation(Gravity.RIGHT).build()
        } else {
            // The background is marked selected only in portrait, and only when the host
            // activity's simple class name contains Portrait.
            if (requireActivity().javaClass.simpleName.contains("Portrait")) {
                bgView.isSelected = true
            }
            val statusBarHeight = ScreenUtil.getStatusBarHeight(context)
            val point = ScreenUtil.getRealScreenSize(context)
            val screenW = point.x
            val screenH = point.y

            return InhertedBuilder().withViewBinding(mViewBinding)
                    .withWidth(WindowManager.LayoutParams.MATCH_PARENT)
                    .withHeight(screenH - (screenW * 9 / 16) - statusBarHeight - ScreenUtil.getNavigationBarHeight(activity))
                    .withLocation(Gravity.BOTTOM).build()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commitAllowingStateLoss lets the replacement run even after the state has been saved,
        // though it can then be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.tasks_fragment,ActTasksFragment()).commitAllowingStateLoss()
        mViewBinding.actTasksRule.setOnClickListener {
            showRuleDialog(it)
        }
        mViewBinding.ivClose.setOnClickListener {
            dismissDialog(this, it)
        }
    }

    companion object{
        private fun showRuleDialog(it: View) {
            val dialog = ActTasksHotDialog()
            val bundle = Bundle()
            bundle.putInt("type",1)
            dialog.setArguments(bundle)
            dialog.show((QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager, false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        /**
         * Takes the dialog as a parameter because a companion function has no instance to dismiss.
         */
        private fun dismissDialog(anchorActTasksDialog: AnchorActTasksDialog, it: View) {
            anchorActTasksDialog.dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

    }
}
