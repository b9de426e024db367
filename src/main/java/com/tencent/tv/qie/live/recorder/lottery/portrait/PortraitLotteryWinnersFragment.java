/*
 * Shows the lottery winners dialog as a bottom sheet in portrait, recoloring the base fragment's
 * views to dark text on a light background before the shared base setup runs.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.view.Gravity;
import android.view.View;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryWinnersFragment;
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryWinnerAdapter;

public class PortraitLotteryWinnersFragment extends BaseLotteryWinnersFragment {

  @Override public void onStart() {
    super.onStart();
    mWindow.setGravity(Gravity.BOTTOM);
    mWindow.setWindowAnimations(R.style.MyBottomDialog);
    // Height is three fifths of mHeight, with the multiply done before the integer divide; for
    // example, an mHeight of 1920 gives 1152.
    mWindow.setLayout(mWidth, mHeight*3/5);
  }

  @Override protected void initView() {
    llContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_portrait_raff_white_bg));
    tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_black));
    tvPrize.setTextColor(mActivity.getResources().getColor(R.color.color_black));
    tvPrizeNum.setTextColor(mActivity.getResources().getColor(R.color.color_text_gray_02));
    tvNoData.setTextColor(mActivity.getResources().getColor(R.color.color_text_gray_02));
    viewLine.setVisibility(View.GONE);
    // The adapter is assigned before super.initView() is called, so it is already in place when
    // the base setup runs.
    mAdapter = new LotteryWinnerAdapter(1);
    super.initView();
  }
}
