/*
 * Adapts the portrait chat fragment for voice rooms. It hides the gift view and the game button,
 * sets room type 1, fills the voice room container through an object obtained from the router, and
 * places the chat list below that container. Two event-bus observers are bound to the fragment.
 * One caps the chat list height once the voice room reports it is initialised. The other uses room
 * data to set the game button's visibility and the shared isVoiceRoomJiabin flag.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.voiceroom.VoiceRoomDialogManager
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseObjectProvider
import com.tencent.tv.qie.base.BaseObjectProviderInterface
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.user.manager.UserInfoManager

class VoiceRoomChatFragment : PortraitPlayerChatFragment() {
    companion object {
        /**
         * Kept in the companion, so it can be invoked with only the clicked view and no fragment
         * instance.
         */
        fun onGameButtonClick(view: View) {
            VoiceRoomDialogManager.getInstance().showVoiceRoomGameDialog()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initGiftKeyboardView(view: ViewGroup?, playMode: Int) {
        super.initGiftKeyboardView(view, playMode)
        // Super runs first, and then the player mode is forced to 1, overriding whatever the base
        // set.
        mGiftKeyboardView.setPlayerMode(1);
    }

    override fun initUI() {
        viewGift.visibility = View.GONE
        topWidget.setRoomType(1)
        // The button starts hidden and is shown only by the room-data observer in initEvent.
        btn_game.visibility = View.GONE
        btn_game.setOnClickListener {
            onGameButtonClick(it)
        }

        initVoiceRoomView()
        initEvent()
    }

    override fun initAnchorPk() {//语音房里没有 主播pk
    }

    private fun initVoiceRoomView() {
        // The route's result is cast, so it throws if the route returns anything other than a
        // BaseObjectProvider.
        val bopi: BaseObjectProviderInterface = ARouter.getInstance().build("/voiceroom/voiceroomprovider").navigation() as BaseObjectProvider
        // Cleared first so that a repeated init does not stack voice room views.
        flVoiceRoomContainer.removeAllViews()
        bopi.setData(
            1,
            context,
            flVoiceRoomContainer,
            rlVoiceRoomGiftAnimContainer
        )

        val layoutParams: RelativeLayout.LayoutParams = chatListLl.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.BELOW, R.id.fl_voice_room_container)
        chatListLl.layoutParams = layoutParams

        QieBaseEventBus.observe(this, object : EventObserver() {


            @EventObserve("event_voice_room_init_complete_player")
            override fun onReceive(event: String, `object`: Any?) {
                if ("event_voice_room_init_complete_player" == event) {
                    // A 0 spec is UNSPECIFIED for both axes, so the container reports its natural
                    // height.
                    flVoiceRoomContainer.measure(0, 0);
                    val measuredHeight: Int = flVoiceRoomContainer.getMeasuredHeight();
                    // Example: a 2000px screen at density 3 with a 1300px container gives 2000 −
                    // 1300 − 288 = 412px, which is below 750px (250dp), so the list is capped at
                    // 412px.
                    val otherHeight =
                        ScreenUtil.getScreenHeight() - measuredHeight - Util.dp2px(60f) - Util.dp2px(
                            24f
                        ) - Util.dp2px(12f)
                    // The list's max height is changed only when the space left is under 250dp.
                    if (otherHeight < Util.dp2px(250f).toInt()) {
                        chatList.setMaxHeight(otherHeight.toInt())
                        chatList.requestLayout()
                    }
                }
            }
        })
    }

    private fun initEvent() {
        QieBaseEventBus.observe(this, object : EventObserver() {


            @EventObserve("base_voice_room_event_5", "PLAYER_CONTROL_29")
            override fun onReceive(event: String?, `object`: Any?) {
                if ("PLAYER_CONTROL_29" == event || "base_voice_room_event_5" == event) {

                    //判断加宾
                    PortraitPlayerActivity.isVoiceRoomJiabin = false
                    // The payload must be a non-null RoomBean, or the cast throws. When the
                    // current user is found with status 4, 6 or 7, the button is shown and the
                    // loop stops.
                    for (bean in (`object` as RoomBean).voiceRoom.list) {
                        val uid = UserInfoManager.instance.uid
                        if (uid == bean.uid) {
                            PortraitPlayerActivity.isVoiceRoomJiabin = true
                            //显示游戏按钮
                            if (bean.status == 4 || bean.status == 6 || bean.status == 7) {
                                btn_game.visibility = View.VISIBLE
                                return
                            }
                        }
                        // This runs after each entry that is not a matching user with one of those
                        // statuses, so the button ends hidden. With an empty list, its visibility
                        // is left as it was.
                        btn_game.visibility = View.GONE

                    }
                }
            }


        })
    }


}
