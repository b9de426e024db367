/*
 * Binds the item_community_followers_or_fans layout, a LinearLayout row with a rounded avatar
 * image and a nickname text. inflate builds the row, and bind resolves both children by id, avatar
 * first and then nickname, returning a holder with them and the root.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import n4.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ItemCommunityFollowersOrFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id iv_avatar is also used by ItemCommunityInteractiveBinding; lookups are confined to this
   * root's children, so the shared name does not mix the two layouts.
   */
  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvNickname;

  private ItemCommunityFollowersOrFansBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityFollowersOrFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the LayoutParams. Only when attachToParent is true is it also the target of
   * addView, which then needs it non-null.
   */
  @NonNull
  public static ItemCommunityFollowersOrFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_community_followers_or_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityFollowersOrFansBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. If iv_avatar is found but tv_nickname is not, it
    // equals R.id.tv_nickname when the block is left, and that name goes into the message.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemCommunityFollowersOrFansBinding((LinearLayout) rootView, ivAvatar, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
