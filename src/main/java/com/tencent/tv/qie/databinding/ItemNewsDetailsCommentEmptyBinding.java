/*
 * Binds the empty-comments layout, a RelativeLayout root with one TextView, clickToComment.
 * inflate creates the root detached and optionally adds it to the parent before calling bind. bind
 * finds the text view by id and returns a holder only when it exists; otherwise it passes the
 * missing id's resource name to BindingErrors.report.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsDetailsCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.click_to_comment; a holder is never constructed without it.
   */
  @NonNull
  public final TextView clickToComment;

  private ItemNewsDetailsCommentEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView clickToComment) {
    this.rootView = rootView;
    this.clickToComment = clickToComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_news_details_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsCommentEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.click_to_comment;
      TextView clickToComment = ViewBindings.findChildViewById(rootView, id);
      if (clickToComment == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; otherwise a ClassCastException is thrown
      // after the text view was already found.
      return new ItemNewsDetailsCommentEmptyBinding((RelativeLayout) rootView, clickToComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full name from getResourceName, which comes
    // in the package:type/entry form.
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
