/*
 * Pairs a RecoAnchor with the view-type code that getItemType hands to a multi-item adapter, so
 * each row can be bound with the layout for its type.
 */
package com.tencent.tv.qie.home.reco.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.home.reco.bean.RecoAnchor;

public class RecoAnchorItem implements MultiItemEntity {
    public static final int TYPE_ANCHOR = 1;
    public static final int TYPE_SEE_MORE = 2;
    private RecoAnchor mRecoAnchor;
    private int mType;

    public RecoAnchorItem(int type, RecoAnchor recoAnchor) {
        mType = type;
        mRecoAnchor = recoAnchor;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public RecoAnchor getRecoAnchor() {
        return mRecoAnchor;
    }

}
