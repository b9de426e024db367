package com.tencent.tv.qie.usercenter.user.bean;

import java.io.Serializable;

/**
 * Answer of v2/reward_ad/confirm: how many goose eggs the watched reward video gave.
 */
public class EggRewardAdConfirmBean implements Serializable {
    public int count;
}
