/*
 * Carries one CollectCardEndBean in a public field assigned by the only constructor.
 */
package tv.douyu.view.eventbus;

import com.evmeto.lib.xdanmuku.bean.CollectCardEndBean;

public class CollectCardEndEvent {

    public CollectCardEndBean cardEndBean;

    public CollectCardEndEvent(CollectCardEndBean cardEndBean) {
        this.cardEndBean = cardEndBean;
    }




}
