/*
 * Wraps one payload with the view type that a multi-type list adapter uses to pick its layout. It
 * also carries a realPosition that starts at zero and changes only through setRealPosition.
 */
package tv.douyu.control.adapter.home.reco;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseMultiItem<T> implements MultiItemEntity {

    public T data;
    public int itemType;
    public int realPosition;

    public BaseMultiItem(int itemType, T data) {
        this.itemType = itemType;
        this.data = data;
    }

    public T data() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getRealPosition() {
        return realPosition;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }


}
