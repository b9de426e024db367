/*
 * Builds a holder of typed view references for the item_rank_user_gold_header layout. inflate
 * creates the tree and passes it to bind. bind can also take an existing view; it resolves eight
 * required children by id, one after another. If all are present it constructs the binding around
 * the root, which it casts to a RelativeLayout. Otherwise it reports the first absent id by name.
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

public final class ItemRankUserGoldHeaderBinding implements ViewBinding {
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
  public final TextView tvName;

  private ItemRankUserGoldHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivLevel, @NonNull FrameLayout layoutLive, @NonNull LinearLayout llBottom,
      @NonNull TextView tvEll, @NonNull TextView tvInfo, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.layoutLive = layoutLive;
    this.llBottom = llBottom;
    this.tvEll = tvEll;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserGoldHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserGoldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root that bind needs. attachToParent
    // is handled on the next lines, and a true value with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.item_rank_user_gold_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserGoldHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block, and id keeps the value that failed so
    // the report can name it.
    missingId: {
      id = R.id.fl_container;
      // Resolved among rootView's descendants. If this view is absent, no further lookups run.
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root of any type other than RelativeLayout
      // makes the cast throw ClassCastException.
      return new ItemRankUserGoldHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          ivLevel, layoutLive, llBottom, tvEll, tvInfo, tvName);
    }
    // Example: if every view but tv_name is found, id is R.id.tv_name at the break, and the
    // message ends with that id's full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Only reached when reportMissingView returns. Null then takes the place of the binding.
    return null;
  }
}
