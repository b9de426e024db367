/*
 * Adapts the running-lottery dialog to portrait. onStart places the window at the bottom with the
 * bottom-dialog animation and a height of three fifths of mHeight. initView applies the portrait
 * background and text colours before the base setup runs.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.view.Gravity;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryOngoingFragment;

/**
 * Portrait version of the running-lottery dialog: a white sheet anchored to the bottom of the
 * screen, like the portrait winners dialog.
 */
public class PortraitLotteryOngoingFragment extends BaseLotteryOngoingFragment {

    @Override
    public void onStart() {
        super.onStart();
        // These window settings follow super.onStart(); mWindow, mWidth and mHeight come from the
        // base class.
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.MyBottomDialog);
        // Multiplying first keeps precision: an mHeight of 1003 gives 1003*3/5 = 601, whereas
        // 1003/5*3 would give 600.
        mWindow.setLayout(mWidth, mHeight * 3 / 5);
    }

    @Override
    protected void initView() {
        rlContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_portrait_raff_white_bg));
        tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        tvPrize.setTextColor(mActivity.getResources().getColor(R.color.color_black));
        tvLotteryInfo.setTextColor(mActivity.getResources().getColor(R.color.color_text_gray_02));
        tvJoinPeople.setTextColor(mActivity.getResources().getColor(R.color.color_text_gray_02));
        // Runs after the colours are set, so anything the base setup sets on these views takes
        // precedence.
        super.initView();
    }
}
