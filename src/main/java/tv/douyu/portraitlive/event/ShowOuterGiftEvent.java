/*
 * Wraps a single gift bean, using the model GiftBean type rather than the danmu library one.
 */
package tv.douyu.portraitlive.event;

import tv.douyu.model.bean.GiftBean;

/**
 * 外部礼物事件
 *
 */
public class ShowOuterGiftEvent {

   public GiftBean giftBean;

   public ShowOuterGiftEvent(GiftBean giftBean) {
      this.giftBean = giftBean;
   }
}
