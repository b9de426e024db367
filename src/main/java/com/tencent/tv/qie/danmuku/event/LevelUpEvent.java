/*
 * Event carrying one LevelUpBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.LevelUpBean;

public class LevelUpEvent {

    public LevelUpBean levelUpBean;

    public LevelUpEvent() {
    }

    public LevelUpEvent(LevelUpBean levelUpBean) {
        this.levelUpBean = levelUpBean;
    }
}
