/*
 * Binds activity_all_revert, whose root is a LinearLayout, to a NewsCommentEditWidget, a
 * RecyclerView and the root itself. Both inflate overloads funnel into bind. bind requires
 * comment_edit and rl_comment in that order and builds the binding only when both are found. A
 * missing ID is reported by resource name through BindingErrors.reportMissingView.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.news.widght.NewsCommentEditWidget;

import n4.BindingErrors;

public final class ActivityAllRevertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsCommentEditWidget commentEdit;

  /**
   * Aliases rootView; bind fills both from the same cast of the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rlComment;

  private ActivityAllRevertBinding(@NonNull LinearLayout rootView,
      @NonNull NewsCommentEditWidget commentEdit, @NonNull LinearLayout llRoot,
      @NonNull RecyclerView rlComment) {
    this.rootView = rootView;
    this.commentEdit = commentEdit;
    this.llRoot = llRoot;
    this.rlComment = rlComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllRevertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllRevertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, while
    // the caller's flag decides whether addView runs.
    View root = inflater.inflate(R.layout.activity_all_revert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllRevertBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, leaving id set to the ID that was being searched.
    missingId: {
      id = R.id.comment_edit;
      NewsCommentEditWidget commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      // The root is never found by findChildViewById, which looks only at descendants, so it is
      // obtained by cast.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_comment;
      RecyclerView rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      return new ActivityAllRevertBinding((LinearLayout) rootView, commentEdit, llRoot, rlComment);
    }
    // With comment_edit missing, id holds R.id.comment_edit, and rl_comment is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
