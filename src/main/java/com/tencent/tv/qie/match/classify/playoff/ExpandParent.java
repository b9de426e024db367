/*
 * A first-level row in the same expandable list. It holds a Confrontation, its index in the list,
 * and a hasMatch flag. The AbstractExpandableItem type parameter makes its sub-items ExpandChild
 * rows.
 */
package com.tencent.tv.qie.match.classify.playoff;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandParent extends AbstractExpandableItem<ExpandChild> implements MultiItemEntity {

    private int mType;
    private Confrontation mConfrontation;

    private int mPosition;

    /**
     * 是否有比赛
     */
    private boolean mHasMatch;

    /**
     * @param type          Item类型
     * @param confrontation 对战队伍信息和比赛列表
     * @param position      本对战在List中位置，用来做标记
     * @param hasMatch      是否有比赛信息
     */
    public ExpandParent(int type, Confrontation confrontation, int position, boolean hasMatch) {
        super();
        mType = type;
        mConfrontation = confrontation;
        mPosition = position;
        mHasMatch = hasMatch;
    }


    /**
     * 返回队伍信息和比赛列表
     */
    public Confrontation confrontation() {
        return mConfrontation;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    @Override
    public int getLevel() {
        // Level 1 is the top of this list; ExpandChild rows report 2.
        return 1;
    }

    /**
     * 返回是否有比赛
     */
    public boolean hasMatch() {
        return mHasMatch;
    }

    /**
     * Returns the index passed at construction; it is not updated if the list is reordered.
     */
    public int position() {
        return mPosition;
    }


}
