/*
 * Wraps a room bean; the danmu listener posts the shared DanmuManager room instance.
 */
package tv.douyu.portraitlive.event;

import tv.douyu.model.bean.RoomBean;

/**
 * 弹幕成员信息变化，更新房间信息
 *
 */
public class DanmuUpdateRoomInfoEvent {

   public RoomBean roomBean;

   public DanmuUpdateRoomInfoEvent(RoomBean roomBean) {
      this.roomBean = roomBean;
   }
}
