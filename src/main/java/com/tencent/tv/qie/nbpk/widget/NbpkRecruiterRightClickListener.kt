/*
 * A singleton click handler: every click posts RecorderControlEvent(43, 0) on the greenrobot
 * EventBus, then posts a null payload on the score-screenshot LiveEventBus channel.
 */
package com.tencent.tv.qie.nbpk.widget

import android.view.View

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.live.recorder.RecorderControlEvent

import de.greenrobot.event.EventBus

internal object NbpkRecruiterRightClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        //点击的时候需要发送消息
        EventBus.getDefault()
            .post(
                RecorderControlEvent(
                    43,
                    0
                )
            );

        LiveEventBus.get<Any>("event_score_screenshot_ready").post(null)
    }
}
