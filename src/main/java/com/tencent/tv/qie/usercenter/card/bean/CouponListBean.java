package com.tencent.tv.qie.usercenter.card.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's coupons (v1/redenvelope/coupon).
 */
public class CouponListBean implements Serializable {
    public List<ListBean> list;

    /**
     * One coupon: name, description, when it was got (seconds) and the page it opens.
     */
    public static class ListBean implements Serializable {
        public String name;
        public String desc;
        public long createdAt;
        public String url;
    }
}
