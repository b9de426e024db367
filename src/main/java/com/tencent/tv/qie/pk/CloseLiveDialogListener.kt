package com.tencent.tv.qie.pk

import android.view.View
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import de.greenrobot.event.EventBus
import tv.douyu.view.dialog.AlertDialogInterface

class CloseLiveDialogListener(private val handler: CloseLiveClickHandler) : AlertDialogInterface {
    private val helper get() = handler.helper

    override fun onNegativeEvent() {
        helper.mKPHUD.show()
        helper.mPushStreamingLiveProcessor?.stopPushStreaming()
        helper.rootView?.visibility = View.GONE
        // Skips the loop when mGamePkInfoBean or its joinUserList is null. A null
        // matchId skips userLeave, and a null item or uid sends the string "null".
        helper.mGamePkInfoBean?.joinUserList?.forEach { item ->
            helper.mGamePkInfoBean?.pkRules?.matchId?.let {
                helper.mViewModel.userLeave(it, "${item?.uid}")
            }
        }
        EventBus.getDefault().post(RecorderControlEvent(2))
        helper.mKPHUD.dismiss()
    }

    /**
     * Only onNegativeEvent tears down; this callback does nothing.
     */
    override fun onPositiveEvent() {
    }
}
