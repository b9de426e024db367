/*
 * Wraps one owner-info bean in a public field; the constructor stores the reference unchanged.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.RaffOwnerInfoBean;

/**
 * 抽奖发起者的信息
 */
public class RaffOwnerInfoEvent {

    public RaffOwnerInfoBean raffOwnerInfoBean;

    public RaffOwnerInfoEvent(RaffOwnerInfoBean raffOwnerInfoBean) {
        this.raffOwnerInfoBean = raffOwnerInfoBean;
    }
}
