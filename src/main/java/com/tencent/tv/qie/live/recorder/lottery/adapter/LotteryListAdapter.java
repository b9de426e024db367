/*
 * Binds MyLotteryBean items to item_my_lottery rows. Each row shows a type label chosen from
 * raffleType, a "prize*count" line, and a status badge whose background, text colour and label are
 * picked by a switch on status. Every style that any case changes is set again on each bind, so
 * recycled rows don't carry styling from earlier items.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LotteryListAdapter extends BaseQuickAdapter<MyLotteryBean, BaseViewHolder> {
    public LotteryListAdapter() {
        super(R.layout.item_my_lottery);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable final MyLotteryBean bean) {
        if (bean != null) {
            // Only raffleType 1 gets the danmu label. Every other value, including 0 from missing
            // JSON, falls to the gift label.
            if (bean.raffleType == 1) {
                helper.setText(R.id.tv_lottery, mContext.getString(R.string.lottery_type_danmu));
            } else {
                helper.setText(R.id.tv_lottery, mContext.getString(R.string.lottery_type_gift));
            }
            // For example, prize "cup" with prizeNum 2 shows "cup*2". The colour is reset to
            // color_3c3c3c on every bind because cases 5 and 6 below turn the name gray. Without
            // this reset, a recycled row would stay gray for an active lottery.
            helper.setText(R.id.tv_lottery_name, bean.prize + "*" + bean.prizeNum)
                    .setTextColor(R.id.tv_lottery_name, ContextCompat.getColor(mContext, R.color.color_3c3c3c));

            TextView tv_status = helper.getView(R.id.tv_status);
            // A status outside 1 to 6 matches no case, so the badge keeps the background, colour
            // and text from the row's previous item.
            switch (bean.status) {
                case 1://已提交
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_check_status_is_checking_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "审核中");
                    break;
                case 2://审核通过
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_portrait_check_status_through_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_22d47f));
                    helper.setText(R.id.tv_status, "已通过");
                    break;
                case 3://审核拒绝
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_portrait_check_status_refused_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_red_FF5655));
                    helper.setText(R.id.tv_status, "已拒绝");
                    break;
                // Uses the same background as case 2 but the green color_green_34cd77 instead of
                // color_green_22d47f.
                case 4://抽奖中--进行中
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_portrait_check_status_through_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_green_34cd77));
                    helper.setText(R.id.tv_status, "进行中");
                    break;
                case 5://已结束--已结束
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_check_status_is_checking_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "已结束");
                    helper.setTextColor(R.id.tv_lottery_name, ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    break;
                case 6://抽奖已撤销
                    tv_status.setBackground(ContextCompat.getDrawable(mContext, R.drawable.lottery_check_status_is_checking_bg));
                    tv_status.setTextColor(ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "已撤销");
                    helper.setTextColor(R.id.tv_lottery_name, ContextCompat.getColor(mContext, R.color.color_text_gray_02));
                    break;
            }

        }
    }
}
