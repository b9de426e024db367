/*
 * Gives typed access to an avatar item layout in a RelativeLayout, holding five required views,
 * one of them a nested RelativeLayout. inflate creates the layout and passes it to bind. bind
 * resolves each view by id in declaration order and either constructs the binding or reports the
 * first id it could not find. All references are final and set only in the constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class ItemStarRankAvatarBinding implements ViewBinding {
  /**
   * Returned by getRoot with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivRankNo;

  /**
   * A container child found by R.id.rl_avatar under the root, distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvStarName;

  private ItemStarRankAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivRankNo,
      @NonNull RelativeLayout rlAvatar, @NonNull TextView tvLive, @NonNull TextView tvStarName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRankNo = ivRankNo;
    this.rlAvatar = rlAvatar;
    this.tvLive = tvLive;
    this.tvStarName = tvStarName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarRankAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarRankAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off returns the layout root itself rather than the parent. The
    // flag is applied by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_star_rank_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarRankAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order ivAvatar, ivRankNo, rlAvatar, tvLive, tvStarName decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_no;
      ImageView ivRankNo = ViewBindings.findChildViewById(rootView, id);
      if (ivRankNo == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_star_name;
      TextView tvStarName = ViewBindings.findChildViewById(rootView, id);
      if (tvStarName == null) {
        break missingId;
      }

      // Requires the root itself to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new ItemStarRankAvatarBinding((RelativeLayout) rootView, ivAvatar, ivRankNo, rlAvatar,
          tvLive, tvStarName);
    }
    // For example, if only tvLive is absent, the first three lookups pass and id holds
    // R.id.tv_live when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
