/*
 * Binds the item_news_notify layout to typed fields under a RelativeLayout root: a name frame, an
 * anchor view, two avatar images, and content, name, time and type texts. inflate builds the tree
 * and delegates to bind. bind resolves the eight required children in a fixed order and returns a
 * holder with final fields only when every one is found. The rlContainer field is the root itself,
 * not a looked-up child.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flName;

  @NonNull
  public final View iconDynamicAnchor;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivAvatarMe;

  /**
   * This is the same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  private ItemNewsNotifyBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flName,
      @NonNull View iconDynamicAnchor, @NonNull SimpleDraweeView ivAvatar,
      @NonNull SimpleDraweeView ivAvatarMe, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flName = flName;
    this.iconDynamicAnchor = iconDynamicAnchor;
    this.ivAvatar = ivAvatar;
    this.ivAvatarMe = ivAvatarMe;
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only borrows parent's layout params. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_news_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsNotifyBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the ID that was not found.
    int id;
    // id is reassigned before every lookup, so after a break it names the first absent child. The
    // order is fl_name, icon_dynamic_anchor, iv_avatar, iv_avatar_me, tv_content, tv_name,
    // tv_time, tv_type.
    missingId: {
      id = R.id.fl_name;
      FrameLayout flName = ViewBindings.findChildViewById(rootView, id);
      if (flName == null) {
        break missingId;
      }

      id = R.id.icon_dynamic_anchor;
      View iconDynamicAnchor = ViewBindings.findChildViewById(rootView, id);
      if (iconDynamicAnchor == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_me;
      SimpleDraweeView ivAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMe == null) {
        break missingId;
      }

      // The root cast sits between lookups and does not change id, so if a later child such as
      // tv_content is missing, the message still names that child. A root that is not a
      // RelativeLayout throws ClassCastException here, but only after the first four children were
      // found.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemNewsNotifyBinding((RelativeLayout) rootView, flName, iconDynamicAnchor,
          ivAvatar, ivAvatarMe, rlContainer, tvContent, tvName, tvTime, tvType);
    }
    // Reached only through a break. The failure call gets the readable resource name of id, and
    // null is returned after it.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
