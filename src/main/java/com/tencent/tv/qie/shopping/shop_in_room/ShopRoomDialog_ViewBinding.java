/*
 * Sets a ShopRoomDialog's shopList and refreshLayout fields from views found under the given root,
 * and routes taps on iv_btn_back to close(); unbind() undoes both and may run only once. Every
 * lookup is required, so a missing view stops binding with an exception.
 */
package com.tencent.tv.qie.shopping.shop_in_room;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class ShopRoomDialog_ViewBinding implements Unbinder {
  private ShopRoomDialog target;

  private View closeView;

  @UiThread
  public ShopRoomDialog_ViewBinding(final ShopRoomDialog target, View source) {
    this.target = target;

    View view;
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shopList, "field 'shopList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomSmoothRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'close'");
    closeView = view;
    // The debouncing listener ignores a tap that comes while an earlier one is still being
    // handled, so a double tap does not call close() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopList = null;
    target.refreshLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
