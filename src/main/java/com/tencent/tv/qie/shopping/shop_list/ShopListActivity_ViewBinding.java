/*
 * Attaches a ShopListActivity to its views. It fills the shopList and refreshLayout fields from
 * the given root and sends taps on the back button to back() and taps on the tv_date view to
 * edit(). Each lookup is required, so a missing view stops binding with an exception. unbind()
 * clears the fields and both listeners, and may be called only once.
 */
package com.tencent.tv.qie.shopping.shop_list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  private View backView;

  private View editView;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set; otherwise the required lookups find nothing and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
    this.target = target;

    View view;
    target.shopList = Utils.findRequiredViewAsType(source, R.id.shopList, "field 'shopList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CustomSmoothRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, com.torvevia.task.R.id.tv_date, "method 'edit'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.edit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopList = null;
    target.refreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    editView.setOnClickListener(null);
    editView = null;
  }
}
