/*
 * A second-level row in a multi-type expandable list. It holds one Match, the index of its parent
 * pairing, and its own index within that group. getItemType returns the type passed to the
 * constructor, which lets the list adapter choose a layout. getLevel places the row one step below
 * ExpandParent.
 */
package com.tencent.tv.qie.match.classify.playoff;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpandChild extends AbstractExpandableItem implements MultiItemEntity {

    private int mType;
    private Match mMatch;
    private int mParentPosition;

    /**
     * 是否有比赛
     */
    private boolean mHasMatch;
    private int mChildPosition;

    /**
     * @param type           Item类型
     * @param match          比赛数据
     * @param parentPosition 本对战在List中位置，用来做标记
     * @param hasMatch       是否有比赛信息
     * @param childPosition  此ExpandChild在该组中位置
     */
    public ExpandChild(int type, Match match, int parentPosition, boolean hasMatch, int childPosition) {
        mType = type;
        mMatch = match;
        mParentPosition = parentPosition;
        mHasMatch = hasMatch;
        mChildPosition = childPosition;
    }

    public int getChildPosition() {
        return mChildPosition;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    @Override
    public int getLevel() {
        // Fixed at 2, one level below ExpandParent, which reports 1.
        return 2;
    }

    /**
     * Returns the hasMatch flag given to the constructor as is; it is not worked out from whether
     * match is null.
     */
    public boolean hasMath() {
        return mHasMatch;
    }

    public Match match() {
        return mMatch;
    }

    /**
     * The stored value is not updated if the list is later reordered.
     */
    public int parentPosition() {
        return mParentPosition;
    }
}
