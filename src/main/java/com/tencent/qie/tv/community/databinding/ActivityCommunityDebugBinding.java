/*
 * Binds the activity_community_debug layout, a ConstraintLayout root holding six Buttons, into an
 * immutable holder. inflate builds the tree and passes the root to bind. bind looks up each button
 * by id in field order and either builds the holder or, at the first missing id, reports that id
 * through BindingErrors.fail.
 */
package com.tencent.qie.tv.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.tv.community.R;

import util.BindingErrors;

public final class ActivityCommunityDebugBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCommunityDetail;

  @NonNull
  public final Button btnCommunityDetailVideo;

  @NonNull
  public final Button btnInteractive;

  @NonNull
  public final Button btnLog;

  @NonNull
  public final Button btnPublishPost;

  @NonNull
  public final Button btnXiangqing;

  /**
   * All six view parameters are Buttons, so the compiler cannot catch a swapped argument; the
   * order here must match the order bind passes.
   */
  private ActivityCommunityDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCommunityDetail, @NonNull Button btnCommunityDetailVideo,
      @NonNull Button btnInteractive, @NonNull Button btnLog, @NonNull Button btnPublishPost,
      @NonNull Button btnXiangqing) {
    this.rootView = rootView;
    this.btnCommunityDetail = btnCommunityDetail;
    this.btnCommunityDetailVideo = btnCommunityDetailVideo;
    this.btnInteractive = btnInteractive;
    this.btnLog = btnLog;
    this.btnPublishPost = btnPublishPost;
    this.btnXiangqing = btnXiangqing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommunityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommunityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching, if asked for, happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_community_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommunityDebugBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, which is the one the error message names when a lookup breaks
    // out of the block.
    int id;
    missingId: {
      id = R.id.btn_community_detail;
      Button btnCommunityDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityDetail == null) {
        break missingId;
      }

      id = R.id.btn_community_detail_video;
      Button btnCommunityDetailVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnCommunityDetailVideo == null) {
        break missingId;
      }

      id = R.id.btn_interactive;
      Button btnInteractive = ViewBindings.findChildViewById(rootView, id);
      if (btnInteractive == null) {
        break missingId;
      }

      id = R.id.btn_log;
      Button btnLog = ViewBindings.findChildViewById(rootView, id);
      if (btnLog == null) {
        break missingId;
      }

      id = R.id.btn_publish_post;
      Button btnPublishPost = ViewBindings.findChildViewById(rootView, id);
      if (btnPublishPost == null) {
        break missingId;
      }

      id = R.id.btn_xiangqing;
      Button btnXiangqing = ViewBindings.findChildViewById(rootView, id);
      if (btnXiangqing == null) {
        break missingId;
      }

      // Returning inside the labeled block skips the failure path. The root cast throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ActivityCommunityDebugBinding((ConstraintLayout) rootView, btnCommunityDetail,
          btnCommunityDetailVideo, btnInteractive, btnLog, btnPublishPost, btnXiangqing);
    }
    // getResourceName gives the id's package:type/entry name; bind returns null only if
    // BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
