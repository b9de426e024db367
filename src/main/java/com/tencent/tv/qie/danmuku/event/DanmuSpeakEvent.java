/*
 * Event wrapping one DanmukuBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.DanmukuBean;

public class DanmuSpeakEvent {

    public DanmukuBean danmuku;

    public DanmuSpeakEvent() {

    }

    public DanmuSpeakEvent(DanmukuBean danmuku) {
        this.danmuku = danmuku;
    }
}
