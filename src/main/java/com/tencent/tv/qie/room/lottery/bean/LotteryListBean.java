/*
 * Serializable page holding a total count and a list of LotteryBean items.
 */
package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖列表
 */
public class LotteryListBean implements Serializable {
    public int total;
    public List<LotteryBean> list;
}
