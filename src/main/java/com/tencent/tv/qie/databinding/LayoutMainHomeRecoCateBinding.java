/*
 * Binds the home recommendation category row: a LinearLayout root with fifteen children, five each
 * of SimpleDraweeView, LinearLayout and TextView, with ids numbered 0 to 4. inflate builds the
 * view and hands it to bind. bind looks up every child by id and constructs the holder only after
 * all fifteen are found, so a binding it returns has all of its fields set. Fields are grouped by
 * type and share the digit of the id they came from; for example, ivCate2 comes from iv_cate2.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoCateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five image fields are filled from iv_cate0 through iv_cate4.
   */
  @NonNull
  public final SimpleDraweeView ivCate0;

  @NonNull
  public final SimpleDraweeView ivCate1;

  @NonNull
  public final SimpleDraweeView ivCate2;

  @NonNull
  public final SimpleDraweeView ivCate3;

  @NonNull
  public final SimpleDraweeView ivCate4;

  /**
   * The five containers come from ll_cate0 through ll_cate4. They are found as children by id, not
   * taken from the root.
   */
  @NonNull
  public final LinearLayout llCate0;

  @NonNull
  public final LinearLayout llCate1;

  @NonNull
  public final LinearLayout llCate2;

  @NonNull
  public final LinearLayout llCate3;

  @NonNull
  public final LinearLayout llCate4;

  /**
   * The five text fields come from tv_cate0 through tv_cate4.
   */
  @NonNull
  public final TextView tvCate0;

  @NonNull
  public final TextView tvCate1;

  @NonNull
  public final TextView tvCate2;

  @NonNull
  public final TextView tvCate3;

  @NonNull
  public final TextView tvCate4;

  /**
   * Parameters go images, then containers, then labels, each from 0 to 4. bind passes its
   * arguments in the same order, and since same-typed arguments can be swapped without a compile
   * error, any reordering here must be matched there.
   */
  private LayoutMainHomeRecoCateBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivCate0, @NonNull SimpleDraweeView ivCate1,
      @NonNull SimpleDraweeView ivCate2, @NonNull SimpleDraweeView ivCate3,
      @NonNull SimpleDraweeView ivCate4, @NonNull LinearLayout llCate0,
      @NonNull LinearLayout llCate1, @NonNull LinearLayout llCate2, @NonNull LinearLayout llCate3,
      @NonNull LinearLayout llCate4, @NonNull TextView tvCate0, @NonNull TextView tvCate1,
      @NonNull TextView tvCate2, @NonNull TextView tvCate3, @NonNull TextView tvCate4) {
    this.rootView = rootView;
    this.ivCate0 = ivCate0;
    this.ivCate1 = ivCate1;
    this.ivCate2 = ivCate2;
    this.ivCate3 = ivCate3;
    this.ivCate4 = ivCate4;
    this.llCate0 = llCate0;
    this.llCate1 = llCate1;
    this.llCate2 = llCate2;
    this.llCate3 = llCate3;
    this.llCate4 = llCate4;
    this.tvCate0 = tvCate0;
    this.tvCate1 = tvCate1;
    this.tvCate2 = tvCate2;
    this.tvCate3 = tvCate3;
    this.tvCate4 = tvCate4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. The view is attached below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_cate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoCateBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run through the images, then the containers, then the labels, and stop at the first
    // null. For example, if all five images are found but ll_cate2 is absent, id is R.id.ll_cate2
    // when the block is left. ll_cate3, ll_cate4 and every label are then never searched, and the
    // message names only ll_cate2.
    missingId: {
      id = R.id.iv_cate0;
      SimpleDraweeView ivCate0 = ViewBindings.findChildViewById(rootView, id);
      if (ivCate0 == null) {
        break missingId;
      }

      id = R.id.iv_cate1;
      SimpleDraweeView ivCate1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCate1 == null) {
        break missingId;
      }

      id = R.id.iv_cate2;
      SimpleDraweeView ivCate2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCate2 == null) {
        break missingId;
      }

      id = R.id.iv_cate3;
      SimpleDraweeView ivCate3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCate3 == null) {
        break missingId;
      }

      id = R.id.iv_cate4;
      SimpleDraweeView ivCate4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCate4 == null) {
        break missingId;
      }

      id = R.id.ll_cate0;
      LinearLayout llCate0 = ViewBindings.findChildViewById(rootView, id);
      if (llCate0 == null) {
        break missingId;
      }

      id = R.id.ll_cate1;
      LinearLayout llCate1 = ViewBindings.findChildViewById(rootView, id);
      if (llCate1 == null) {
        break missingId;
      }

      id = R.id.ll_cate2;
      LinearLayout llCate2 = ViewBindings.findChildViewById(rootView, id);
      if (llCate2 == null) {
        break missingId;
      }

      id = R.id.ll_cate3;
      LinearLayout llCate3 = ViewBindings.findChildViewById(rootView, id);
      if (llCate3 == null) {
        break missingId;
      }

      id = R.id.ll_cate4;
      LinearLayout llCate4 = ViewBindings.findChildViewById(rootView, id);
      if (llCate4 == null) {
        break missingId;
      }

      id = R.id.tv_cate0;
      TextView tvCate0 = ViewBindings.findChildViewById(rootView, id);
      if (tvCate0 == null) {
        break missingId;
      }

      id = R.id.tv_cate1;
      TextView tvCate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCate1 == null) {
        break missingId;
      }

      id = R.id.tv_cate2;
      TextView tvCate2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCate2 == null) {
        break missingId;
      }

      id = R.id.tv_cate3;
      TextView tvCate3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCate3 == null) {
        break missingId;
      }

      id = R.id.tv_cate4;
      TextView tvCate4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCate4 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new LayoutMainHomeRecoCateBinding((LinearLayout) rootView, ivCate0, ivCate1, ivCate2,
          ivCate3, ivCate4, llCate0, llCate1, llCate2, llCate3, llCate4, tvCate0, tvCate1,
          tvCate2, tvCate3, tvCate4);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only when BindingErrors.fail returns normally.
    return null;
  }
}
