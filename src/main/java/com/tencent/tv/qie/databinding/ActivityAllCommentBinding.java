/*
 * Binds activity_all_comment, whose root is a LinearLayout, to a NewsCommentEditWidget, a
 * RecyclerView and the root itself. Both inflate overloads funnel into bind. bind checks
 * comment_edit and then rl_comment, and builds the binding only when both are present. The first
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

public final class ActivityAllCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NewsCommentEditWidget commentEdit;

  /**
   * Points to the same object as rootView, exposed as a public field.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView rlComment;

  private ActivityAllCommentBinding(@NonNull LinearLayout rootView,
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
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true; the inflater itself never
    // attaches it.
    View root = inflater.inflate(R.layout.activity_all_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_edit;
      NewsCommentEditWidget commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only descendants; a root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.rl_comment;
      RecyclerView rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      return new ActivityAllCommentBinding((LinearLayout) rootView, commentEdit, llRoot,
          rlComment);
    }
    // If comment_edit is found but rl_comment is not, id holds R.id.rl_comment, and that is the
    // name placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
