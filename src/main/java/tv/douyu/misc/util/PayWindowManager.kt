/*
 * Opens the recharge window for a room, handing it the room bean, source and first-recharge flag
 * through an arguments Bundle before showing it.
 */
package tv.douyu.misc.util

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import java.io.Serializable
import tv.douyu.model.bean.RoomBean
import tv.douyu.view.mediaplay.RoomEganExchangeWindow

object PayWindowManager {

    /**
     * 弹出充值界面
     *  @param fragmentManager manager
     *  @param bean room
     *  @param from 来源
     *  @param isFirstRecharge 是否首充
     */
    fun showPayWindow(
        fragmentManager: FragmentManager,
        bean: RoomBean?,
        from: String,
        isFirstRecharge: Boolean
    ) {
        val eganExchangeWindow = RoomEganExchangeWindow()
        val bundle = Bundle()
        // A null bean passes this cast; a non-null RoomBean that is not Serializable would throw.
        bundle.putSerializable("room_bean", bean as Serializable?)
        bundle.putBoolean("is_first_recharge", isFirstRecharge)
        bundle.putString("from", from)
        eganExchangeWindow.arguments = bundle
        eganExchangeWindow.show(fragmentManager, "")
    }

}
