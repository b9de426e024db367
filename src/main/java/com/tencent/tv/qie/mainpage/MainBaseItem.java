/*
 * Pairs a type string with an untyped payload, plus left, top, right and bottom ints, for a
 * multi-type adapter.
 */
package com.tencent.tv.qie.mainpage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainBaseItem implements Serializable, MultiItemEntity {
    public String type;
    public Object data;

    public MainBaseItem(String type, Object data) {
        this.type = type;
        this.data = data;
    }


    public MainBaseItem() {
    }

    public int left;
    public int top;
    public int right;
    public int bottom;

    @Override
    public int getItemType() {
        // The item type is the String hash, so the same type text always gives the same int. type
        // must be set before this is called.
        return type.hashCode();
    }
}
