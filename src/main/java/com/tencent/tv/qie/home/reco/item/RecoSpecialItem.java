/*
 * Pairs a Special, which must not be null, with a view-type code that getItemType returns, so a
 * multi-item adapter can bind it as a big or small card; note the Special comes first in the
 * constructor.
 */
package com.tencent.tv.qie.home.reco.item;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.tv.qie.home.reco.bean.Special;

public class RecoSpecialItem implements MultiItemEntity {
    public static final int TYPE_BIG = 1;
    public static final int TYPE_SMALL = 2;
    private Special mSpecial;
    private int mType;

    public RecoSpecialItem(@NonNull Special special, int type) {
        mSpecial = special;
        mType = type;
    }

    @Override
    public int getItemType() {
        return mType;
    }

    public Special getSpecial() {
        return mSpecial;
    }

}
