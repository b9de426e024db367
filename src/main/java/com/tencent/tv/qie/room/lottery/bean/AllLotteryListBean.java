/*
 * Serializable page of lottery entries: a total count plus a list of AllLotteryBean records.
 */
package com.tencent.tv.qie.room.lottery.bean;

import java.io.Serializable;
import java.util.List;

public class AllLotteryListBean implements Serializable {

    public int total;
    public List<AllLotteryBean> list;
}
