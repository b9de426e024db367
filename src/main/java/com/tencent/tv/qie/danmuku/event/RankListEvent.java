/*
 * Event carrying one RankBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.RankBean;

public class RankListEvent {


    public RankBean rankBean;

    public RankListEvent() {
    }

    public RankListEvent(RankBean rankBean) {
        this.rankBean = rankBean;
    }
}
