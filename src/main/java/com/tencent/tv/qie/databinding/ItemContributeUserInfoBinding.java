/*
 * Wraps the item_contribute_user_info layout, whose root is a ConstraintLayout, with five required
 * children: the follow container and its label, an avatar, a nickname and a combined play and fan
 * count text. inflate builds the tree and passes it to bind. bind searches each child by id in
 * field order and reports the first one absent. The root is reached only through getRoot(), not
 * through a public field.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemContributeUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout followLl;

  @NonNull
  public final TextView followTv;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvPlayAndFuns;

  /**
   * Only bind calls this, after all five lookups have returned a view, so each public field is
   * non-null when the holder is handed out.
   */
  private ItemContributeUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout followLl, @NonNull TextView followTv,
      @NonNull SimpleDraweeView ivAvatar, @NonNull TextView tvNickName,
      @NonNull TextView tvPlayAndFuns) {
    this.rootView = rootView;
    this.followLl = followLl;
    this.followTv = followTv;
    this.ivAvatar = ivAvatar;
    this.tvNickName = tvNickName;
    this.tvPlayAndFuns = tvPlayAndFuns;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContributeUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContributeUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it. The
    // next step attaches it only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.item_contribute_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContributeUserInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the id that was not found.
    int id;
    // Unlike the LinearLayout item bindings, no field here aliases the root, so every field comes
    // from a child lookup. Any of the five ids can therefore be the one reported.
    missingId: {
      id = R.id.follow_ll;
      LinearLayout followLl = ViewBindings.findChildViewById(rootView, id);
      if (followLl == null) {
        break missingId;
      }

      id = R.id.follow_tv;
      TextView followTv = ViewBindings.findChildViewById(rootView, id);
      if (followTv == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // findChildViewById returns the match typed as the declared field type. A view under
      // iv_avatar that is not a SimpleDraweeView throws ClassCastException instead of being
      // treated as missing.
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_play_and_funs;
      TextView tvPlayAndFuns = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayAndFuns == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout throws ClassCastException at this cast. That
      // happens only after all five child lookups have succeeded.
      return new ItemContributeUserInfoBinding((ConstraintLayout) rootView, followLl, followTv,
          ivAvatar, tvNickName, tvPlayAndFuns);
    }
    // id holds the last constant assigned before the break. If tv_nick_name is the first miss, the
    // message ends in id/tv_nick_name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
