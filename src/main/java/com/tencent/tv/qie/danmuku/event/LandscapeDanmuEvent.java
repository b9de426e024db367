/*
 * Wraps one DanmukuBean in a public field that the constructor sets.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.DanmukuBean;

public class LandscapeDanmuEvent {
    public DanmukuBean danmakuBean;

    public LandscapeDanmuEvent(DanmukuBean danmakuBean) {
        this.danmakuBean = danmakuBean;
    }
}
