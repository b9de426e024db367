/*
 * Binds the new_view_news_comment_edit layout: a FrameLayout root holding a comment EditText, two
 * ImageViews, a LinearLayout, a RelativeLayout and four TextViews. inflate builds the tree and
 * calls bind. bind resolves nine children by id in declaration order, takes the root itself as
 * flContainer and stores all eleven references in final fields. The fields are never reassigned,
 * so a binding stays tied to the one tree it was built from.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class NewViewNewsCommentEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etComment;

  /**
   * Always the same object as getRoot(); bind never searches for it.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivNewsShare;

  @NonNull
  public final LinearLayout llHideSoftinput;

  @NonNull
  public final RelativeLayout rlShowSoftinput;

  @NonNull
  public final TextView tvCommentLength;

  @NonNull
  public final TextView tvCommentsNum;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvSendComment;

  private NewViewNewsCommentEditBinding(@NonNull FrameLayout rootView, @NonNull EditText etComment,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivComment,
      @NonNull ImageView ivNewsShare, @NonNull LinearLayout llHideSoftinput,
      @NonNull RelativeLayout rlShowSoftinput, @NonNull TextView tvCommentLength,
      @NonNull TextView tvCommentsNum, @NonNull TextView tvEdit, @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.flContainer = flContainer;
    this.ivComment = ivComment;
    this.ivNewsShare = ivNewsShare;
    this.llHideSoftinput = llHideSoftinput;
    this.rlShowSoftinput = rlShowSoftinput;
    this.tvCommentLength = tvCommentLength;
    this.tvCommentsNum = tvCommentsNum;
    this.tvEdit = tvEdit;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewViewNewsCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewViewNewsCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater for layout params only; attachToParent then decides whether
    // addView runs, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.new_view_news_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewViewNewsCommentEditBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Lookups stop at the first null, so a missing tv_edit is reported as R.id.tv_edit and
    // tv_send_comment is never searched.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // The root is the container itself, so this assignment has no id and cannot take the
      // missing-view path; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_comment;
      ImageView ivComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_news_share;
      ImageView ivNewsShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNewsShare == null) {
        break missingId;
      }

      id = R.id.ll_hide_softinput;
      LinearLayout llHideSoftinput = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHideSoftinput == null) {
        break missingId;
      }

      id = R.id.rl_show_softinput;
      RelativeLayout rlShowSoftinput = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShowSoftinput == null) {
        break missingId;
      }

      id = R.id.tv_comment_length;
      TextView tvCommentLength = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLength == null) {
        break missingId;
      }

      id = R.id.tv_comments_num;
      TextView tvCommentsNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as flContainer.
      return new NewViewNewsCommentEditBinding((FrameLayout) rootView, etComment, flContainer,
          ivComment, ivNewsShare, llHideSoftinput, rlShowSoftinput, tvCommentLength, tvCommentsNum,
          tvEdit, tvSendComment);
    }
    // Reached only via break; the resource name of id is built into the message given to
    // BindingErrors.fail, and null is returned if that call returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
