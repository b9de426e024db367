/*
 * Binds a ranking list where each row shows a rank marker, avatar, nickname, level icon,
 * contribution and trend arrow. Avatar URLs are not read from the items but from a parallel list
 * that setData fills before handing the items to the adapter, so the two lists are matched by
 * position. The first three positions get a medal image and a coloured avatar ring, and later rows
 * get a text number and a transparent ring.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmeto.lib.xdanmuku.bean.RankListBean;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.misc.util.BitmapUtil;

public class NewRankListAdapter extends BaseQuickAdapter<RankListBean, NewRankListAdapter.FrontViewHolder> {
    /**
     * Parallel to the adapter data: entry i is the avatar URL for item i, so this list must be at
     * least as long as the data.
     */
    private List<String> mAvatarList = new ArrayList<>();

    public NewRankListAdapter() {
        super(R.layout.item_rank_front_new);

    }

    @Override
    public void convert(NewRankListAdapter.FrontViewHolder holder, RankListBean item) {
        // Rank styling depends only on the position, not on any item field, so reordering the data
        // moves the medals with it.
        int adapterPosition = holder.getAdapterPosition();

        switch (adapterPosition) {
            case 0:
                holder.rankNum.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                holder.rankNum.setImageResource(R.drawable.rank_1);
                RoundingParams roundingParams = RoundingParams.asCircle();
                roundingParams.setBorder(mContext.getResources().getColor(R.color.color_gold), 3);
                roundingParams.setRoundAsCircle(true);
                holder.rankIc.getHierarchy().setRoundingParams(roundingParams);
                break;
            case 1:
                holder.rankNum.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                holder.rankNum.setImageResource(R.drawable.rank_2);
                RoundingParams roundingParams3 = RoundingParams.asCircle();
                roundingParams3.setBorder(mContext.getResources().getColor(R.color.color_silver), 3);
                roundingParams3.setRoundAsCircle(true);
                holder.rankIc.getHierarchy().setRoundingParams(roundingParams3);
                break;
            case 2:
                holder.rankNum.setVisibility(View.VISIBLE);
                holder.tvNum.setVisibility(View.GONE);
                holder.rankNum.setImageResource(R.drawable.rank_3);
                RoundingParams roundingParams5 = RoundingParams.asCircle();
                roundingParams5.setBorder(mContext.getResources().getColor(R.color.color_copper), 3);
                roundingParams5.setRoundAsCircle(true);
                holder.rankIc.getHierarchy().setRoundingParams(roundingParams5);
                break;
            // Every branch sets both rankNum and tvNum visibility and replaces the ring, so a
            // recycled holder never keeps a medal or border from another position. Position 3
            // shows "4".
            default:
                holder.rankNum.setVisibility(View.GONE);
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvNum.setText(String.valueOf(adapterPosition + 1));
                RoundingParams roundingParams7 = RoundingParams.asCircle();
                roundingParams7.setBorder(mContext.getResources().getColor(R.color.transparent), 3);
                roundingParams7.setRoundAsCircle(true);
                holder.rankIc.getHierarchy().setRoundingParams(roundingParams7);
                break;

        }
        // Indexed by adapter position, so an avatar list shorter than the data throws
        // IndexOutOfBoundsException here.
        String s = mAvatarList.get(adapterPosition);
        holder.rankIc.setImageURI(Uri.parse(s));
        holder.rankName.setText(item.getNickName());

        // An empty level clears the icon the recycled holder last showed.
        if(!TextUtils.isEmpty(item.getLevel())){
            holder.iv_level.setImageResource(BitmapUtil.getPicID(item.getLevel()));
        } else {
            holder.iv_level.setImageDrawable(null);
        }

        try {
            // Gold is divided by 100 with integer division, so "12345" displays as 123. A
            // non-numeric or null value is printed and the text is cleared.
            holder.rankContribute.setText("" + (Long.parseLong(item.getGold()) / 100L));
        } catch (Exception e) {
            e.printStackTrace();
            holder.rankContribute.setText("");
        }
        // TextUtils.equals accepts null, so a missing trend falls through to the flat icon, as
        // does any value other than "1" and "-1".
        if (TextUtils.equals("1", item.getRs())) {
            holder.rankState.setImageResource(R.drawable.list_up);
        } else if (TextUtils.equals("-1", item.getRs())) {
            holder.rankState.setImageResource(R.drawable.list_down);
        } else {
            holder.rankState.setImageResource(R.drawable.list_flat);
        }

    }

    /**
     * Avatars are replaced before setNewData because setNewData refreshes the list and every later
     * convert reads mAvatarList. The caller must pass both lists in matching order.
     */
    public void setData(List<RankListBean> data, List<String> avatarList) {

        mAvatarList.clear();
        mAvatarList.addAll(avatarList);
        setNewData(data);
    }


    /**
     * Caches each row's views once at creation, so convert reads fields instead of searching the
     * view tree on every bind.
     */
    public static class FrontViewHolder extends BaseViewHolder {
        ImageView rankNum, rankState, iv_level;
        SimpleDraweeView rankIc;
        TextView rankName, rankContribute, tvNum;

        public FrontViewHolder(View view) {
            super(view);
            rankNum = (ImageView) view.findViewById(R.id.rank_num);
            rankIc = (SimpleDraweeView) view.findViewById(R.id.rank_ic);
            rankName = (TextView) view.findViewById(R.id.rank_name);
            rankContribute = (TextView) view.findViewById(R.id.rank_contribute);
            iv_level = (ImageView) view.findViewById(R.id.iv_level);
            rankState = (ImageView) view.findViewById(R.id.rank_state);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }
}
