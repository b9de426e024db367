/*
 * Wraps the gift send reply bean from the danmu connection; the listener posts one for each reply
 * it receives.
 */
package tv.douyu.portraitlive.event;

import com.evmeto.lib.xdanmuku.bean.GiftSendBackMsgBean;

/**
 * 发送礼物返回信息
 *
 */
public class PortraitGiftSendResponseEvent {

   public GiftSendBackMsgBean giftSendBackMsgBean;

   public PortraitGiftSendResponseEvent(GiftSendBackMsgBean giftSendBackMsgBean) {
      this.giftSendBackMsgBean = giftSendBackMsgBean;
   }
}
