/*
 * Opens a recharge flow from the player screen. The public entry first takes the player out of
 * landscape, then shows a login dialog to logged-out users. Logged-in users go either to the pay
 * center activity, when third-party pay is on, or to a pay window dialog. The private overloads
 * resolve the first-recharge flag and pack room, price and source into the window's arguments.
 */
package com.tencent.tv.qie.usercenter.wallet.manager

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import tv.douyu.misc.util.DialogUtils
import com.tencent.tv.qie.room.common.view.RoomEganExchangeWindow
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.room.normal.activity.PlayerActivity
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity
import com.tencent.tv.qie.util.QieActivityManager
import tv.douyu.user.manager.UserInfoManager
import tv.douyu.view.view.player.PlayerActivityControl

object PayWindowManager {

    fun showPlayerPay(source: String, price: String = "") {
        val activity = QieActivityManager.getInstance().currentActivity()
        // This runs before the login check, so it happens even when only the login dialog follows.
        if (PlayerActivityControl.isLandscape(activity)) {
            PlayerActivityControl.post("PLAYER_CONTROL_3")
        }
        if (UserInfoManager.getInstance().hasLogin()) {
            if (PayCenterActivity.isThirdPay()) {
                PayCenterActivity.jump(
                    null,
                    Intent()
                        .putExtra("entranceSource", source)
                        .putExtra("price", price)
                        .putExtra("room_info", PlayerActivity.roomBean)
                )
            } else {
                // The current activity must be a FragmentActivity, or this cast throws.
                val fragmentManager = (activity as FragmentActivity).supportFragmentManager
                showPayWindow(fragmentManager, PlayerActivity.roomBean, source, price)
            }
        } else {
            DialogUtils.getInstance().showLoginDialog("充值")
        }
    }

    /**
     * Kotlin picks this overload for one-argument calls instead of the defaulted version, and it
     * forwards an empty price.
     */
    fun showPlayerPay(source: String) {
        showPlayerPay(source, "")
    }

    private fun showPayWindow(
        manager: FragmentManager,
        info: RoomBean?,
        from: String,
        price: String
    ) {
        // The flag is true only when firstRechargeStatus is exactly 1, so 0 or 2 gives false.
        showPayWindow(
            manager,
            info,
            from,
            price,
            UserInfoManager.getInstance().firstRechargeStatus == 1
        )
    }

    private fun showPayWindow(
        manager: FragmentManager,
        info: RoomBean?,
        from: String,
        price: String,
        isFirstPay: Boolean
    ) {
        // A new window each time so the arguments always reflect the current call
        val window = RoomEganExchangeWindow()
        val bundle = Bundle()
        // The room may be null here, and the key then holds null.
        bundle.putSerializable("room_bean", info)
        bundle.putBoolean("is_first_recharge", isFirstPay)
        bundle.putString("price", price)
        bundle.putString("from", from)
        window.arguments = bundle
        window.show(manager, "pay_window")
    }
}
