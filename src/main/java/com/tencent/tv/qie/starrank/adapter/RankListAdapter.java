/*
 * Binds one of several rank list styles, chosen by a type code passed at construction. The code
 * picks the row layout once in the constructor and, on every bind, picks which fields are shown.
 * Types 0, 2, 4, 6, 7 and 8 show a score-based contribution, while 1, 3 and 5 show intimacy and
 * add a fan card to the name. Every row first gets its rank marker: a medal background for the
 * first three positions and a 1-based number after that.
 */
package com.tencent.tv.qie.starrank.adapter;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankListBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.qiedanmu.style.FanCardDanmu;
import com.tencent.tv.qie.util.NumberUtils;

public class RankListAdapter extends BaseQuickAdapter<CommonDataRankListBean, RankListAdapter.FrontViewHolder> {

    /**
     * Public and mutable, but only the binding branch in convert follows a later change; the
     * layout stays the one picked in the constructor.
     */
    public int type;

    public RankListAdapter(int type) {
        // getLayout is an instance method, so it can only run after super. That is why 0 is passed
        // here and the real layout is then written into the inherited mLayoutResId.
        super(0);
        this.type = type;
        mLayoutResId = getLayout(type);

    }

    /**
     * Codes 6, 7 and 8 reuse the layouts of 0, 2 and 4, and any unknown code falls back to
     * item_rank_front.
     */
    private int getLayout(int type) {
        switch (type) {
            case 0:
                return R.layout.item_rank_front;
            case 1:
                return R.layout.item_rank_fan;
            case 2:
                return R.layout.item_rank_front_portrait;
            case 3:
                return R.layout.item_rank_fan_portrait;
            case 4:
                return R.layout.item_rank_front_recorder;
            case 5:
                return R.layout.item_rank_fan_recorder;
            case 6:
                return R.layout.item_rank_front;
            case 7:
                return R.layout.item_rank_front_portrait;
            case 8:
                return R.layout.item_rank_front_recorder;
            default:
                return R.layout.item_rank_front;
        }
    }

    @Override
    public void convert(FrontViewHolder holder, CommonDataRankListBean dataBean) {
        int adapterPosition = holder.getAdapterPosition();
        // The item is read again by adapter position, while the fan branch still takes its fan
        // card fields from the passed dataBean.
        CommonDataRankListBean item = getData().get(adapterPosition);

        // Cleared first so a recycled holder drops its medal; only positions 0 to 2 set a new one.
        // Later rows get their number as text instead, so position 5 shows "6".
        holder.tvNum.setBackground(null);
        switch (adapterPosition) {
            case 0:
                holder.tvNum.setBackgroundResource(R.drawable.rank_1);
                break;
            case 1:
                holder.tvNum.setBackgroundResource(R.drawable.rank_2);
                break;
            case 2:
                holder.tvNum.setBackgroundResource(R.drawable.rank_3);
                break;
        }
        if (adapterPosition > 2) {
            holder.tvNum.setText(String.valueOf(adapterPosition + 1));
        } else {
            holder.tvNum.setText("");
        }

        // A type with no case here binds only the rank marker and leaves the avatar, name and
        // contribution untouched.
        switch (type) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 7:
            case 8:
                holder.rankIc.setImageURI(QieNetClient.getUserAvatar(item.uid));
                holder.rankName.setText(item.nickname);

                try {
                    // The score is divided by 100 before formatting, so "250000" is passed as
                    // "2500". A non-numeric score is printed and clears the text.
                    holder.rankContribute.setText(NumberUtils.formatLargeNum(Long.parseLong(item.score) / 100 + ""));
                } catch (Exception e) {
                    holder.rankContribute.setText("");
                    e.printStackTrace();
                }
                break;
            case 1:
            case 3:
            case 5:
                holder.rankIc.setImageURI(QieNetClient.getUserAvatar(item.uid));
                holder.rankName.setText(item.nickname);
                String tag = " " + dataBean.nickname;
                SpannableStringBuilder spb = new SpannableStringBuilder(tag);
                FanCardDanmu.addFanCard(holder.rankName, spb, 0, dataBean.fansName, dataBean.fansPic);
                try {
                    holder.rankContribute.setText(NumberUtils.dw(item.intimacy));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }

    }


    public static class FrontViewHolder extends BaseViewHolder {

        SimpleDraweeView rankIc;
        TextView rankName, rankContribute, tvNum;

        public FrontViewHolder(View view) {
            super(view);
            rankIc = (SimpleDraweeView) view.findViewById(R.id.rank_ic);
            rankName = (TextView) view.findViewById(R.id.rank_name);
            rankContribute = (TextView) view.findViewById(R.id.rank_contribute);
            tvNum = (TextView) view.findViewById(R.id.tv_num);
        }
    }

}
