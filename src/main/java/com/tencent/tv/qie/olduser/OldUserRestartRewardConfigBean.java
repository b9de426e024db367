/*
 * Describes one restart reward item as three strings: image URI, name and count. The adapter shows
 * only the image and name, and the count stays unparsed.
 */
package com.tencent.tv.qie.olduser;

import java.io.Serializable;

public class OldUserRestartRewardConfigBean implements Serializable {
    private String bimg;//奖励图片
    private String gift_name;//奖励名称
    private String num;//奖励数量

    public String getBimg() {
        return bimg;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getNum() {
        return num;
    }

    public void setBimg(String bimg) {
        this.bimg = bimg;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
