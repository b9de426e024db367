/*
 * Binds one comment row: a LinearLayout root holding an avatar, user name, publish time, comment
 * text and a like group with its icon and count. bind looks up seven children by id in a fixed
 * order and stops at the first one not found, passing its id on for the error message. The root
 * itself is also exposed as llContainer, so getRoot() and llContainer return the same object.
 * inflate only creates the root and routes it through bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsDetailsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  /**
   * Same object as rootView; bind assigns it from the root rather than looking it up by id.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvUserName;

  private ItemNewsDetailsCommentBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivLike,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llLike,
      @NonNull TextView tvComment, @NonNull TextView tvLikeNum, @NonNull TextView tvPublishTime,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.llContainer = llContainer;
    this.llLike = llLike;
    this.tvComment = tvComment;
    this.tvLikeNum = tvLikeNum;
    this.tvPublishTime = tvPublishTime;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false. When attachToParent is true the view is
    // added through addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_news_details_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsCommentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If both iv_avatar and tv_user_name were absent,
      // id would still hold R.id.iv_avatar when the block is left, because the first failure
      // breaks out.
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      // There is no id lookup or null check here: the root itself serves as the container, so the
      // cast throws ClassCastException if the layout root is not a LinearLayout. Because this step
      // sits between lookups, it leaves id unchanged at R.id.iv_like.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemNewsDetailsCommentBinding((LinearLayout) rootView, ivAvatar, ivLike,
          llContainer, llLike, tvComment, tvLikeNum, tvPublishTime, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
