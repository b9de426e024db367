/*
 * Adapter for a single-layout list of star cards that binds each bean's img value to the card's
 * SimpleDraweeView, which loads the image through Fresco.
 */
package com.tencent.tv.qie.worldcup.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.worldcup.bean.WorldCupStarCardBean;

public class WorldCupStarCardAdapter extends BaseQuickAdapter<WorldCupStarCardBean, BaseViewHolder> {

    public WorldCupStarCardAdapter() {
        super(R.layout.item_wc_get_star_card);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorldCupStarCardBean item) {
        ((SimpleDraweeView) helper.getView(R.id.iv_card)).setImageURI(item.img);
    }
}
