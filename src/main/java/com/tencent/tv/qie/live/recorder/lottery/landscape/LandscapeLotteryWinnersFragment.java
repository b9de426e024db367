/*
 * Styles the winner-list dialog for landscape live streams. onStart docks the window at the top
 * end edge with a right-side animation and sizes it. initView applies a dark background with white
 * and grey text, hides the divider, and creates the adapter before handing over to the
 * superclass's initView.
 */
package com.tencent.tv.qie.live.recorder.lottery.landscape;

import android.view.Gravity;
import android.view.View;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryWinnersFragment;
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryWinnerAdapter;

/**
 * 横屏直播，领奖名单fragment.
 */

public class LandscapeLotteryWinnersFragment extends BaseLotteryWinnersFragment {

  @Override public void onStart() {
    super.onStart();
    mWindow.setGravity(Gravity.TOP | Gravity.END);
    mWindow.setWindowAnimations(R.style.RightDialog);
    // The multiplication happens before the division, so int math loses less precision: a width of
    // 1330 gives 1330*70/133 = 700 pixels, at full height.
    mWindow.setLayout(mWidth * 70 / 133, mHeight);
  }

  @Override protected void initView() {
    llContainer.setBackgroundColor(mActivity.getResources().getColor(R.color.color_black_percent_80));
    tvTitle.setTextColor(mActivity.getResources().getColor(R.color.white));
    tvPrize.setTextColor(mActivity.getResources().getColor(R.color.white));
    tvPrizeNum.setTextColor(mActivity.getResources().getColor(R.color.white));
    tvNoData.setTextColor(mActivity.getResources().getColor(R.color.color_text_gray_02));
    viewLine.setVisibility(View.GONE);

    mAdapter = new LotteryWinnerAdapter(0);
    super.initView();

  }
}
