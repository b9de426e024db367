/*
 * Shows a confirm dialog for buying a paid video and, on confirm, opens the pay chooser routed
 * through ARouter. show packs money, name and scid into the fragment's arguments, and
 * onCreateDialog reads them back when it builds the dialog.
 */
package com.tencent.tv.qie.demand_pay_chose

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 订阅弹窗: asks whether to buy the paid video `videoName` (id `scid`) for `money`. Confirming
 * opens the demand pay chooser for that video.
 */
class DemandSubChoseFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Missing arguments read as an empty bundle, giving money 0, scid 0 and an empty name.
        // With money 6 the message ends "需支付6元观看".
        val args = arguments ?: Bundle()
        val money = args.getInt(KEY_MONEY)
        val videoName = args.getString(KEY_VIDEO_NAME).orEmpty()
        val scid = args.getInt(KEY_SCID)
        return AlertDialog.Builder(requireContext())
            .setTitle("付费视频")
            .setMessage("《$videoName》需支付${money}元观看")
            .setNegativeButton("取消", null)
            .setPositiveButton("订阅") { _, _ ->
                val chose = ARouter.getInstance()
                    .build("/com/tencent/tv/qie/demand_pay_chose/demandpaychose")
                    .withString("videoId", scid.toString())
                    .withString("videoName", videoName)
                    .navigation()
                // The route's result is shown only when it is a DialogFragment and the host
                // activity still exists and is not finishing.
                val host = activity
                if (chose is DialogFragment && host != null && !host.isFinishing) {
                    chose.show(host.supportFragmentManager, "/com/tencent/tv/qie/demand_pay_chose/demandpaychose")
                }
            }
            .create()
    }

    companion object {
        private const val KEY_MONEY = "money"
        private const val KEY_VIDEO_NAME = "videoName"
        private const val KEY_SCID = "scid"

        @JvmStatic
        fun show(activity: FragmentActivity?, money: Int, videoName: String, scid: Int) {
            // A null or finishing activity gets no dialog.
            if (activity == null || activity.isFinishing) return
            val fragment = DemandSubChoseFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_MONEY, money)
                putString(KEY_VIDEO_NAME, videoName)
                putInt(KEY_SCID, scid)
            }
            fragment.show(activity.supportFragmentManager, "DemandSubChoseFragment")
        }
    }
}
