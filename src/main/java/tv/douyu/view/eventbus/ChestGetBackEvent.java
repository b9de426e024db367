/*
 * Carries one ChestGetBackBean in a public field, set by the only constructor without any check.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.ChestGetBackBean;

/**领取宝箱事件*/
public class ChestGetBackEvent {

    public ChestGetBackBean mChestGetBackBean;

    public ChestGetBackEvent(ChestGetBackBean mChestGetBackBean) {
        this.mChestGetBackBean = mChestGetBackBean;
    }
}
