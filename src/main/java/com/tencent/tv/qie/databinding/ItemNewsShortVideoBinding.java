/*
 * Binds the item_news_short_video layout to typed fields under a LinearLayout root. The fields are
 * a NewsVideoView in a frame container, comment and zan text views, a share image with a row
 * holding two share icons, and a type view. inflate builds the tree and delegates to bind. bind
 * resolves nine required children in a fixed order and returns a holder with final fields only
 * when all are found. Callers reach the row through getRoot and its parts through the public
 * fields.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;

import errors.BindingErrors;

public final class ItemNewsShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsComment;

  @NonNull
  public final ImageView newsShare;

  @NonNull
  public final NewsVideoView newsVideo;

  @NonNull
  public final TextView newsZan;

  @NonNull
  public final LinearLayout shareLl;

  @NonNull
  public final AppCompatImageView sharePengyou;

  @NonNull
  public final AppCompatImageView shareWenxin;

  /**
   * Typed as a plain View, unlike the tv_type fields of the other item bindings, so text calls on
   * it need a cast by the caller.
   */
  @NonNull
  public final View tvType;

  @NonNull
  public final FrameLayout videoContainer;

  private ItemNewsShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView newsComment, @NonNull ImageView newsShare,
      @NonNull NewsVideoView newsVideo, @NonNull TextView newsZan, @NonNull LinearLayout shareLl,
      @NonNull AppCompatImageView sharePengyou, @NonNull AppCompatImageView shareWenxin,
      @NonNull View tvType, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.newsComment = newsComment;
    this.newsShare = newsShare;
    this.newsVideo = newsVideo;
    this.newsZan = newsZan;
    this.shareLl = shareLl;
    this.sharePengyou = sharePengyou;
    this.shareWenxin = shareWenxin;
    this.tvType = tvType;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The root is added by addView only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_news_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsShortVideoBinding bind(@NonNull View rootView) {
    // When a child view is missing, id holds the ID that was not found.
    int id;
    // id is set before each of the nine lookups, so a break leaves it at the first absent child.
    // The order is news_comment, news_share, news_video, news_zan, share_ll, share_pengyou,
    // share_wenxin, tv_type, video_container.
    missingId: {
      id = R.id.news_comment;
      TextView newsComment = ViewBindings.findChildViewById(rootView, id);
      if (newsComment == null) {
        break missingId;
      }

      id = R.id.news_share;
      ImageView newsShare = ViewBindings.findChildViewById(rootView, id);
      if (newsShare == null) {
        break missingId;
      }

      id = R.id.news_video;
      // Assigning to NewsVideoView casts the found view. A different view class under news_video
      // throws ClassCastException here instead of reporting a missing ID.
      NewsVideoView newsVideo = ViewBindings.findChildViewById(rootView, id);
      if (newsVideo == null) {
        break missingId;
      }

      id = R.id.news_zan;
      TextView newsZan = ViewBindings.findChildViewById(rootView, id);
      if (newsZan == null) {
        break missingId;
      }

      id = R.id.share_ll;
      LinearLayout shareLl = ViewBindings.findChildViewById(rootView, id);
      if (shareLl == null) {
        break missingId;
      }

      id = R.id.share_pengyou;
      AppCompatImageView sharePengyou = ViewBindings.findChildViewById(rootView, id);
      if (sharePengyou == null) {
        break missingId;
      }

      id = R.id.share_wenxin;
      AppCompatImageView shareWenxin = ViewBindings.findChildViewById(rootView, id);
      if (shareWenxin == null) {
        break missingId;
      }

      id = R.id.tv_type;
      View tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.video_container;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new ItemNewsShortVideoBinding((LinearLayout) rootView, newsComment, newsShare,
          newsVideo, newsZan, shareLl, sharePengyou, shareWenxin, tvType, videoContainer);
    }
    // For example, with share_ll absent the message names share_ll, and the four later IDs are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
