/*
 * Binds a rank row item with a LinearLayout root and five required children: an avatar
 * SimpleDraweeView, a RelativeLayout container and three TextViews. Inflation and binding are
 * split, so a caller can bind a root it already has, while inflate builds one and then delegates.
 * Either way, bind must find all five children before an instance exists.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ItemRecorderRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvRankContribute;

  private ItemRecorderRankBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvNickName, @NonNull TextView tvRank,
      @NonNull TextView tvRankContribute) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.rlContainer = rlContainer;
    this.tvNickName = tvNickName;
    this.tvRank = tvRank;
    this.tvRankContribute = tvRankContribute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecorderRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent there are no container layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecorderRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; that happens below only when asked for, and that step
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_recorder_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecorderRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_avatar, rl_container, tv_nick_name, tv_rank, tv_rank_contribute; id tracks
    // the current one, so if tv_rank is absent the block exits with id equal to R.id.tv_rank and
    // the last lookup is skipped.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_contribute;
      TextView tvRankContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvRankContribute == null) {
        break missingId;
      }

      return new ItemRecorderRankBinding((LinearLayout) rootView, ivAvatar, rlContainer,
          tvNickName, tvRank, tvRankContribute);
    }
    // getResourceName converts the numeric ID into its package:id/name form for the message passed
    // to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
