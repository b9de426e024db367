/*
 * Binds the reply-content row layout by finding its eight required child views once and holding
 * them as final fields, with a ConstraintLayout as the root. Callers get an instance either from
 * inflate, which creates the row and passes it to bind, or from bind on a row view they already
 * have. bind stops at the first required view it cannot find and reports that view's resource name
 * through BindingErrors.fail. After that, callers read the public fields directly and do no
 * further lookups.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.community.R;

import checks.BindingErrors;

/**
 * Holds the root and its child views together, so a list adapter or holder can keep one instance
 * per row and update it without calling findViewById again.
 */
public final class ItemCommunityReplyContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivItemCommunityReplyContentAvatar;

  @NonNull
  public final ImageView ivItemCommunityReplyContentLike;

  @NonNull
  public final ImageView ivItemCommunityReplyContentOwnerTag;

  @NonNull
  public final TextView tvItemCommunityReplyContent;

  @NonNull
  public final TextView tvItemCommunityReplyContentLikeCount;

  @NonNull
  public final TextView tvItemCommunityReplyContentNickname;

  @NonNull
  public final TextView tvItemCommunityReplyContentTime;

  @NonNull
  public final TextView tvItemCommunityReplyQuote;

  /**
   * Private, so bind is the only way to build an instance, and each field it receives has already
   * passed bind's null check.
   */
  private ItemCommunityReplyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivItemCommunityReplyContentAvatar,
      @NonNull ImageView ivItemCommunityReplyContentLike,
      @NonNull ImageView ivItemCommunityReplyContentOwnerTag,
      @NonNull TextView tvItemCommunityReplyContent,
      @NonNull TextView tvItemCommunityReplyContentLikeCount,
      @NonNull TextView tvItemCommunityReplyContentNickname,
      @NonNull TextView tvItemCommunityReplyContentTime,
      @NonNull TextView tvItemCommunityReplyQuote) {
    this.rootView = rootView;
    this.ivItemCommunityReplyContentAvatar = ivItemCommunityReplyContentAvatar;
    this.ivItemCommunityReplyContentLike = ivItemCommunityReplyContentLike;
    this.ivItemCommunityReplyContentOwnerTag = ivItemCommunityReplyContentOwnerTag;
    this.tvItemCommunityReplyContent = tvItemCommunityReplyContent;
    this.tvItemCommunityReplyContentLikeCount = tvItemCommunityReplyContentLikeCount;
    this.tvItemCommunityReplyContentNickname = tvItemCommunityReplyContentNickname;
    this.tvItemCommunityReplyContentTime = tvItemCommunityReplyContentTime;
    this.tvItemCommunityReplyQuote = tvItemCommunityReplyQuote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): with no parent, the root gets no parent-specific
   * layout params and nothing is attached.
   */
  @NonNull
  public static ItemCommunityReplyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityReplyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent fixed at false still lets the parent supply layout params for
    // the root. The root is then added by hand below, so the method returns the row itself rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_community_reply_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityReplyContentBinding bind(@NonNull View rootView) {

    // Set just before each lookup, so after a break it still holds the ID that failed. For
    // example, if the like icon is missing, id holds R.id.iv_item_community_reply_content_like.
    int id;
    // Lookups run in declaration order and break out at the first null. If both the nickname and
    // time views are missing, only the nickname ID is reported.
    missingId: {
      id = R.id.iv_item_community_reply_content_avatar;
      SimpleDraweeView ivItemCommunityReplyContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityReplyContentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_community_reply_content_like;
      ImageView ivItemCommunityReplyContentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityReplyContentLike == null) {
        break missingId;
      }

      id = R.id.iv_item_community_reply_content_owner_tag;
      ImageView ivItemCommunityReplyContentOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityReplyContentOwnerTag == null) {
        break missingId;
      }

      id = R.id.tv_item_community_reply_content;
      TextView tvItemCommunityReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_item_community_reply_content_like_count;
      TextView tvItemCommunityReplyContentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityReplyContentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_item_community_reply_content_nickname;
      TextView tvItemCommunityReplyContentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityReplyContentNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_community_reply_content_time;
      TextView tvItemCommunityReplyContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityReplyContentTime == null) {
        break missingId;
      }

      id = R.id.tv_item_community_reply_quote;
      TextView tvItemCommunityReplyQuote = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityReplyQuote == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new ItemCommunityReplyContentBinding((ConstraintLayout) rootView,
          ivItemCommunityReplyContentAvatar, ivItemCommunityReplyContentLike,
          ivItemCommunityReplyContentOwnerTag, tvItemCommunityReplyContent,
          tvItemCommunityReplyContentLikeCount, tvItemCommunityReplyContentNickname,
          tvItemCommunityReplyContentTime, tvItemCommunityReplyQuote);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the view in the layout rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
