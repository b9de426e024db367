/*
 * Binds the week_star_list_item layout: a FrameLayout root with a Fresco SimpleDraweeView
 * (iv_avatar) and an ImageView (iv_live). inflate creates the view and passes it to bind, which
 * needs both children and checks iv_avatar and then iv_live. VipListItemBinding also uses the
 * iv_avatar id. That works because each lookup is limited to the root passed to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WeekStarListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLive;

  private WeekStarListItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLive) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLive = ivLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekStarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekStarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.week_star_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekStarListItemBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds whichever of the two ids failed. iv_live is searched only once
    // iv_avatar has been found.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WeekStarListItemBinding((FrameLayout) rootView, ivAvatar, ivLive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
