/*
 * Adapts the inherited portrait top bar for live rooms: it shows the follow button, hides iv_more
 * and turns iv_exit into a button whose icon and action both depend on the room type. Bus events
 * keep the follow button in step with the follow state and can reveal the whole widget.
 * setRoomType swaps the iv_exit icon so that it matches what the click handler does for the
 * current mRoomType.
 */
package com.tencent.tv.qie.room.portrait.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.LifecycleOwner

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecordTopWidget
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus

import tv.douyu.view.eventbus.FollowEvent
import tv.douyu.view.view.player.PlayerActivityControl

@Suppress("DEPRECATION")
class PortraitLiveTopWidget : PortraitRecordTopWidget {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i)

    override fun initEvent() {
        super.initEvent()
        // The cast requires the hosting context to be a LifecycleOwner, or it throws
        // ClassCastException; the subscription then follows that owner's lifecycle.
        QieBaseEventBus.observe(this.context as LifecycleOwner, object : EventObserver() {
            @EventObserve(value = ["event_refresh_follow_state", "PLAYER_CONTROL_29"])
            override fun onReceive(key: String?, event: Any?) {
                if (key == "event_refresh_follow_state") {
                    // This assumes every event under this key is a FollowEvent; a null or other
                    // payload throws here.
                    val followEvent = event as FollowEvent
                    if (followEvent.isFollowStatus) {
                        findViewById<View>(R.id.btn_follow).visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.btn_follow).visibility = View.VISIBLE
                    }
                } else if (key == "PLAYER_CONTROL_29") {
                    // This branch only ever makes the widget visible; nothing in this handler
                    // hides it again.
                    visibility = View.VISIBLE
                }
            }
        })
    }


    override fun initListener() {
        super.initListener()
        // These visibilities override whatever super.initListener() left in place.
        findViewById<View>(R.id.btn_follow).visibility = View.VISIBLE
        findViewById<View>(R.id.iv_more).visibility = View.GONE
        findViewById<View>(R.id.iv_exit).visibility = View.VISIBLE
        (findViewById<View>(R.id.iv_exit) as ImageView).setImageResource(R.drawable.icon_voice_room_exit)
        findViewById<View>(R.id.iv_exit).setOnClickListener {
            // A room type of 0 calls shareRoom(false); any other value posts PLAYER_CONTROL_0
            // instead.
            if (mRoomType == 0) {
                shareRoom(false)
            } else {
                PlayerActivityControl.post("PLAYER_CONTROL_0")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun setRoomType(roomType: Int) {
        super.setRoomType(roomType)
        // This mirrors the branch in the iv_exit click handler so the icon and the action agree;
        // change both together.
        if (roomType == 0) {
            (findViewById<View>(R.id.iv_exit) as ImageView).setImageResource(R.drawable.icon_share_portrait_player)
        } else {
            (findViewById<View>(R.id.iv_exit) as ImageView).setImageResource(R.drawable.icon_voice_room_exit)
        }
    }
}
