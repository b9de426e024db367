/*
 * Describes one join reward as a count, a name and an image URL, filled all at once through its
 * single constructor.
 */
package com.tencent.tv.qie.room.fancard.bean;

import java.io.Serializable;

public class FansGroupJoinRewardBean implements Serializable {

    public int num;
    public String rewardName;
    public String imgUrl;

    public FansGroupJoinRewardBean(int num, String rewardName, String imgUrl) {
        this.num = num;
        this.rewardName = rewardName;
        this.imgUrl = imgUrl;
    }
}
