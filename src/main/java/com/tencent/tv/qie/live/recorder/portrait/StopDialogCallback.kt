/*
 * Handles the stop-live confirmation dialog. Cancel only dismisses it. Confirm dismisses it, posts
 * a null close event on LiveEventBus, posts RecorderControlEvent(2) on the default EventBus, and
 * logs an analytics event against the activity.
 */
package com.tencent.tv.qie.live.recorder.portrait

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import tv.douyu.view.dialog.MyAlertDialog

public class StopDialogCallback(private val stopDialog:MyAlertDialog,private val activity: PortraitRecorderActivity):MyAlertDialog.EventCallBack{

    override fun negativeEvent() {
        stopDialog.dismiss()
    }

    override fun positiveEvent() {
        stopDialog.dismiss()
        LiveEventBus.get<Any>("event_close_event").post(null)
        EventBus.getDefault().post(RecorderControlEvent(2))
        MobclickAgent.onEvent(activity, "live_verticalscreen_anchor_closeplanting")
    }
}
