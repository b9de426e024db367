/*
 * Pairs a status-change bean with the room flag, both stored as given in public fields, so a
 * receiver can tell changes from other rooms apart.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.RaffStatusChangeBean;

/**
 * 抽奖状态改变；isThisRoom 表示是否为当前房间的抽奖
 */
public class RaffStatusChangeEvent {

    public RaffStatusChangeBean raffStatusChangeBean;
    public boolean isThisRoom;

    public RaffStatusChangeEvent(RaffStatusChangeBean raffStatusChangeBean, boolean isThisRoom) {
        this.raffStatusChangeBean = raffStatusChangeBean;
        this.isThisRoom = isThisRoom;
    }
}
