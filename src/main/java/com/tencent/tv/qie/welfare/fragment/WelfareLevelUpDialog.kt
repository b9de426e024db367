/*
 * Shows a small 124x55 dp popup with the icon from WelfareCenterViewModel.userLevelIc and closes
 * itself when a countdown started in onViewCreated emits 0.
 */
package com.tencent.tv.qie.welfare.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.tv.qie.databinding.DialogWelfareLevelUpBinding
import com.tencent.tv.qie.util.RxUtil
import com.tencent.tv.qie.util.ViewModelProviders
import com.tencent.tv.qie.util.dp
import com.tencent.tv.qie.welfare.WelfareCenterViewModel
import tv.douyu.base.view.InheritableDialogFragment

class WelfareLevelUpDialog : InheritableDialogFragment() {

    private lateinit var mViewBinding: DialogWelfareLevelUpBinding
    override var TAG = "welfare_level_up_dialog"

    override fun initBuilder(inflater: LayoutInflater, container: ViewGroup?) =
        run {
            mViewBinding = DialogWelfareLevelUpBinding.inflate(inflater, container, false)
            return@run InhertedBuilder()
                .withViewBinding(mViewBinding)
                .withWidth(124.dp)
                .withHeight(55.dp)
                .withLocation(Gravity.CENTER)
                .withCalcelable(true)
                .build()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unlike the award dialog, this takes the ViewModel from the direct parent fragment, so it
        // must be shown as that fragment's child.
        val viewModel =
            ViewModelProviders.of(parentFragment).get(WelfareCenterViewModel::class.java)
        // Only the emission equal to 0 triggers dismiss; other countdown values are ignored.
        RxUtil.countDown(3L)
            .subscribe {
                if (it == 0L) {
                    dismiss()
                }
            }
        val icLv = mViewBinding.icLv
        // The icon is read once; if userLevelIc has no value, the image view keeps whatever the
        // layout gives it.
        viewModel.userLevelIc.value?.run {
            icLv.setImageResource(this)
        }
    }
}
