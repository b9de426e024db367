/*
 * Event carrying one BlackBean, which the no-argument constructor leaves null.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.BlackBean;

public class BlackBeanEvent {

    public BlackBean blackBean;

    public BlackBeanEvent() {
    }

    public BlackBeanEvent(BlackBean blackBean) {
        this.blackBean = blackBean;
    }
}
