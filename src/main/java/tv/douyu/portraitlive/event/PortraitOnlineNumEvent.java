/*
 * Wraps a room bean; the listener posts the shared DanmuManager room on each hot-value update.
 */
package tv.douyu.portraitlive.event;

import tv.douyu.model.bean.RoomBean;

/**
 * 人气更新事件
 *
 */
public class PortraitOnlineNumEvent {

   public RoomBean roomBean;

   public PortraitOnlineNumEvent(RoomBean roomBean) {
      this.roomBean = roomBean;
   }
}
