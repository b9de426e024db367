/*
 * Event carrying one RankUpBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.RankUpBean;

public class RankUpEvent {

    public RankUpBean rankUpBean;

    public RankUpEvent() {
    }

    public RankUpEvent(RankUpBean rankUpBean) {
        this.rankUpBean = rankUpBean;
    }
}
