/*
 * Binds the item_news_normal layout to typed fields under a RelativeLayout root: a divider, a
 * cover image, a play icon and a title of type MyAlignTextView. inflate creates the tree and
 * delegates to bind, which checks each of the four required children before building the holder.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ItemNewsNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any view class for this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final MyAlignTextView tvTitle;

  private ItemNewsNormalBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull SimpleDraweeView ivCover, @NonNull AppCompatImageView playIcon,
      @NonNull MyAlignTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.playIcon = playIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only lends layout params. The optional add below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_news_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsNormalBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the ID that was not found.
    int id;
    // The four lookups run in the order divider, iv_cover, play_icon, tv_title. id is set before
    // each search, so a break reports the first missing child. For example, a layout lacking both
    // play_icon and tv_title reports play_icon.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The found view is assigned to MyAlignTextView with a cast. A different view class under
      // tv_title throws ClassCastException here.
      MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemNewsNormalBinding((RelativeLayout) rootView, divider, ivCover, playIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
