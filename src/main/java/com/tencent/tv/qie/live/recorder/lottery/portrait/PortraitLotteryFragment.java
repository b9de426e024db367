/*
 * Shows the lottery dialog for portrait live streams as a bottom sheet. onStart docks the window
 * at the bottom at full width and half height. initView creates a portrait adapter, applies a
 * white background, a black title and a visible divider, then calls the superclass.
 */
package com.tencent.tv.qie.live.recorder.lottery.portrait;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.lottery.BaseLotteryDialog;
import com.tencent.tv.qie.live.recorder.lottery.adapter.MyLotteryAdapter;

/**
 * 竖屏直播，抽奖fragment.
 */

public class PortraitLotteryFragment extends BaseLotteryDialog {

  @Override
  public void onStart() {
    super.onStart();
    mWindow.setGravity(Gravity.BOTTOM);
    mWindow.setWindowAnimations(R.style.MyBottomDialog);
    // Half height uses integer division, so a height of 1921 gives 960.
    mWindow.setLayout(mWidth, mHeight / 2);
  }

  @Override
  protected void initView() {
    mAdapter = new MyLotteryAdapter(Configuration.ORIENTATION_PORTRAIT);

    mLlContainer.setBackground(mActivity.getResources().getDrawable(
            R.drawable.bg_portrait_raff_white_bg));
    tvTitle.setTextColor(mActivity.getResources().getColor(R.color.color_black));
    viewLine.setVisibility(View.VISIBLE);
    super.initView();

  }
}
