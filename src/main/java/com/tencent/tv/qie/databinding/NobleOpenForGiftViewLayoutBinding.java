/*
 * Binds the noble_open_for_gift_view_layout layout, a FrameLayout root with a required ImageView
 * and TextView. The root also serves as flNobleGiftBoard, so bind looks up only two ids,
 * iv_noble_level and then tv_noble_status, and builds a holder with final fields from them.
 * inflate creates the tree and delegates to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NobleOpenForGiftViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot(); bind assigns the cast root here.
   */
  @NonNull
  public final FrameLayout flNobleGiftBoard;

  @NonNull
  public final ImageView ivNobleLevel;

  @NonNull
  public final TextView tvNobleStatus;

  private NobleOpenForGiftViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flNobleGiftBoard, @NonNull ImageView ivNobleLevel,
      @NonNull TextView tvNobleStatus) {
    this.rootView = rootView;
    this.flNobleGiftBoard = flNobleGiftBoard;
    this.ivNobleLevel = ivNobleLevel;
    this.tvNobleStatus = tvNobleStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NobleOpenForGiftViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleOpenForGiftViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.noble_open_for_gift_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleOpenForGiftViewLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    missingId: {
      // Assigned before any id is set, using the cast root; id is read only after a break, and
      // each break follows an assignment to id, so it is always set there.
      FrameLayout flNobleGiftBoard = (FrameLayout) rootView;

      id = R.id.iv_noble_level;
      ImageView ivNobleLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNobleLevel == null) {
        break missingId;
      }

      id = R.id.tv_noble_status;
      TextView tvNobleStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNobleStatus == null) {
        break missingId;
      }

      return new NobleOpenForGiftViewLayoutBinding((FrameLayout) rootView, flNobleGiftBoard,
          ivNobleLevel, tvNobleStatus);
    }
    // If both children are missing, only iv_noble_level is named, because its lookup fails first
    // and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
