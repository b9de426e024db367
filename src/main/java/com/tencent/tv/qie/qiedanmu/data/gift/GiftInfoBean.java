/*
 * Groups a room's gift list, prop list and week-star data; both lists hold GiftBean.
 */
package com.tencent.tv.qie.qiedanmu.data.gift;

import java.io.Serializable;
import java.util.List;

public class GiftInfoBean implements Serializable {
    /**
     * 广播房间号
     */
    public String roomId ;
    public List<GiftBean> giftInfo;
    public List<GiftBean> propInfo;
    public WeekStarsBean week_stars;

    public GiftInfoBean() {
    }
}
