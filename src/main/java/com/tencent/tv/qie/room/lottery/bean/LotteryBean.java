/*
 * Serializable lottery list item with public fields; completeTime is an int here, unlike the long
 * used in AllLotteryBean.
 */
package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;

/**
 * 抽奖列表 item
 */
public class LotteryBean implements Serializable {

    public String rid;
    public int anchorId;
    public String prize;
    public int prizeAmount;
    public int completeTime;
    public int status;
    public String anchor;
}
