/*
 * Serializable wrapper around one list of UserCenterAdBean, null until setAd assigns it.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;
import java.util.List;

public class PerInfoAdList implements Serializable {

    private List<UserCenterAdBean> ad;

    public List<UserCenterAdBean> getAd() {
        return ad;
    }

    public void setAd(List<UserCenterAdBean> ad) {
        this.ad = ad;
    }
}
