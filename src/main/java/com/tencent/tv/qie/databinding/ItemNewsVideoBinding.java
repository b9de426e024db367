/*
 * Binds the item_news_video layout to typed fields, so callers reach its five child views without
 * repeated lookups. Callers either call inflate, which builds the view tree and passes it to bind,
 * or call bind on a tree they already have. bind looks up each child by id in a fixed order and
 * builds the holder only when every lookup succeeds. The holder keeps nothing but these final
 * references, and getRoot returns the LinearLayout at the top of the layout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;

import errors.BindingErrors;

import tv.douyu.base.view.MyAlignTextView;

public final class ItemNewsVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View cornerMask;

  @NonNull
  public final View divider;

  @NonNull
  public final NewsVideoView newsVideo;

  @NonNull
  public final MyAlignTextView tvTitle;

  @NonNull
  public final FrameLayout videoContainer;

  private ItemNewsVideoBinding(@NonNull LinearLayout rootView, @NonNull View cornerMask,
      @NonNull View divider, @NonNull NewsVideoView newsVideo, @NonNull MyAlignTextView tvTitle,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.cornerMask = cornerMask;
    this.divider = divider;
    this.newsVideo = newsVideo;
    this.tvTitle = tvTitle;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated detached and gets no layout params from a container, so
   * the caller attaches it later.
   */
  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that LayoutInflater returns the layout root rather than
    // the parent, which is what bind needs. When attachToParent is true, parent must be non-null
    // because it receives addView.
    View root = inflater.inflate(R.layout.item_news_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsVideoBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run corner_mask, divider, news_video, tv_title, video_container. If news_video is
    // absent, id still holds R.id.news_video when the break jumps out, so the message names that
    // view.
    missingId: {
      id = R.id.corner_mask;
      View cornerMask = ViewBindings.findChildViewById(rootView, id);
      if (cornerMask == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.news_video;
      NewsVideoView newsVideo = ViewBindings.findChildViewById(rootView, id);
      if (newsVideo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MyAlignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ItemNewsVideoBinding((LinearLayout) rootView, cornerMask, divider, newsVideo,
          tvTitle, videoContainer);
    }
    // getResourceName turns the integer id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
