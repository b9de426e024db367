/*
 * Binds item_dynamic_video to nine typed child views under a ConstraintLayout root: two
 * SimpleDraweeView images, a LinearLayout and six TextViews. inflate creates the tree and
 * delegates to bind, which looks up every child by id in a fixed order and constructs the binding
 * only when all nine are found. The fields are final and set once in the private constructor, so a
 * binding always refers to the views of the single tree it was built from.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemDynamicVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final SimpleDraweeView ivPreview;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvVideoName;

  @NonNull
  public final TextView tvWatchNum;

  private ItemDynamicVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView ivAvatar, @NonNull SimpleDraweeView ivPreview,
      @NonNull LinearLayout llAnchor, @NonNull TextView tvAnchor, @NonNull TextView tvCommentNum,
      @NonNull TextView tvDuration, @NonNull TextView tvPublishTime, @NonNull TextView tvVideoName,
      @NonNull TextView tvWatchNum) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivPreview = ivPreview;
    this.llAnchor = llAnchor;
    this.tvAnchor = tvAnchor;
    this.tvCommentNum = tvCommentNum;
    this.tvDuration = tvDuration;
    this.tvPublishTime = tvPublishTime;
    this.tvVideoName = tvVideoName;
    this.tvWatchNum = tvWatchNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params from the
    // parent's type while still returning the item's own root.
    View root = inflater.inflate(R.layout.item_dynamic_video, parent, false);
    if (attachToParent) {
      // The view is added only after inflation, so parent must not be null when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run top to bottom and stop at the first null. When several views are absent, only
    // the earliest in this order is named in the report, from iv_avatar first to tv_watch_num
    // last.
    missingId: {
      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      SimpleDraweeView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ll_anchor;
      LinearLayout llAnchor = ViewBindings.findChildViewById(rootView, id);
      if (llAnchor == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      TextView tvVideoName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.tv_watch_num;
      TextView tvWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchNum == null) {
        break missingId;
      }

      return new ItemDynamicVideoBinding((ConstraintLayout) rootView, ivAvatar, ivPreview, llAnchor,
          tvAnchor, tvCommentNum, tvDuration, tvPublishTime, tvVideoName, tvWatchNum);
    }
    // getResourceName turns the numeric id of the failed lookup into a readable name, such as
    // package:id/tv_duration. The message is passed to BindingErrors.reportMissingView, and bind
    // then returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
