/*
 * Binds the first-recharge row holder to its inflated layout. The constructor finds the
 * FirstRechargeView by ID and stores it on the holder, and unbind later drops that reference.
 */
package tv.douyu.control.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.FirstRechargeView;

public class HorizontalGiftAdapter$FirstRechargeViewHolder_ViewBinding implements Unbinder {
  private HorizontalGiftAdapter.FirstRechargeViewHolder target;

  @UiThread
  public HorizontalGiftAdapter$FirstRechargeViewHolder_ViewBinding(HorizontalGiftAdapter.FirstRechargeViewHolder target,
      View source) {
    this.target = target;

    target.firstRechargeView = Utils.findRequiredViewAsType(source, R.id.view_first_recharge, "field 'firstRechargeView'", FirstRechargeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalGiftAdapter.FirstRechargeViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstRechargeView = null;
  }
}
