/*
 * An event that carries a collection start bean; the constructor stores the bean as given, null
 * included, and the getter returns it.
 */
package tv.douyu.roompart.card_collection;

import com.evmeto.lib.xdanmuku.bean.CollectionCardStartBean;

public class CollectCardStartEvent {
    private CollectionCardStartBean startBean;

    public CollectCardStartEvent(CollectionCardStartBean startBean) {
        this.startBean = startBean;
    }

    public CollectionCardStartBean getCollectionCardStartBean() {
        return startBean;
    }
}
