/*
 * Binds the followed-anchor item layout, a RelativeLayout root holding an avatar image, two nested
 * RelativeLayouts and five text views. Both inflate overloads go through bind. bind resolves eight
 * children by ID in the order the fields are declared and returns an instance holding all of them.
 * The first child not found ends the lookups, and its resource name is passed to
 * BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import n4.BindingErrors;

public final class ItemMyfollowAnchorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView nickname;

  /**
   * A nested RelativeLayout found by ID lookup, a separate view from rootView even though it has
   * the same class.
   */
  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLive;

  private ItemMyfollowAnchorBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView nickname,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlPlay, @NonNull TextView tvDesc,
      @NonNull TextView tvFans, @NonNull TextView tvFollow, @NonNull TextView tvLive) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.nickname = nickname;
    this.rlAvatar = rlAvatar;
    this.rlPlay = rlPlay;
    this.tvDesc = tvDesc;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvLive = tvLive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyfollowAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyfollowAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The root is added below when attachToParent is
    // true, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_myfollow_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyfollowAnchorBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so after a break id identifies exactly the lookup
    // that failed.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order. All eight are non-null here, because
      // every lookup that returned null has already broken out of the block.
      return new ItemMyfollowAnchorBinding((RelativeLayout) rootView, ivAvatar, nickname, rlAvatar,
          rlPlay, tvDesc, tvFans, tvFollow, tvLive);
    }
    // Worked case: with ivAvatar through tvFollow present and tv_live absent, seven lookups
    // succeed. id is then R.id.tv_live, and getResourceName turns it into a package:id/tv_live
    // style name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
