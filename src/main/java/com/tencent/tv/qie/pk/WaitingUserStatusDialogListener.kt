/*
 * Dialog listener that takes helper from its WaitingUserStatusCallback. Its onNegativeEvent stops
 * the push stream, hides rootView and posts RecorderControlEvent(2) between showing and dismissing
 * mKPHUD, and it sends no leave requests.
 */
package com.tencent.tv.qie.pk

import android.view.View
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import de.greenrobot.event.EventBus
import tv.douyu.view.dialog.AlertDialogInterface

class WaitingUserStatusDialogListener(private val handler: WaitingUserStatusCallback) : AlertDialogInterface {
    private val helper get() = handler.helper

    override fun onNegativeEvent() {
        helper.mKPHUD.show()
        helper.mPushStreamingLiveProcessor?.stopPushStreaming()
        helper.rootView?.visibility = View.GONE
        EventBus.getDefault().post(RecorderControlEvent(2))
        helper.mKPHUD.dismiss()
    }

    override fun onPositiveEvent() {
    }

}
