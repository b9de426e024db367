/*
 * Each Integer item is turned into a string and passed to QieNetClient.getUserAvatar, and the
 * result is set as the image URI of the row's SimpleDraweeView.
 */
package com.tencent.tv.qie.kingguess.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.kingguess.R;
import com.tencent.tv.qie.net.QieNetClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class KingGuessJoinAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public void convert(@NotNull BaseViewHolder holder, int item) {
        ((SimpleDraweeView) holder.getView(R.id.sdv_king_guess_join)).setImageURI(QieNetClient.getUserAvatar(String.valueOf(item)));
    }

    @Override
    public void convert(BaseViewHolder holder, Integer item) {
        // The boxed override required by BaseQuickAdapter unboxes the item and delegates, so a
        // null item throws instead of binding.
        convert(holder, item.intValue());
    }

    public KingGuessJoinAdapter(int layoutResId, @NotNull List data) {
        super(layoutResId, data);
    }
}
