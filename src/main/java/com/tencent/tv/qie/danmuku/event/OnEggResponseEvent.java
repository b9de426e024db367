/*
 * Event wrapping one EggBean, which must be supplied at construction.
 */
package com.tencent.tv.qie.danmuku.event;

import com.evmeto.lib.xdanmuku.bean.EggBean;

public class OnEggResponseEvent {


    public EggBean eggBean;

    public OnEggResponseEvent(EggBean eggBean) {
        this.eggBean = eggBean;
    }
}
