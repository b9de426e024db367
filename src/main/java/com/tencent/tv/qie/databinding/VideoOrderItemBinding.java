/*
 * Binds the video_order_item layout, which has a ConstraintLayout root. It exposes five TextViews,
 * a separator View and the root again as videoOrderRoot. inflate creates the tree and delegates to
 * bind. bind checks six children by ID in field-name order and takes videoOrderRoot straight from
 * the root. Only a fully resolved tree produces a binding; otherwise the first absent ID goes to
 * BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class VideoOrderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOrderMoney;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvPayStatus;

  @NonNull
  public final TextView tvProductName;

  /**
   * The same object as rootView. It is kept as a public field so callers can use the root under
   * its layout name, for example for click handling.
   */
  @NonNull
  public final ConstraintLayout videoOrderRoot;

  /**
   * Typed as a plain View because bind needs nothing more specific. Any view class under
   * view_base_line is accepted.
   */
  @NonNull
  public final View viewBaseLine;

  /**
   * The constructor is private. Arguments arrive from bind already checked for null.
   */
  private VideoOrderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOrderMoney, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderTime, @NonNull TextView tvPayStatus, @NonNull TextView tvProductName,
      @NonNull ConstraintLayout videoOrderRoot, @NonNull View viewBaseLine) {
    this.rootView = rootView;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvPayStatus = tvPayStatus;
    this.tvProductName = tvProductName;
    this.videoOrderRoot = videoOrderRoot;
    this.viewBaseLine = viewBaseLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout params are not generated from a container. This suits
    // callers that attach the view themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a RecyclerView-style parent and attachToParent false, the item gets correct layout
    // params but is not added. The caller adds it, for example the adapter.
    View root = inflater.inflate(R.layout.video_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoOrderItemBinding bind(@NonNull View rootView) {
    // id is declared outside the block so that the error path after it can read the ID of the
    // failed lookup.
    int id;
    missingId: {
      id = R.id.tv_order_money;
      TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderMoney == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_status;
      TextView tvPayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPayStatus == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // The root carries the video_order_root role itself, so it is cast rather than looked up
      // among its children. A non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout videoOrderRoot = (ConstraintLayout) rootView;

      id = R.id.view_base_line;
      View viewBaseLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBaseLine == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point. The root is passed twice, as rootView and as
      // videoOrderRoot.
      return new VideoOrderItemBinding((ConstraintLayout) rootView, tvOrderMoney, tvOrderNumber,
          tvOrderTime, tvPayStatus, tvProductName, videoOrderRoot, viewBaseLine);
    }
    // For example, if tv_pay_status is absent, the lookups stop there and its resource name is
    // reported, whatever the state of tv_product_name and view_base_line.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
