/*
 * Binds the comment-more row: a RelativeLayout root holding a LinearLayout llMore and a TextView
 * tvMore. bind checks ll_more first and tv_more second, so when both are absent only ll_more is
 * reported. The holder is built only after both lookups succeed. Both inflate overloads end in
 * bind with a freshly inflated root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemNewsDetailsCommentMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final TextView tvMore;

  private ItemNewsDetailsCommentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llMore, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.llMore = llMore;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The actual attach
    // happens through addView, so bind receives the root and not the parent.
    View root = inflater.inflate(R.layout.item_news_details_comment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsCommentMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind needs that root type in addition to both ids
      // being present.
      return new ItemNewsDetailsCommentMoreBinding((RelativeLayout) rootView, llMore, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
