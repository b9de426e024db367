/*
 * Binds the activity_shop_list layout, a ConstraintLayout root holding image, toolbar, text, list
 * and refresh views, to typed fields. inflate passes the inflated root to bind. bind looks up the
 * six child ids in order and builds the binding once each is found. Otherwise it reports the first
 * missing id by resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

public final class ActivityShopListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  /**
   * A project view class. The view under refreshLayout must be of this type or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomSmoothRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * The binding sets neither an adapter nor a layout manager on this list.
   */
  @NonNull
  public final RecyclerView shopList;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances exist only after bind has found all six views.
   */
  private ActivityShopListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull CustomSmoothRefreshLayout refreshLayout, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView shopList, @NonNull TextView tvDate, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.refreshLayout = refreshLayout;
    this.rlToolbar = rlToolbar;
    this.shopList = shopList;
    this.tvDate = tvDate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation. Attaching happens through addView
   * when attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityShopListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shop_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an activity_shop_list tree whose root element is a ConstraintLayout.
   */
  @NonNull
  public static ActivityShopListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A null lookup breaks out with id holding the missing resource. Falling through to the return
    // means all six lookups succeeded.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shopList;
      RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new ActivityShopListBinding((ConstraintLayout) rootView, ivBtnBack, refreshLayout,
          rlToolbar, shopList, tvDate, txtTitle);
    }
    // For example, a missing shopList view is reported as package:id/shopList.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
