/*
 * Wraps one chest bean in a public field; the constructor stores the reference unchanged.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.RoomChestBean;

/**
 * 房间宝箱消息
 */
public class RoomChestEvent {

    public RoomChestBean mRoomChestBean;

    public RoomChestEvent(RoomChestBean mRoomChestBean) {
        this.mRoomChestBean = mRoomChestBean;
    }
}
