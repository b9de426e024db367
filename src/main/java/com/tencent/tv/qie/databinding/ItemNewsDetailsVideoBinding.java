/*
 * Binds the item_news_details_video layout to typed fields: a RelativeLayout with a FrameLayout,
 * an ImageView, a NewsVideoView and an info TextView. inflate builds the tree and passes it to
 * bind, which looks up the four children in a fixed order and builds the holder only when all of
 * them are present. Callers reach the video view through newsVideo and the root through getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;

import util.BindingErrors;

public final class ItemNewsDetailsVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flVideo1;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final NewsVideoView newsVideo;

  @NonNull
  public final TextView tvInfo;

  private ItemNewsDetailsVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flVideo1, @NonNull ImageView ivDot, @NonNull NewsVideoView newsVideo,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.flVideo1 = flVideo1;
    this.ivDot = ivDot;
    this.newsVideo = newsVideo;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the root; the parent, if there is one, only
    // supplies layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_news_details_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsVideoBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order fl_video1, iv_dot, news_video, tv_info, and id keeps the
    // last one tried, so a layout missing both iv_dot and tv_info reports iv_dot.
    missingId: {
      id = R.id.fl_video1;
      FrameLayout flVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (flVideo1 == null) {
        break missingId;
      }

      id = R.id.iv_dot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.news_video;
      NewsVideoView newsVideo = ViewBindings.findChildViewById(rootView, id);
      if (newsVideo == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new ItemNewsDetailsVideoBinding((RelativeLayout) rootView, flVideo1, ivDot, newsVideo,
          tvInfo);
    }
    // getResourceName converts the numeric id to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
