/*
 * Holds one ChestRoominBean given at construction and replaceable later through setBean; null is
 * stored without a check.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.ChestRoominBean;

public class ChestMsgEvent {
    private ChestRoominBean bean;

    public ChestMsgEvent(ChestRoominBean bean) {
        this.bean = bean;
    }

    public ChestRoominBean getBean() {
        return bean;
    }

    public void setBean(ChestRoominBean bean) {
        this.bean = bean;
    }
}
