/*
 * Wires fourteen views of a HmsPayFragemnt's layout into its fields in one constructor pass, and
 * unbind reverses that by nulling every one of them. Each lookup is required: if an id is missing
 * from the passed view, or the view there is of a different class than the one named, construction
 * stops with an exception whose message names the field, and the fields assigned before it stay
 * set. All the view ids come from this package's R class.
 */
package com.tencent.tv.qie.hmspay;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.qiujuer.genius.ui.widget.Button;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that was
 * already released.
 */
public class HmsPayFragemnt_ViewBinding implements Unbinder {
  private HmsPayFragemnt target;

  @UiThread
  public HmsPayFragemnt_ViewBinding(HmsPayFragemnt target, View source) {
    this.target = target;

    target.mRvFoieGras = Utils.findRequiredViewAsType(source, R.id.rv_foie_gras, "field 'mRvFoieGras'", RecyclerView.class);
    target.mTxPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'mTxPrice'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mFirstRechargeHint = Utils.findRequiredViewAsType(source, R.id.first_recharge_hint, "field 'mFirstRechargeHint'", TextView.class);
    target.mLlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    // The pay button is bound as the Genius UI Button type imported above, not the platform
    // Button, so the fragment's field must be declared with that type.
    target.mTxPay = Utils.findRequiredViewAsType(source, R.id.tx_pay, "field 'mTxPay'", Button.class);
    target.mTvRewardTitle = Utils.findRequiredViewAsType(source, R.id.tv_reward_title, "field 'mTvRewardTitle'", TextView.class);
    target.mRvTask = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mRvTask'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.imgFRecharge = Utils.findRequiredViewAsType(source, R.id.img_f_recharge, "field 'imgFRecharge'", SimpleDraweeView.class);
    target.mEtEganInput = Utils.findRequiredViewAsType(source, R.id.et_egan_input, "field 'mEtEganInput'", EditText.class);
    target.mTvPayAgreement = Utils.findRequiredViewAsType(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
    target.mTvPayHelp = Utils.findRequiredViewAsType(source, R.id.tv_pay_help, "field 'mTvPayHelp'", TextView.class);
    target.tvRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_reward_tip, "field 'tvRewardTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HmsPayFragemnt target = this.target;
    // Checking before clearing makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFoieGras = null;
    target.mTxPrice = null;
    target.mTvExp = null;
    target.mFirstRechargeHint = null;
    target.mLlAlipay = null;
    target.mTxPay = null;
    target.mTvRewardTitle = null;
    target.mRvTask = null;
    target.mLlContainer = null;
    target.imgFRecharge = null;
    target.mEtEganInput = null;
    target.mTvPayAgreement = null;
    target.mTvPayHelp = null;
    target.tvRewardTip = null;
  }
}
