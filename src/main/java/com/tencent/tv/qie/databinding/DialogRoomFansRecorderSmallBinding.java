/*
 * Gives typed access to the dialog_room_fans_recorder_small layout: a ConstraintLayout root
 * holding an avatar frame and image, a know-more icon and three text views. inflate builds the
 * view tree and passes its root to bind. bind looks up six children in turn and constructs the
 * object only when all are found, so each public field refers to a view inside that root. A
 * missing child stops the lookups at the first absent id, and that id's resource name goes to
 * BindingErrors.reportMissingView.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class DialogRoomFansRecorderSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarFl;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivKnowMore;

  @NonNull
  public final TextView tvFasGroupName;

  @NonNull
  public final TextView tvFasRank;

  @NonNull
  public final TextView tvFasRankName;

  private DialogRoomFansRecorderSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout avatarFl, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivKnowMore, @NonNull TextView tvFasGroupName, @NonNull TextView tvFasRank,
      @NonNull TextView tvFasRankName) {
    this.rootView = rootView;
    this.avatarFl = avatarFl;
    this.ivAvatar = ivAvatar;
    this.ivKnowMore = ivKnowMore;
    this.tvFasGroupName = tvFasGroupName;
    this.tvFasRank = tvFasRank;
    this.tvFasRankName = tvFasRankName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFansRecorderSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFansRecorderSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_room_fans_recorder_small, parent, false);
    // Attaching happens here rather than in inflate, so when attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFansRecorderSmallBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set, for the report below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are absent only the earliest is
      // reported. For example, avatar_fl would be reported before tv_fas_rank.
      id = R.id.avatar_fl;
      FrameLayout avatarFl = ViewBindings.findChildViewById(rootView, id);
      if (avatarFl == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_know_more;
      ImageView ivKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (ivKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_fas_group_name;
      TextView tvFasGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvFasGroupName == null) {
        break missingId;
      }

      id = R.id.tv_fas_rank;
      TextView tvFasRank = ViewBindings.findChildViewById(rootView, id);
      if (tvFasRank == null) {
        break missingId;
      }

      id = R.id.tv_fas_rank_name;
      TextView tvFasRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvFasRankName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after every child has already been found.
      return new DialogRoomFansRecorderSmallBinding((ConstraintLayout) rootView, avatarFl, ivAvatar,
          ivKnowMore, tvFasGroupName, tvFasRank, tvFasRankName);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(resourceName));
    return null;
  }
}
