/*
 * Carries a lottery list page: the MyLotteryBean entries and a total count, which is kept as a
 * String, behind plain getters and setters.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import java.io.Serializable;
import java.util.List;

public class LotteryListResult implements Serializable {
    private String total;

    private List<MyLotteryBean> list;

    public List<MyLotteryBean> getList() {
        return this.list;
    }

    public String getTotal() {
        return this.total;
    }

    public void setList(List<MyLotteryBean> list) {
        this.list = list;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
