/*
 * Sets the dialog's six view fields by looking each id up in a source view, and clears them again
 * on unbind. Utils.findRequiredViewAsType throws when an id is missing or its view has another
 * type, so every id listed here must exist in the inflated layout. The dialog calls
 * ButterKnife.bind with its inflated content view, which uses the two-argument constructor.
 */
package tv.douyu.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvevia.task.R;

public class NewFirstRechargeDialog_ViewBinding implements Unbinder {
  private NewFirstRechargeDialog target;

  @UiThread
  public NewFirstRechargeDialog_ViewBinding(NewFirstRechargeDialog target) {
    // Searches the window's decor view, so the content view must already be set when this
    // constructor is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFirstRechargeDialog_ViewBinding(NewFirstRechargeDialog target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mLlPay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.ll_pay, "field 'mLlPay'", LinearLayout.class);
    target.mBtPay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bt_pay, "field 'mBtPay'", Button.class);
    target.mBtWechatPay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bt_wechat_pay, "field 'mBtWechatPay'", Button.class);
    target.mBtAlipay = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bt_alipay, "field 'mBtAlipay'", Button.class);
    target.mBtQQ = Utils.findRequiredViewAsType(source, com.tencent.tv.qie.R.id.bt_qq, "field 'mBtQQ'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFirstRechargeDialog target = this.target;
    // A second unbind throws because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so this object keeps no reference to the dialog
    // afterwards.
    this.target = null;

    target.mIvClose = null;
    target.mLlPay = null;
    target.mBtPay = null;
    target.mBtWechatPay = null;
    target.mBtAlipay = null;
    target.mBtQQ = null;
  }
}
