/*
 * One row of a motorcade management list in a BaseRecyclerViewAdapterHelper multi-type adapter: a
 * header, a request or member row, a view-more row or a placeholder. None of its fields carry
 * @JSONField names, and getItemType returns whatever itemViewType was last set.
 */
package com.tencent.tv.qie.motorcade.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MotorcadeManagementBean implements Serializable, MultiItemEntity {

    //申请管理头部
    public static final int ITEM_TYPE_REQUEST_HEADER = 1;
    //申请管理
    public static final int ITEM_TYPE_REQUEST = 2;
    //申请查看更多
    public static final int ITEM_TYPE_REQUEST_MORE = 9;
    //公会管理头部
    public static final int ITEM_TYPE_MANAGER_HEADER = 3;
    //公会管理
    public static final int ITEM_TYPE_MANAGER = 4;
    //公会普通人头部
    public static final int ITEM_TYPE_PUBLIC_HEADER = 5;
    //公会普通人
    public static final int ITEM_TYPE_PUBLIC = 6;
    //公会普通人查看更多
    public static final int ITEM_TYPE_PUBLIC_MORE = 7;
    //占位View
    public static final int ITEM_TYPE_EMPTY = 8;

    /**
     * Count stored with the row next to maxMember; nothing in this class relates the two or checks
     * one against the other.
     */
    private int current;

    private MotorcadeMember motorcadeMember;

    private int maxMember;

    /**
     * Defaults to 0, which none of the nine ITEM_TYPE constants use: they take the distinct values
     * 1 to 9, with REQUEST_MORE at 9, so a row needs a type set before the adapter reads
     * getItemType.
     */
    private int itemViewType;


    public MotorcadeMember getMotorcadeMember() {
        return motorcadeMember;
    }

    public void setMotorcadeMember(MotorcadeMember motorcadeMember) {
        this.motorcadeMember = motorcadeMember;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public int getMaxMember() {
        return maxMember;
    }

    public void setMaxMember(int maxMember) {
        this.maxMember = maxMember;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    @Override
    public int getItemType() {
        return itemViewType;
    }
}
