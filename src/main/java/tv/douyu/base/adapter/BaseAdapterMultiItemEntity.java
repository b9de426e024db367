/*
 * Pairs an untyped data object with the view type that a multi-type adapter reads through
 * getItemType to choose the layout; callers cast getData themselves.
 */
package tv.douyu.base.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多类型列表的一项：数据加类型
 */
public class BaseAdapterMultiItemEntity implements MultiItemEntity {

    private final Object data;
    private final int itemType;

    public BaseAdapterMultiItemEntity(Object data, int itemType) {
        this.data = data;
        this.itemType = itemType;
    }

    public Object getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
