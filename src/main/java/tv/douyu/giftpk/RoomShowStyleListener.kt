/*
 * Turns the room type request result into a PLAYER_CONTROL_6 event carrying the tag given at
 * construction. Failure posts only the tag on QieBaseEventBus; success posts the tag with the
 * room's showStyle and cateType through PlayerActivityControl.
 */
package tv.douyu.giftpk

import com.tencent.tv.qie.net.QieEasyListener
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.room.common.bean.RoomTypeBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.view.view.player.PlayerActivityControl

class RoomShowStyleListener(private val tag:String):QieEasyListener<RoomTypeBean>() {
    override fun onFailure(result: QieResult<RoomTypeBean>) {
        super.onFailure(result)
        QieBaseEventBus.post("PLAYER_CONTROL_6", tag)
    }

    override fun onQieSuccess(result: QieResult<RoomTypeBean>) {
        PlayerActivityControl.post("PLAYER_CONTROL_6", tag, result.data.showStyle, result.data.cateType)
    }
}
