/*
 * Binds TeamRank rows to item_football_player_rank cells through BaseQuickAdapter, which calls
 * convert for the text and avatar. onBindViewHolder then restyles the rank number so the top three
 * rows stand out.
 */
package com.tencent.tv.qie.match.classify.football;

import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;

public class ItemAdapter extends BaseQuickAdapter<TeamRank, BaseViewHolder> {

    public ItemAdapter() {
        super(R.layout.item_football_player_rank);
    }

    @Override
    public void convert(BaseViewHolder helper, TeamRank item) {
        // serial is shown as given and is not computed from the position, while the highlight
        // below depends on the position alone.
        helper.setText(R.id.tv_num, item.getSerial());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_team, item.getTeamName());
        helper.setText(R.id.tv_value, item.getValue());
        SimpleDraweeView ivAvatar = helper.itemView.findViewById(R.id.iv_avatar);
        ivAvatar.setImageURI(Uri.parse(item.getIcon()));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.itemView.getResources();
        View itemView = holder.itemView;
        // 前三名高亮显示
        if (position <= 2) {
            TextView tvNum = itemView.findViewById(R.id.tv_num);
            tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_dark_black));
            tvNum.setTypeface(Typeface.DEFAULT_BOLD);
            tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_yellow_ffd800));
        } else {
            TextView tvNum = itemView.findViewById(R.id.tv_num);
            tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_01));
            tvNum.setTypeface(Typeface.DEFAULT);
            tvNum.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        }
    }

}
