/*
 * Wraps a list of LotteryLuckyBean winner records. The list is null until setList is called.
 */
package com.tencent.tv.qie.live.recorder.lottery.bean;

import java.io.Serializable;
import java.util.List;

public class LotteryLuckyResult implements Serializable {
    private List<LotteryLuckyBean> list;

    public List<LotteryLuckyBean> getList() {
        return this.list;
    }

    public void setList(List<LotteryLuckyBean> list) {
        this.list = list;
    }
}
