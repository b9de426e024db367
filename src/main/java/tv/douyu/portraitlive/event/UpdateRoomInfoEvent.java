/*
 * Wraps a room bean for subscribers that refresh the displayed room information.
 */
package tv.douyu.portraitlive.event;

import tv.douyu.model.bean.RoomBean;

/**
 * 更新房间信息事件
 *
 */
public class UpdateRoomInfoEvent {

   public RoomBean roomBean;

   public UpdateRoomInfoEvent(RoomBean roomBean) {
      this.roomBean = roomBean;
   }
}
