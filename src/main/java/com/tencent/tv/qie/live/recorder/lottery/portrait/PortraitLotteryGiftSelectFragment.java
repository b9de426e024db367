/*
 * Shows the gift-selection dialog for portrait live streams as a bottom sheet, placed the same way
 * as the portrait lottery dialog. initView sets a black title, a grey divider colour and a white
 * background, and creates a portrait gift adapter.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.content.res.Configuration;
import android.view.Gravity;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryGiftSelectFragment;
import com.tencent.tv.qie.live.recorder.lottery.adapter.LotteryGiftAdapter;

/**
 * 竖屏直播，抽奖礼物选择fragment.
 */

public class PortraitLotteryGiftSelectFragment extends BaseLotteryGiftSelectFragment {

  @Override
  public void onStart() {
    super.onStart();
    mWindow.setGravity(Gravity.BOTTOM);
    mWindow.setWindowAnimations(R.style.MyBottomDialog);
    mWindow.setLayout(mWidth, mHeight / 2);
  }

  @Override
  protected void initView() {
    tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_black));
    viewLine.setBackgroundColor(mActivity.getResources().getColor(R.color.color_gray_06));

    llContainer.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_portrait_raff_white_bg));

    // The adapter is created before super.initView() runs, so it already exists during the
    // superclass's setup.
    mGiftAdapter = new LotteryGiftAdapter(Configuration.ORIENTATION_PORTRAIT);
    super.initView();
  }
}
