/*
 * Carries the gift list that subscribers use to rebuild the gift popup; the list reference is
 * stored as given.
 */
package tv.douyu.portraitlive.event;

import java.util.List;

import tv.douyu.model.bean.GiftBean;

/**
 * 刷新礼物弹出框
 *
 */
public class RefreshGiftListEvent {

    public List<GiftBean> giftList;

    public RefreshGiftListEvent(List<GiftBean> giftList) {
        this.giftList = giftList;
    }
}
