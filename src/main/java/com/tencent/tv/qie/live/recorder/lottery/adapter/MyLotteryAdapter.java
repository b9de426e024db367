/*
 * Binds a list of the user's lottery entries: each row shows the lottery kind, the prize with its
 * quantity, and a status badge. The layout type passed to the constructor picks landscape (0) or
 * portrait (1) colors. convert fills the name and prize texts first, then updateUiByType restyles
 * the name, prize, divider and badge for the current item.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean;

/**
 * <p>des:抽奖</p>
 */

public class MyLotteryAdapter extends BaseQuickAdapter<MyLotteryBean, BaseViewHolder> {

    // mType:0 横屏样式 mType:1 竖屏样式
    private int mType;

    /**
     * The type is stored once and read on every bind; 0 selects landscape styling and 1 selects
     * portrait.
     */
    public MyLotteryAdapter(int type) {
        super(R.layout.item_my_lottery);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLotteryBean item) {
        // Only raffleType 1 gets the barrage-comment lottery label; every other value, including
        // 0, is shown as a gift lottery.
        if (item.raffleType == 1) {
            helper.setText(R.id.tv_lottery_name, "弹幕抽奖");
        } else {
            helper.setText(R.id.tv_lottery_name, "礼物抽奖");
        }
        // Prize and count are joined into one string, e.g. prize "Phone" with prizeNum 2 gives
        // "Phone  数量：2".
        helper.setText(R.id.tv_lottery, item.prize + "  数量：" + item.prizeNum);
        // Runs after the texts are set; it writes the status text and all colors but leaves the
        // name and prize texts alone.
        updateUiByType(helper, item);
    }

    /**
     * 更新UI
     */
    private void updateUiByType(BaseViewHolder helper, MyLotteryBean item) {
        // Styling runs on every bind because views are recycled; a type other than 0 or 1 leaves
        // all of these views as they were.
        TextView tvLotteryStauts = (TextView) (helper.getView(R.id.tv_status));
        TextView tvLotteryName = (TextView) helper.getView(R.id.tv_lottery_name);
        TextView tvLottery = (TextView) helper.getView(R.id.tv_lottery);
        if (mType == 0) {
            tvLotteryName.setTextColor(mContext.getResources().getColor(R.color.white));
            tvLottery.setTextColor(mContext.getResources().getColor(R.color.white));
            helper.getView(R.id.view_line).setBackgroundColor(mContext.getResources().getColor(R.color.color_white_percent_10));


            // Status picks the badge background, text color and label: 1 under review, 2 passed
            // (green), 3 refused (red), 4 in progress, 5 ended, with 1, 4 and 5 sharing the gray
            // checking style. A status outside 1 to 5 matches no case, so the badge keeps the
            // style and text from the row this view showed before.
            switch (item.status) {
                case 1://审核中
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "审核中");
                    break;
                case 2://已通过
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_through_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_green_3DC46E));
                    helper.setText(R.id.tv_status, "已通过");
                    break;
                case 3://已拒绝
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_refused_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_red_FF5655));
                    helper.setText(R.id.tv_status, "已拒绝");
                    break;
                case 4://进行中
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "进行中");
                    break;
                case 5://已结束
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "已结束");
                    break;
            }
        } else if (mType == 1) {
            // Portrait uses gray text and a gray divider instead of the white used in landscape.
            tvLotteryName.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_01));
            tvLottery.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
            helper.getView(R.id.view_line).setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_06));
            switch (item.status) {
                case 1://审核中
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "审核中");
                    break;
                case 2://已通过
                    // Only the passed and refused badges use portrait-specific backgrounds; the
                    // other statuses reuse the same drawable and colors as landscape.
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_portrait_check_status_through_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_green_3DC46E));
                    helper.setText(R.id.tv_status, "已通过");
                    break;
                case 3://已拒绝
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_portrait_check_status_refused_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_red_FF5655));
                    helper.setText(R.id.tv_status, "已拒绝");
                    break;
                case 4://进行中
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "进行中");
                    break;
                case 5://已结束
                    tvLotteryStauts.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                    tvLotteryStauts.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                    helper.setText(R.id.tv_status, "已结束");
                    break;
            }
        }

    }
}
