/*
 * At construction, subscribes through mActivity to the PLAYER_CONTROL_29 event. It stores the
 * RoomBean carried as the event's first argument. When that room's onLianmai() returns true, it
 * asks the view module for PK details: the anchor PK detail when linkType is "0", and the public
 * PK detail otherwise.
 */
package tv.douyu.giftpk

import com.tencent.tv.qie.util.event.EventObserve
import com.tencent.tv.qie.util.event.EventObserver
import com.tencent.tv.qie.room.model.bean.RoomBean
import com.tencent.tv.qie.util.event.QieBaseEventBus
import tv.douyu.BaseAnchorPkController

class PlayerAnchorPkController(widget: BaseAnchorPkWidget) : BaseAnchorPkController(widget) {
    init {
        QieBaseEventBus.observe(mActivity, object : EventObserver() {
            @EventObserve("PLAYER_CONTROL_29")
            override fun onReceive(what: String, event: Any?) {
                when (what) {
                    "PLAYER_CONTROL_29" -> {
                        mRoomBean = EventObserver.getAt(event, 0) as RoomBean;
                        if (mRoomBean?.getRoomInfo()?.onLianmai() == true) {
                            // Any linkType other than "0", including null, takes the
                            // getPubPKDetail branch.
                            if (mRoomBean!!.getRoomInfo().linkType == "0") {
                                mViewModule.getAnchorPkDetail(mRoomBean!!.getRoomInfo().id);
                            } else {
                                mViewModule.getPubPKDetail(mRoomBean!!.getRoomInfo().id)
                            }
                        }
                    }
                }
            }
        });

    }
}
