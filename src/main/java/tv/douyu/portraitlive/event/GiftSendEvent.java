/*
 * Carries a gift to send plus a count, an outer-gift flag and a batch flag. The single-argument
 * constructor sets the count to 1, while the two-argument one leaves it at 0 and isBatch false
 * until the setters are called.
 */
package tv.douyu.portraitlive.event;

import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

/**
 * 发送礼物事件
 *
 */
public class GiftSendEvent {
   public GiftBean giftBean;

   public int natchNumber;

   public boolean isOuterGift;

   public boolean isBatch;

   public GiftSendEvent(GiftBean giftBean) {
      this.giftBean = giftBean;
      natchNumber = 1;
   }

   public GiftSendEvent(GiftBean giftBean, boolean isOuterGift) {
      this.giftBean = giftBean;
      this.isOuterGift = isOuterGift;
   }

   public int getNatchNumber() {
      return natchNumber;
   }

   public void setNatchNumber(int natchNumber) {
      this.natchNumber = natchNumber;
   }

   public boolean isBatch() {
      return isBatch;
   }

   public void setBatch(boolean batch) {
      isBatch = batch;
   }
}
