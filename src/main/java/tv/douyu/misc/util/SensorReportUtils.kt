/*
 * Sends one "sendGift" analytics event through a chained SensorsManager helper, filling it from
 * the room bean and the gift arguments.
 */
package tv.douyu.misc.util

import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.model.bean.RoomBean

object SensorReportUtils {

    fun reportSendGiftData(roomBean: RoomBean,
                           giftName: String,
                           giftPrice: String,
                           errorType: String?,
                           number: Int,
                           giftId: String) {
        // totalPrice is the parsed price times the count, so price "10" and number 3 give 30. Both
        // roomID and anchorID take roomBean.id, and Price_Type is a fixed string.
        SensorsManager.SensorsHelper()
            .put("roomID", roomBean.id)
            .put("anchorID",roomBean.id)
            .put("nickName", roomBean.nick)
            .put("anchorType", roomBean.gameName)
            .put("giftName", giftName)
            .put("Gift_Price", giftPrice)
            .put("Price_Type", "鹅肝")
            .put("Error_Type", errorType)
            .put("gift_number", number)
            .put("giftID", giftId)
            .put("Content_SubType", roomBean.childName)
            .put("totalPrice", NumberUtils.parseInt(giftPrice) * number)
            .track("sendGift")
    }
}
