package com.tencent.tv.qie.demand_pay_chose

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 跳转活动弹窗: tells the viewer that the video `videoName` (id `scid`) is watched through an
 * event. No event page is named by the code, so the dialog only informs and closes.
 */
class DemandEventDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val videoName = arguments?.getString(KEY_VIDEO_NAME).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setTitle("活动视频")
            .setMessage("《$videoName》参与活动后即可观看")
            .setPositiveButton("知道了", null)
            .create()
    }

    companion object {
        private const val KEY_VIDEO_NAME = "videoName"
        private const val KEY_SCID = "scid"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, scid: Int, videoName: String) {
            if (fragmentManager.isStateSaved) return
            val fragment = DemandEventDialogFragment()
            fragment.arguments = Bundle().apply {
                putInt(KEY_SCID, scid)
                putString(KEY_VIDEO_NAME, videoName)
            }
            fragment.show(fragmentManager, "DemandEventDialogFragment")
        }
    }
}
