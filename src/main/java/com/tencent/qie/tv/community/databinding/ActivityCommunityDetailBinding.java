/*
 * Binds the activity_community_detail layout, whose ConstraintLayout root doubles as the
 * clCommunityDetailRoot field, so the holder exposes the root twice alongside eleven children
 * found by id. inflate builds the tree and hands its root to bind. bind casts the root first, then
 * resolves the children in field order and builds the holder only if all are present. Otherwise it
 * reports the first missing id through BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;
import com.tencent.qie.tv.community.view.CommunityVideoView;

import util.BindingErrors;

public final class ActivityCommunityDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the value getRoot returns, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout clCommunityDetailRoot;

  @NonNull
  public final CardView cvBottomView;

  @NonNull
  public final ImageView ivBottomLike;

  @NonNull
  public final AppCompatImageView ivTitleBack;

  @NonNull
  public final AppCompatImageView ivTitleMore;

  @NonNull
  public final RecyclerView rvReplies;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvBottomReply;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleReply;

  @NonNull
  public final CommunityVideoView videoViewCommunity;

  @NonNull
  public final View viewStatusBar;

  /**
   * Private; only bind calls it, passing rootView for both the first and second parameters.
   */
  private ActivityCommunityDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCommunityDetailRoot, @NonNull CardView cvBottomView,
      @NonNull ImageView ivBottomLike, @NonNull AppCompatImageView ivTitleBack,
      @NonNull AppCompatImageView ivTitleMore, @NonNull RecyclerView rvReplies,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvBottomReply,
      @NonNull TextView tvTitleName, @NonNull TextView tvTitleReply,
      @NonNull CommunityVideoView videoViewCommunity, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clCommunityDetailRoot = clCommunityDetailRoot;
    this.cvBottomView = cvBottomView;
    this.ivBottomLike = ivBottomLike;
    this.ivTitleBack = ivTitleBack;
    this.ivTitleMore = ivTitleMore;
    this.rvReplies = rvReplies;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvBottomReply = tvBottomReply;
    this.tvTitleName = tvTitleName;
    this.tvTitleReply = tvTitleReply;
    this.videoViewCommunity = videoViewCommunity;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached by the inflater, so the
    // returned view is always the layout root that bind expects to be a ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_community_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDetailBinding bind(@NonNull View rootView) {
    int id;
    // The root is not looked up by id because findChildViewById only searches the root's
    // descendants. The cast below runs before id is first assigned, so a root of another type ends
    // in ClassCastException, not in the missing-id path.
    missingId: {
      // The root view itself is the detail root layout.
      ConstraintLayout clCommunityDetailRoot = (ConstraintLayout) rootView;

      // The first break can only happen after this assignment, which keeps id definitely assigned
      // for the failure code after the block.
      id = R.id.cv_bottom_view;
      CardView cvBottomView = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_like;
      ImageView ivBottomLike = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLike == null) {
        break missingId;
      }

      id = R.id.iv_title_back;
      AppCompatImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.iv_title_more;
      AppCompatImageView ivTitleMore = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMore == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView rvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rvReplies == null) {
        break missingId;
      }

      id = R.id.tv_bottom_like_count;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_bottom_reply;
      TextView tvBottomReply = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomReply == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_title_reply;
      TextView tvTitleReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReply == null) {
        break missingId;
      }

      // If the layout uses a different view class under this id, the assignment throws
      // ClassCastException instead of taking the break.
      id = R.id.video_view_community;
      CommunityVideoView videoViewCommunity = ViewBindings.findChildViewById(rootView, id);
      if (videoViewCommunity == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast again here and passed both as the holder root and as
      // clCommunityDetailRoot.
      return new ActivityCommunityDetailBinding((ConstraintLayout) rootView,
          clCommunityDetailRoot, cvBottomView, ivBottomLike, ivTitleBack, ivTitleMore, rvReplies,
          tvBottomLikeCount, tvBottomReply, tvTitleName, tvTitleReply, videoViewCommunity,
          viewStatusBar);
    }
    // Names the first id whose lookup returned null, for example cv_bottom_view when the card is
    // absent even if later views are also missing. bind returns null only if BindingErrors.fail
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
