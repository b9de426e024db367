/*
 * Binds the views of the item_community_detail_reply_content layout, a ConstraintLayout holding an
 * avatar, like and owner-tag icons, reply text, nickname, time, like count, a replies label and a
 * background view for the reply count. inflate builds the view tree and passes its root to bind,
 * which looks up each required child by resource id and wraps them all in one immutable holder.
 * Callers then read the public final fields instead of repeating findViewById, and getRoot returns
 * the layout root for placing in a row or container.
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

import n4.BindingErrors;

public final class ItemCommunityDetailReplyContentBinding implements ViewBinding {
  /**
   * The layout root that bind cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Avatar typed as Fresco's SimpleDraweeView, so the lookup in bind expects that class at this
   * id.
   */
  @NonNull
  public final SimpleDraweeView ivItemCommunityDetailReplyContentAvatar;

  @NonNull
  public final ImageView ivItemCommunityDetailReplyContentLike;

  @NonNull
  public final ImageView ivItemCommunityDetailReplyContentOwnerTag;

  @NonNull
  public final TextView tvItemCommunityDetailReplies;

  @NonNull
  public final TextView tvItemCommunityDetailReplyContent;

  @NonNull
  public final TextView tvItemCommunityDetailReplyContentLikeCount;

  @NonNull
  public final TextView tvItemCommunityDetailReplyContentNickname;

  @NonNull
  public final TextView tvItemCommunityDetailReplyContentTime;

  /**
   * Declared only as View, so bind accepts whatever widget type the layout uses at this id.
   */
  @NonNull
  public final View viewItemCommunityDetailReplyCountBg;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument;
   * the fields are final and never reassigned afterwards.
   */
  private ItemCommunityDetailReplyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivItemCommunityDetailReplyContentAvatar,
      @NonNull ImageView ivItemCommunityDetailReplyContentLike,
      @NonNull ImageView ivItemCommunityDetailReplyContentOwnerTag,
      @NonNull TextView tvItemCommunityDetailReplies,
      @NonNull TextView tvItemCommunityDetailReplyContent,
      @NonNull TextView tvItemCommunityDetailReplyContentLikeCount,
      @NonNull TextView tvItemCommunityDetailReplyContentNickname,
      @NonNull TextView tvItemCommunityDetailReplyContentTime,
      @NonNull View viewItemCommunityDetailReplyCountBg) {
    this.rootView = rootView;
    this.ivItemCommunityDetailReplyContentAvatar = ivItemCommunityDetailReplyContentAvatar;
    this.ivItemCommunityDetailReplyContentLike = ivItemCommunityDetailReplyContentLike;
    this.ivItemCommunityDetailReplyContentOwnerTag = ivItemCommunityDetailReplyContentOwnerTag;
    this.tvItemCommunityDetailReplies = tvItemCommunityDetailReplies;
    this.tvItemCommunityDetailReplyContent = tvItemCommunityDetailReplyContent;
    this.tvItemCommunityDetailReplyContentLikeCount = tvItemCommunityDetailReplyContentLikeCount;
    this.tvItemCommunityDetailReplyContentNickname = tvItemCommunityDetailReplyContentNickname;
    this.tvItemCommunityDetailReplyContentTime = tvItemCommunityDetailReplyContentTime;
    this.viewItemCommunityDetailReplyCountBg = viewItemCommunityDetailReplyCountBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The parent goes to the inflater so the root gets LayoutParams generated for that parent.
   * Attachment there is always false and is done afterwards with addView when attachToParent is
   * true. In that case parent must be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemCommunityDetailReplyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_detail_reply_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all nine children in a fixed order inside the labelled block missingId. The first
   * lookup that returns null breaks out, skipping the constructor, and the code after the block
   * reports that id. For example, if the avatar is found but the like icon is not, id still holds
   * R.id.iv_item_community_detail_reply_content_like at the break, so the message names that view.
   */
  @NonNull
  public static ItemCommunityDetailReplyContentBinding bind(@NonNull View rootView) {
    // Declared outside the block so the failure path after it can read the id of the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_item_community_detail_reply_content_avatar;
      SimpleDraweeView ivItemCommunityDetailReplyContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailReplyContentAvatar == null) {
        break missingId;
      }

      id = R.id.iv_item_community_detail_reply_content_like;
      ImageView ivItemCommunityDetailReplyContentLike = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailReplyContentLike == null) {
        break missingId;
      }

      id = R.id.iv_item_community_detail_reply_content_owner_tag;
      ImageView ivItemCommunityDetailReplyContentOwnerTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommunityDetailReplyContentOwnerTag == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_replies;
      TextView tvItemCommunityDetailReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailReplies == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_reply_content;
      TextView tvItemCommunityDetailReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_reply_content_like_count;
      TextView tvItemCommunityDetailReplyContentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailReplyContentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_reply_content_nickname;
      TextView tvItemCommunityDetailReplyContentNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailReplyContentNickname == null) {
        break missingId;
      }

      id = R.id.tv_item_community_detail_reply_content_time;
      TextView tvItemCommunityDetailReplyContentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommunityDetailReplyContentTime == null) {
        break missingId;
      }

      id = R.id.view_item_community_detail_reply_count_bg;
      View viewItemCommunityDetailReplyCountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewItemCommunityDetailReplyCountBg == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ItemCommunityDetailReplyContentBinding((ConstraintLayout) rootView,
          ivItemCommunityDetailReplyContentAvatar, ivItemCommunityDetailReplyContentLike,
          ivItemCommunityDetailReplyContentOwnerTag, tvItemCommunityDetailReplies,
          tvItemCommunityDetailReplyContent, tvItemCommunityDetailReplyContentLikeCount,
          tvItemCommunityDetailReplyContentNickname, tvItemCommunityDetailReplyContentTime,
          viewItemCommunityDetailReplyCountBg);
    }
    // Turns the numeric id into its resource name so the failure message says which view is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
