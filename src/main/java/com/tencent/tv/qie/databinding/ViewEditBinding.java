/*
 * Exposes the views of the view_edit layout: an EditText, a FrameLayout, a nested RelativeLayout
 * and two text views, all under a RelativeLayout root. The static inflate methods create the
 * layout and pass it to bind, and bind can also be called on a root inflated elsewhere. Each field
 * is final and non-null once construction succeeds, because bind returns an instance only after
 * all five lookups have found a view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ViewEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final FrameLayout flEmpty;

  @NonNull
  public final RelativeLayout rlShowSoftinput;

  @NonNull
  public final TextView tvCommentLength;

  @NonNull
  public final TextView tvSendComment;

  private ViewEditBinding(@NonNull RelativeLayout rootView, @NonNull EditText etComment,
      @NonNull FrameLayout flEmpty, @NonNull RelativeLayout rlShowSoftinput,
      @NonNull TextView tvCommentLength, @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.flEmpty = flEmpty;
    this.rlShowSoftinput = rlShowSoftinput;
    this.tvCommentLength = tvCommentLength;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves adding the root to a hierarchy up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the returned view is the layout root. A true attachToParent adds
    // the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so when one returns null and the break leaves this
    // block, the failure message names exactly that view. The lookups run in the order et_comment,
    // fl_empty, rl_show_softinput, tv_comment_length, tv_send_comment.
    missingId: {
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.fl_empty;
      FrameLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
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

      id = R.id.tv_send_comment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ViewEditBinding((RelativeLayout) rootView, etComment, flEmpty, rlShowSoftinput,
          tvCommentLength, tvSendComment);
    }
    // This line is reached only through a break. The resource name of the missing id is appended
    // to the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
