/*
 * Wraps the item_rank_user_bronze_header layout in an object whose final fields point at its
 * views, so each child is looked up once. Calls to inflate create the tree and pass it to bind.
 * bind resolves nine children in a fixed order, then builds the binding around the root, which it
 * treats as a RelativeLayout. The first child that cannot be found stops the process and is
 * reported by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRankUserBronzeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final FrameLayout layoutLive;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvEll;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  private ItemRankUserBronzeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivLevel, @NonNull FrameLayout layoutLive, @NonNull LinearLayout llBottom,
      @NonNull TextView tvEll, @NonNull TextView tvInfo, @NonNull TextView tvLive,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.layoutLive = layoutLive;
    this.llBottom = llBottom;
    this.tvEll = tvEll;
    this.tvInfo = tvInfo;
    this.tvLive = tvLive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserBronzeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach flag, so the result stands alone and the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserBronzeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the layout root, not the parent. Attaching is
    // then done by hand, and it requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_rank_user_bronze_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserBronzeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call and goes to the error report, with id
    // set to the lookup that failed.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById searches below rootView for the id, and a null result triggers the
      // break.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
        break missingId;
      }

      id = R.id.layout_live;
      FrameLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.tv_ell;
      TextView tvEll = ViewBindings.findChildViewById(rootView, id);
      if (tvEll == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once all nine children have been found.
      return new ItemRankUserBronzeHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          ivLevel, layoutLive, llBottom, tvEll, tvInfo, tvLive, tvName);
    }
    // Example: when ll_bottom is absent, the four earlier lookups succeed and id is
    // R.id.ll_bottom. The message then carries that id's full resource name, and tv_ell through
    // tv_name are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Runs only if reportMissingView returns normally; the caller then receives null.
    return null;
  }
}
