/*
 * Binds one player row in a team column and sets its vertical margins by its place in the list.
 * convert fills in the name, jersey number and icon. onBindViewHolder runs the base binding, then
 * sets the margins.
 */
package com.tencent.tv.qie.match.detail.data.firstpublish;

import android.content.res.Resources;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

import java.util.Locale;

public class FirstPublishItemAdapter extends BaseQuickAdapter<StartingPlayer, BaseViewHolder> {
    public FirstPublishItemAdapter(int itemLayout) {
        super(itemLayout);
    }

    @Override
    public void convert(BaseViewHolder helper, StartingPlayer item) {
        helper.setText(R.id.mName, item.getPlayerName());
        // The jersey value is shown as it is with 号 appended, so "23" becomes "23号". The fixed
        // locale keeps the output the same on any device.
        helper.setText(R.id.mNumber, String.format(Locale.ENGLISH, "%s号", item.getJerseyNum()));
        SimpleDraweeView mPic = (SimpleDraweeView) helper.itemView.findViewById(R.id.mPic);
        mPic.setImageURI(Uri.parse(item.getPlayerIcon()));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Resources res = holder.itemView.getResources();

        // Every branch sets both margins because holders are reused at other positions. With three
        // players: row 0 gets top dp10 and bottom 0, row 1 gets top dp15 and bottom 0, row 2 gets
        // top dp15 and bottom dp10. A single player gets dp10 above and below.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            param.topMargin = (int) res.getDimension(R.dimen.dp10);
            if (getData().size() == 1) {
                param.bottomMargin = (int) res.getDimension(R.dimen.dp10);
            } else {
                param.bottomMargin = 0;
            }
        } else if (position == getData().size() - 1) {
            param.bottomMargin = (int) res.getDimension(R.dimen.dp10);
            param.topMargin = (int) res.getDimension(R.dimen.dp15);
        } else {
            param.bottomMargin = 0;
            param.topMargin = (int) res.getDimension(R.dimen.dp15);
        }
    }
}
