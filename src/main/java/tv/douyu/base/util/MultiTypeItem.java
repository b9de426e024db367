/*
 * Holds one list row's view type, read by a multi-type adapter through getItemType, together with
 * its data typed by T, so callers need no cast.
 */
package tv.douyu.base.util;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表的一项：类型加数据
 */
public class MultiTypeItem<T> implements MultiItemEntity {

    private final int itemType;
    private final T itemData;

    public MultiTypeItem(int itemType, T data) {
        this.itemType = itemType;
        this.itemData = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public T data() {
        return itemData;
    }
}
