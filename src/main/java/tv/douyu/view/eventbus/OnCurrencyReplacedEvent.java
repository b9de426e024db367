/*
 * Carries one GuessInfoBean, set by the constructor and read through getBean; there is no setter.
 */
package tv.douyu.view.eventbus;

import tv.douyu.guess.mvc.bean.GuessInfoBean;

/**
 * 余额变化时的事件
 */

public class OnCurrencyReplacedEvent {

    private GuessInfoBean bean;

    public OnCurrencyReplacedEvent(GuessInfoBean bean) {
        this.bean = bean;
    }

    public GuessInfoBean getBean() {
        return bean;
    }
}
