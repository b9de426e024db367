/*
 * Carries the custom gift bean whose view follows a drag from the send button.
 */
package tv.douyu.portraitlive.event;

import tv.douyu.portraitlive.bean.CustomGiftBean;

/**
 * 显示送礼按钮拖动的礼物view事件
 *
 */
public class ShowGiftViewEvent {

   public CustomGiftBean giftBean;

   public ShowGiftViewEvent(CustomGiftBean giftBean) {
      this.giftBean = giftBean;
   }
}
