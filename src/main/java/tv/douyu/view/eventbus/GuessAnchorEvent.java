/*
 * Pairs a GuessInfoBean with an int type; the constructor sets both once, and only getters expose
 * them.
 */
package tv.douyu.view.eventbus;

import tv.douyu.guess.mvc.bean.GuessInfoBean;

/**
 * 主播竞猜数据事件
 */

public class GuessAnchorEvent {

    private GuessInfoBean bean;

    private int type;

    public GuessAnchorEvent(GuessInfoBean bean, int type) {
        this.bean = bean;
        this.type = type;
    }

    public GuessInfoBean getBean() {
        return bean;
    }

    public int getType() {
        return type;
    }
}
