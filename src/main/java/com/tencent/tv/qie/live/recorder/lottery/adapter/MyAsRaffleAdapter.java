/*
 * Lists the raffles the user started, showing a type label, the creation time, the prize with its
 * count and a status badge. The badge's background, text color and label come from the numeric
 * status. changeRafStatus lets a caller mark a raffle as ended (status 5) in the held data and
 * redraw the list, so the badge updates without reloading.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.bean.MyLotteryBean;
import com.tencent.tv.qie.util.DateUtils;

/**
 * @des 我发起的互动adapter
 */
public class MyAsRaffleAdapter extends BaseQuickAdapter<MyLotteryBean,BaseViewHolder> {

    public MyAsRaffleAdapter() {
        super(R.layout.item_my_as_lottery);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLotteryBean item) {

        //设置活动类型
        if(item.raffleType== 1)
        {
            helper.setText(R.id.tv_raffle_type,"弹幕抽奖");
        }else {
            helper.setText(R.id.tv_raffle_type,"礼物抽奖");
        }

        //设置时间
        helper.setText(R.id.tv_time, DateUtils.getTimeStr(item.createTs));

        //设置奖品及个数
        helper.setText(R.id.tv_prize,item.prize+" *"+item.prizeNum);

        //设置状态
        TextView tv_state=helper.getView(R.id.tv_status);
        // A status outside 1 to 5 matches no case, so the badge keeps the background, color and
        // text from the row's previous bind.
        switch (item.status)
        {
            case 1://审核中
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                helper.setText(R.id.tv_status,"审核中");
                break;
            case 2://已通过
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_portrait_check_status_through_bg));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_green_3DC46E));
                helper.setText(R.id.tv_status,"已通过");
                break;
            case 3://已拒绝
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_portrait_check_status_refused_bg));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_red_FF5655));
                helper.setText(R.id.tv_status,"已拒绝");
                break;
            // "In progress" reuses the exact style of "under review"; only the label differs.
            case 4://进行中
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.lottery_check_status_is_checking_bg));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                helper.setText(R.id.tv_status,"进行中");
                break;
            case 5://已结束
                tv_state.setBackground(mContext.getResources().getDrawable(R.drawable.bg_gray));
                tv_state.setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
                helper.setText(R.id.tv_status,"已结束");
                break;
        }
    }

    //立即关闭状态更新
    public void changeRafStatus(String raffleId)
    {
        // Every row whose raffleId matches is updated, not just the first one; TextUtils.equals
        // also treats two nulls as equal.
        for (int i = 0; i <getData().size(); i++) {

            if (TextUtils.equals(raffleId,getData().get(i).raffleId)) {
                // 5 is the "ended" code that convert draws with the bg_gray badge.
                getData().get(i).status = 5;
            }
        }
        // A full refresh rebinds every row, so the changed items pass through convert again and
        // show their new badge.
        notifyDataSetChanged();
    }
}
