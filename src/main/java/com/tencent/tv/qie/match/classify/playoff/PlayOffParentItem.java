/*
 * Left-pane row model holding a playoff group, its index in the list and whether it is the
 * selected one; showLeft builds these rows, and seePlayOff reads back the index and the group.
 */
package com.tencent.tv.qie.match.classify.playoff;

import tv.douyu.model.bean.PlayOffParent;

public class PlayOffParentItem {

    private boolean mIsSelect;
    private PlayOffParent mPlayOffParent;
    private int mPosition;

    public PlayOffParentItem(boolean isSelect, PlayOffParent playOffParent, int position) {
        mIsSelect = isSelect;
        mPlayOffParent = playOffParent;
        mPosition = position;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public PlayOffParent playOffParent() {
        return mPlayOffParent;
    }

    public int position() {
        return mPosition;
    }

    public void setIsSelect(boolean isSelect) {
        mIsSelect = isSelect;
    }

}
