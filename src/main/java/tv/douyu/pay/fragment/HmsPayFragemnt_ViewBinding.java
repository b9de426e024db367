/*
 * Binds fourteen view fields of a fragment to views found by id in its layout, and later clears
 * them. Construction assigns each field directly, and unbind nulls the same set. unbind may run
 * once only, since it drops the target reference and throws if that reference is already null.
 * Construct it on the UI thread after inflation, and unbind before the views are released.
 */
package tv.douyu.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import net.qiujuer.genius.ui.widget.Button;

public class HmsPayFragemnt_ViewBinding implements Unbinder {
  private HmsPayFragemnt target;

  @UiThread
  public HmsPayFragemnt_ViewBinding(HmsPayFragemnt target, View source) {
    this.target = target;

    // Any missing id, or a view of another class, aborts binding with an IllegalStateException
    // that names the quoted field.
    target.mRvFoieGras = Utils.findRequiredViewAsType(source, R.id.rv_foie_gras, "field 'mRvFoieGras'", RecyclerView.class);
    target.mTxPrice = Utils.findRequiredViewAsType(source, R.id.tx_price, "field 'mTxPrice'", TextView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mFirstRechargeHint = Utils.findRequiredViewAsType(source, R.id.first_recharge_hint, "field 'mFirstRechargeHint'", TextView.class);
    target.mLlAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    // Button here is the genius-ui widget class, so the view at tx_pay must be of that type, not a
    // plain Android Button.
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
    // The local copy lets the fields be cleared after this.target is set to null, and that null is
    // what blocks a second unbind.
    HmsPayFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must list exactly the fields set in the constructor; one left out would keep its view
    // referenced after unbind.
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
