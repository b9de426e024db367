/*
 * Binds the item_community_interactive layout, a ConstraintLayout row with an avatar, nickname,
 * date, content text, a comment text and a zan text. inflate builds the row and hands it to bind,
 * which resolves the six children by id in a fixed order and builds an immutable holder around
 * them and the root. Callers use the fields to fill the row and getRoot to place it.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemCommunityInteractiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Bound from the id tv_zan; bind looks it up last, so it is only searched once the other five
   * were found.
   */
  @NonNull
  public final AppCompatTextView tvZan;

  /**
   * Private: bind is the only caller, and it passes non-null views for all seven arguments.
   */
  private ItemCommunityInteractiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNickname, @NonNull AppCompatTextView tvZan) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvComment = tvComment;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvNickname = tvNickname;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityInteractiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets LayoutParams from parent if one is given. It is added to parent only when
   * attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static ItemCommunityInteractiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_interactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityInteractiveBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. When one returns null and the block is left, the
    // message after it names that exact view, for example tv_date if the avatar, comment and
    // content were found first.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      AppCompatTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      AppCompatTextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      return new ItemCommunityInteractiveBinding((ConstraintLayout) rootView, ivAvatar, tvComment,
          tvContent, tvDate, tvNickname, tvZan);
    }
    // Resolves the failing numeric id to its resource name, which is passed to BindingErrors.fail
    // as part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
