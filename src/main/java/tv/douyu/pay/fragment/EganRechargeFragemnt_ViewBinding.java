/*
 * Binds the views of an EganRechargeFragemnt's layout to its fields and later clears them: the
 * constructor looks up every view in the source view, and unbind sets the same fields back to null
 * so the target no longer holds those views.
 */
package tv.douyu.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

public class EganRechargeFragemnt_ViewBinding implements Unbinder {
  /**
   * Holds the bound target until unbind runs; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private EganRechargeFragemnt target;

  @UiThread
  public EganRechargeFragemnt_ViewBinding(EganRechargeFragemnt target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, using
    // the quoted field name in the message, so binding either fills every field or fails.
    target.mRvFoieGras = Utils.findRequiredViewAsType(source, R.id.rv_foie_gras, "field 'mRvFoieGras'", RecyclerView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mLlWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    target.mLlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    target.mTxPay = Utils.findRequiredViewAsType(source, R.id.tx_pay, "field 'mTxPay'", TextView.class);
    target.mLlQQ = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'mLlQQ'", LinearLayout.class);
    target.mIvQQWallet = Utils.findRequiredViewAsType(source, R.id.iv_qq_wallet, "field 'mIvQQWallet'", ImageView.class);
    target.mIvWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'mIvWechat'", ImageView.class);
    target.mTvPayHelp = Utils.findRequiredViewAsType(source, R.id.tv_pay_help, "field 'mTvPayHelp'", TextView.class);
    target.mTvPayAgreement = Utils.findRequiredViewAsType(source, R.id.tv_pay_agreement, "field 'mTvPayAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EganRechargeFragemnt target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the target's references to the views.
    target.mRvFoieGras = null;
    target.mLlContainer = null;
    target.mLlWechat = null;
    target.mLlAlipay = null;
    target.mTxPay = null;
    target.mLlQQ = null;
    target.mIvQQWallet = null;
    target.mIvWechat = null;
    target.mTvPayHelp = null;
    target.mTvPayAgreement = null;
  }
}
