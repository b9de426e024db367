/*
 * Binds the view fields of RoomEganExchangeWindow to views found by id in a source view, and
 * clears them again. The constructor looks up each id and checks that the view has the field's
 * type, passing the field's description for the error if the lookup fails. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.tencent.tv.qie.room.common.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

/**
 * The window must keep this object so it can call unbind once when its views are discarded.
 */
public class RoomEganExchangeWindow_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private RoomEganExchangeWindow target;

  @UiThread
  public RoomEganExchangeWindow_ViewBinding(RoomEganExchangeWindow target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts to the given class, so the layout must contain
    // every id with a compatible view type.
    target.mRvPayList = Utils.findRequiredViewAsType(source, R.id.rv_pay_list, "field 'mRvPayList'", RecyclerView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    // The ll_wechat, ll_alipay and ll_qq ids are bound as RelativeLayout, so those views must be
    // RelativeLayouts in the layout.
    target.mRlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mRlWechat'", RelativeLayout.class);
    target.mRlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    target.mRlQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mRlQQ'", RelativeLayout.class);
    target.mIvQQWallet = Utils.findRequiredViewAsType(source, R.id.iv_qq_wallet, "field 'mIvQQWallet'", ImageView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", TextView.class);
    target.mTvEgan = Utils.findRequiredViewAsType(source, R.id.tv_egan, "field 'mTvEgan'", TextView.class);
    target.mTvEdan = Utils.findRequiredViewAsType(source, R.id.tv_edan, "field 'mTvEdan'", TextView.class);
    target.mLlUserProperty = Utils.findRequiredViewAsType(source, R.id.ll_user_property, "field 'mLlUserProperty'", LinearLayout.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.rlRebate = Utils.findRequiredViewAsType(source, R.id.rl_rebate, "field 'rlRebate'", RelativeLayout.class);
    target.tvRebateReward = Utils.findRequiredViewAsType(source, R.id.tv_rebate_reward, "field 'tvRebateReward'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEganExchangeWindow target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the bound views are no longer reachable through
    // this binding.
    this.target = null;

    target.mRvPayList = null;
    target.mIvWechat = null;
    target.mRlWechat = null;
    target.mRlAlipay = null;
    target.mRlQQ = null;
    target.mIvQQWallet = null;
    target.mBtnPay = null;
    target.mTvEgan = null;
    target.mTvEdan = null;
    target.mLlUserProperty = null;
    target.tvRebate = null;
    target.rlRebate = null;
    target.tvRebateReward = null;
  }
}
