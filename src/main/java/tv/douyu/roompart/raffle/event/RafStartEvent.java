/*
 * Wraps one RafStartBean in a public field set by the constructor; nothing here stops it from
 * being null.
 */
package tv.douyu.roompart.raffle.event;

import com.evmeto.lib.xdanmuku.bean.RafStartBean;

/**
 * 抽奖开始
 */
public class RafStartEvent {

    public RafStartBean rafStartBean;

    public RafStartEvent(RafStartBean rafStartBean) {
        this.rafStartBean = rafStartBean;
    }
}
