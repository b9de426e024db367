package com.tencent.tv.qie.demand_pay_chose

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The way-to-watch chooser for a paid video, opened on one tab: show2 on the VIP tab, show3 on
 * the noble tab. The confirm button leads to the page where that membership is bought.
 */
class ChoseVipTapFragment : DialogFragment() {

    private val tab: Int get() = arguments?.getInt(KEY_TAB, TAB_VIP) ?: TAB_VIP

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val noble = tab == TAB_NOBLE
        return AlertDialog.Builder(requireContext())
            .setTitle(if (noble) "贵族专享" else "VIP专享")
            .setMessage(if (noble) "开通贵族即可观看本视频" else "开通VIP即可观看本视频")
            .setNegativeButton("取消", null)
            .setPositiveButton(if (noble) "开通贵族" else "开通VIP") { _, _ ->
                ARouter.getInstance().build(if (noble) "/app/noble_activity" else "/app/paycenter").navigation()
            }
            .create()
    }

    companion object {
        private const val KEY_TAB = "tab"
        const val TAB_VIP = 2
        const val TAB_NOBLE = 3

        /** Opens the chooser on the VIP tab. */
        @JvmStatic
        fun show2(activity: FragmentActivity?) = show(activity, TAB_VIP)

        /** Opens the chooser on the noble tab. */
        @JvmStatic
        fun show3(activity: FragmentActivity?) = show(activity, TAB_NOBLE)

        private fun show(activity: FragmentActivity?, tab: Int) {
            if (activity == null || activity.isFinishing) return
            val fragment = ChoseVipTapFragment()
            fragment.arguments = Bundle().apply { putInt(KEY_TAB, tab) }
            fragment.show(activity.supportFragmentManager, "ChoseVipTapFragment")
        }
    }
}
