/*
 * Binds lottery winner rows in a list: each row shows the winner's nickname and a level icon
 * picked from the item's level. The name color depends on the layout type given at construction. A
 * static helper maps a level string to a drawable resource ID by reflection.
 */
package com.tencent.tv.qie.live.recorder.lottery.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryLuckyBean;
import com.tencent.tv.qie.util.NumberUtils;

import java.lang.reflect.Field;

import tv.douyu.misc.util.BitmapUtil;

/**
 * <p>des:中奖人</p>
 */

public class LotteryWinnerAdapter extends BaseQuickAdapter<LotteryLuckyBean, BaseViewHolder> {

    // mType:0 横屏样式 mType:1 竖屏样式
    private int mType;

    public LotteryWinnerAdapter(int type) {
        super(R.layout.item_lottery_winner);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LotteryLuckyBean item) {
        // Color is set on every bind because row views are reused; type 0 gives white text, and
        // any other value gives gray.
        updateUiByType(helper);
        helper.setText(R.id.tv_winner, item.nickname);
        ((ImageView) helper.getView(R.id.iv_level)).setImageResource(BitmapUtil.getPicID(item.level));

    }

    /**
     * 更新UI
     */
    private void updateUiByType(BaseViewHolder helper) {
        if (mType == 0) {
            ((TextView) helper.getView(R.id.tv_winner)).setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            ((TextView) helper.getView(R.id.tv_winner)).setTextColor(mContext.getResources().getColor(R.color.color_text_gray_01));
        }
    }

    /**
     * 获取等级Gif的ID;
     *
     * @param level 传进来的等级;
     */
    public static int getPicID(String level) {
        // Returns -1 for a null or empty level, or when the reflective lookup below throws; a
        // parsed level outside 1 to 100 gets the LV1 icon instead.
        int beanId = -1;
        if (!TextUtils.isEmpty(level)) {
            int lv = NumberUtils.parseInt(level);

            String lvNum = "LV" + lv;
            String key = "gif_lv" + lv;
            if (lv > 0 && lv < 101) {//1~100级;
                try {
                    // Finds the generated drawable field by name and reads its static int value,
                    // e.g. level "5" gives key gif_lv5.
                    Field field = R.drawable.class.getDeclaredField(key);
                    return Integer.parseInt(field.get(null).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                return R.drawable.gif_lv1;//默认为LV1图标;
            }
        }
        return beanId;
    }
}
