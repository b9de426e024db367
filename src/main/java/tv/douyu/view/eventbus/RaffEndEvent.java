/*
 * Wraps one end bean in a public field set by the constructor.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.RaffEndBean;

/**
 * 抽奖结束
 */
public class RaffEndEvent {

    public RaffEndBean raffEndBean;

    public RaffEndEvent(RaffEndBean raffEndBean) {
        this.raffEndBean = raffEndBean;
    }
}
