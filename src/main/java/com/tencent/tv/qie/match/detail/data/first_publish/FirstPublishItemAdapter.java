/*
 * Lists one side's starting players, filling each row's name, jersey number and photo. It sets row
 * margins by list position so the block is padded at both ends and spaced between rows. The caller
 * picks the layout, so one class serves the left and right columns.
 */
package com.tencent.tv.qie.match.detail.data.first_publish;

import android.content.res.Resources;
import android.net.Uri;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.Locale;

public class FirstPublishItemAdapter extends BaseQuickAdapter<StartingPlayer, BaseViewHolder> {

    public FirstPublishItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int positions) {
        // Both margins are assigned in every branch because a recycled row keeps the margins from
        // its previous position.
        super.onBindViewHolder(holder, positions);

        Resources resources = holder.itemView.getResources();

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Example with three players: row 0 gets top dp10 and bottom 0, row 1 gets top dp15 and
        // bottom 0, and row 2 gets top dp15 and bottom dp10. A single player gets dp10 on both
        // sides.
        if (positions == 0) {
            layoutParams.topMargin = (int) resources.getDimension(R.dimen.dp10);
            if (getData().size() == 1) {
                layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.dp10);
            } else {
                layoutParams.bottomMargin = 0;
            }
        } else if (positions == getData().size() - 1) {
            layoutParams.bottomMargin = (int) resources.getDimension(R.dimen.dp10);
            layoutParams.topMargin = (int) resources.getDimension(R.dimen.dp15);
        } else {
            layoutParams.bottomMargin = 0;
            layoutParams.topMargin = (int) resources.getDimension(R.dimen.dp15);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, StartingPlayer item) {
        helper.setText(R.id.mName, item.getPlayerName());
        // The number gets a 号 suffix, so "10" shows as "10号".
        helper.setText(R.id.mNumber, String.format(Locale.ENGLISH, "%s号", item.getJerseyNum()));
        SimpleDraweeView mPic = helper.itemView.findViewById(R.id.mPic);
        mPic.setImageURI(Uri.parse(item.getPlayerIcon()));
    }
}
