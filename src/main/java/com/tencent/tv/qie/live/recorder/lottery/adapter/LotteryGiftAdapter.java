/*
 * Binds each GiftBean into an item_lottery_gift row by showing its icon from mimg, its name and
 * its price text. It then recolors the two divider lines and both text views for one of two
 * palettes, chosen by the type fixed at construction. convert fills in the content first and then
 * calls updateUiByType on every bind, so a reused row always gets all four colors set again.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.qiedanmu.data.gift.GiftBean;

/**
 * @des 抽奖礼物adapter
 */
public class LotteryGiftAdapter extends BaseQuickAdapter<GiftBean,BaseViewHolder> {

    /**
     * Fixed for the adapter's lifetime: 0 selects white text with translucent white dividers, and
     * any other value selects black and gray.
     */
    private int mType;

    public LotteryGiftAdapter(int type)
    {
        super(R.layout.item_lottery_gift);

        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftBean item) {

        ((SimpleDraweeView)helper.getView(R.id.iv_gift)).setImageURI(item.mimg);
        helper.setText(R.id.tv_gift_name,item.name);

        try {
            // pc is a count in hundredths, so "1250" shows as 12.5鹅肝. A null or non-numeric pc
            // throws, is logged, and clears the value text so a recycled view shows no stale price.
            helper.setText(R.id.tv_gift_value,Integer.parseInt(item.pc)/100f+"鹅肝");
        }catch (Exception e)
        {
            helper.setText(R.id.tv_gift_value,"");
            e.printStackTrace();
        }

        // Colors are set after the text on every bind rather than once per view, because row views
        // are reused across items.
        updateUiByType(helper,item);

    }

    private void updateUiByType(BaseViewHolder helper,GiftBean item)
    {
        // Both branches set the same four properties, so switching palettes never leaves a color
        // from the other style behind.
        if(mType==0)
        {
            helper.getView(R.id.view_line_right).setBackgroundColor(mContext.getResources().getColor(R.color.color_white_percent_10));
            helper.getView(R.id.view_line_bottom).setBackgroundColor(mContext.getResources().getColor(R.color.color_white_percent_10));

            ((TextView)helper.getView(R.id.tv_gift_name)).setTextColor(mContext.getResources().getColor(R.color.white));
            ((TextView)helper.getView(R.id.tv_gift_value)).setTextColor(mContext.getResources().getColor(R.color.color_gray_7C7C7C));
        }else {

            helper.getView(R.id.view_line_right).setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_06));
            helper.getView(R.id.view_line_bottom).setBackgroundColor(mContext.getResources().getColor(R.color.color_gray_06));

            ((TextView)helper.getView(R.id.tv_gift_name)).setTextColor(mContext.getResources().getColor(R.color.color_black));
            ((TextView)helper.getView(R.id.tv_gift_value)).setTextColor(mContext.getResources().getColor(R.color.color_text_gray_02));
        }
    }
}
