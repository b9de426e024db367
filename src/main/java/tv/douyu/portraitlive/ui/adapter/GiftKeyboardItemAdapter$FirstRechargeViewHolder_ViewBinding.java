/*
 * Connects the first-recharge view holder to its layout. The constructor finds the view with id
 * view_first_recharge and stores it in the holder, and unbind clears that reference again; unbind
 * works once, since a second call finds target null and throws.
 */
package tv.douyu.portraitlive.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.view.view.FirstRechargeView;

public class GiftKeyboardItemAdapter$FirstRechargeViewHolder_ViewBinding implements Unbinder {
  private GiftKeyboardItemAdapter.FirstRechargeViewHolder target;

  @UiThread
  public GiftKeyboardItemAdapter$FirstRechargeViewHolder_ViewBinding(
      GiftKeyboardItemAdapter.FirstRechargeViewHolder target, View source) {
    this.target = target;

    // Fails right away if the layout lacks this id or the view is not a FirstRechargeView, so a
    // layout change shows up when the holder is built.
    target.firstRechargeView = Utils.findRequiredViewAsType(source, R.id.view_first_recharge, "field 'firstRechargeView'", FirstRechargeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftKeyboardItemAdapter.FirstRechargeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstRechargeView = null;
  }
}
