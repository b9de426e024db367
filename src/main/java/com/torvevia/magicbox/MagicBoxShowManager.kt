/*
 * Opens the magic box in response to event-bus messages, as an ARouter provider that is driven
 * through setData. Calling setData with type 0 registers four observers on the current activity. A
 * sticky observer keeps changeRoomOpen in sync with the change-room flag, and the three others
 * open the box for a RoomBean's room, one of them only when that flag is set. showMagicBox2 then
 * either sends the user to login or routes to the box, unless a fragment tagged magicBox is
 * already showing.
 */
package com.torvevia.magicbox

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.tencent.tv.qie.base.BaseObjectProviderInterface
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.model.bean.RoomInfo
import com.tencent.tv.qie.util.ARouterNavigationManager
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.user.manager.UserInfoManager

@Route(path = "/magicbox/manager")
class MagicBoxShowManager : BaseObjectProviderInterface {

    override fun init(context: Context?) {
    }

    private var changeRoomOpen: Boolean = false

    private fun registerObservers() {
        // Every observer is bound to whatever activity is current at registration; the cast throws
        // if that activity is not a FragmentActivity.
        QieBaseEventBus.observeSticky(
                QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                "event_magic_box_change_room_open",
                object : EventObserver() {
                    override fun onReceive(key: String?, data: Any?) {
                        changeRoomOpen = data as Boolean
                    }
                })
        QieBaseEventBus.observe(
                QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                "PLAYER_CONTROL_29",
                object : EventObserver() {
                    override fun onReceive(key: String?, data: Any?) {

                        if (changeRoomOpen && data != null) {
                            // Opens only when a room change was flagged; unlike the other
                            // observers, data is cast to RoomBean without a type check.
                            showMagicBox2((data as RoomBean).roomInfo, "横幅跳转")
                        }
                        // Posting false on the flag's key resets it through the sticky observer
                        // above, even when nothing was opened, so one flagged room change opens
                        // the box at most once.
                        QieBaseEventBus.post("event_magic_box_change_room_open", false)
                    }
                })
        QieBaseEventBus.observe(
                QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                "event_magic_box_open_hint_clicked",
                object : EventObserver() {
                    override fun onReceive(key: String?, data: Any?) {
                        if (data != null && data is RoomBean) {
                            showMagicBox2(data.roomInfo, "首次进入气泡提示")
                        }
                    }
                })
        QieBaseEventBus.observe(
                QieActivityManager.getInstance().currentActivity() as FragmentActivity,
                "event_magic_box_open",
                object : EventObserver() {
                    override fun onReceive(key: String?, data: Any?) {
                        if (data != null && data is RoomBean) {
                            showMagicBox2(data.roomInfo, "横幅跳转")
                        }
                    }
                })
    }


    private fun showMagicBox2(roomInfo: RoomInfo, type: String) {
        if (UserInfoManager.instance.isLogin) {
            val tag = "magicBox"
            val activity = QieActivityManager.getInstance().currentActivity() as FragmentActivity
            // Only the activity's top-level fragments are checked, not child fragment managers.
            val fragments = activity.supportFragmentManager.fragments
            // Skip if the magic box is already showing
            fragments.forEach { f ->
                val fTag = f.tag ?: ""
                if (fTag == tag) {
                    // Because forEach is inline, this returns from showMagicBox2 itself, so no
                    // second box is routed.
                    return
                }
            }
            ARouterNavigationManager.instance.showMagicBox(roomInfo, type)
        } else {
            // When the user is not logged in, this goes to login with a source label instead of
            // opening the box.
            ARouterNavigationManager.instance.login("魔盒")
        }
    }

    // 0: register observers, 1: set the change-room flag, 2: read the change-room flag
    override fun setData(type: Int, vararg data: Any?): Any? {
        when (type) {
            0 -> registerObservers()
            // Throws if no argument is passed or the first one is not a Boolean.
            1 -> changeRoomOpen = data[0] as Boolean
            2 -> return changeRoomOpen
            else -> {

            }
        }
        // Types 0 and 1, and any unknown type, all return null.
        return null
    }


}
