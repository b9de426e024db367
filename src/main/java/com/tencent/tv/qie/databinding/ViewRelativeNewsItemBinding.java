/*
 * Binds a layout with a RelativeLayout root: a plain divider View, a Fresco SimpleDraweeView, an
 * AppCompatImageView and a MyAlignTextView, plus the root itself exposed a second time as
 * newsItem. bind looks up the four children by id in order and stops at the first missing one.
 * newsItem needs no lookup because it is the root. Both inflate overloads reach the private
 * constructor only through bind.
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

import util.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ViewRelativeNewsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final SimpleDraweeView ivCover;

  @NonNull
  public final RelativeLayout newsItem;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final MyAlignTextView tvTitle;

  private ViewRelativeNewsItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull SimpleDraweeView ivCover, @NonNull RelativeLayout newsItem,
      @NonNull AppCompatImageView playIcon, @NonNull MyAlignTextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.newsItem = newsItem;
    this.playIcon = playIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelativeNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelativeNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_relative_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelativeNewsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      // Typed as a bare View, so a widget of any class carrying this id satisfies the lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      SimpleDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast; newsItem
      // and rootView end up as the same object, and this step cannot break out.
      RelativeLayout newsItem = (RelativeLayout) rootView;

      id = R.id.play_icon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The earlier cast already succeeded, so this second cast of the same root cannot fail.
      return new ViewRelativeNewsItemBinding((RelativeLayout) rootView, divider, ivCover, newsItem,
          playIcon, tvTitle);
    }
    // For example, a layout lacking play_icon leaves id at R.id.play_icon, and the message names
    // play_icon even though divider and iv_cover were already resolved.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
