/*
 * Binds the view_news_comment_edit layout: a FrameLayout root holding a comment EditText, image
 * and text views, and two container layouts, all found by id. Both inflate overloads inflate the
 * layout, attach it only when asked, and pass the root to bind. bind finds the children in a fixed
 * order, uses the root itself as flContainer, and on the first child not found reports its id's
 * resource name rather than building the binding.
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

public final class ViewNewsCommentEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etComment;

  /**
   * Always the root view itself, not a separate child; bind assigns the cast root here.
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

  private ViewNewsCommentEditBinding(@NonNull FrameLayout rootView, @NonNull EditText etComment,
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
  public static ViewNewsCommentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewsCommentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params; attaching happens through addView and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_news_comment_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewsCommentEditBinding bind(@NonNull View rootView) {
    // id holds the id of the first required child that is missing
    int id;
    // A failed lookup breaks out of this block with id left on the missing child, so a single
    // error path serves all nine searched children.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      // flContainer is the root itself; findChildViewById looks only below the root, so the root
      // is taken by cast, with no null check and no change to id.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_news_share;
      ImageView ivNewsShare = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsShare == null) {
        break missingId;
      }

      // Example: with et_comment, iv_comment and iv_news_share found but ll_hide_softinput absent,
      // the block exits here with id equal to R.id.ll_hide_softinput, and the five later lookups
      // are skipped.
      id = R.id.ll_hide_softinput;
      LinearLayout llHideSoftinput = ViewBindings.findChildViewById(rootView, id);
      if (llHideSoftinput == null) {
        break missingId;
      }

      id = R.id.rl_show_softinput;
      RelativeLayout rlShowSoftinput = ViewBindings.findChildViewById(rootView, id);
      if (rlShowSoftinput == null) {
        break missingId;
      }

      id = R.id.tv_comment_length;
      TextView tvCommentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLength == null) {
        break missingId;
      }

      id = R.id.tv_comments_num;
      TextView tvCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsNum == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // rootView and flContainer receive the same FrameLayout; a root of another type throws
      // ClassCastException at the cast.
      return new ViewNewsCommentEditBinding((FrameLayout) rootView, etComment, flContainer, ivComment, ivNewsShare, llHideSoftinput, rlShowSoftinput, tvCommentLength, tvCommentsNum, tvEdit, tvSendComment);
    }
    // Only the first missing child in lookup order is named, however many are absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
