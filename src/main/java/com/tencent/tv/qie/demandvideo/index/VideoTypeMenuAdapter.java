/*
 * Quick-adapter version of the video menu: each item_game_type row gets its icon loaded by Glide
 * from app_icon and its name from zh_name, and a null item loads a null model and sets null text.
 */
package com.tencent.tv.qie.demandvideo.index;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.demandvideo.R;

import org.jetbrains.annotations.Nullable;

public final class  VideoTypeMenuAdapter extends BaseQuickAdapter<RecoVideoMenuBean, BaseViewHolder> {

    public VideoTypeMenuAdapter() {
        super(R.layout.item_game_type);
    }

    @Override
    public void convert(@Nullable BaseViewHolder baseViewHolder, @Nullable RecoVideoMenuBean item) {
        ImageView img = baseViewHolder.getView(R.id.iv_type);
        Glide.with(img).asBitmap().load(item != null ? item.app_icon : null).into(img);
        baseViewHolder.setText(R.id.tv_type_name, item != null ? item.getZh_name() : null);
    }

}
