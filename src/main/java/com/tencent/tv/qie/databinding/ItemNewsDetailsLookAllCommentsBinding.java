/*
 * Binds the look-all-comments layout: its RelativeLayout root is exposed both as rootView and as
 * rlLookMore, and one TextView, tvLookMore, is found by id. bind needs only that single lookup to
 * succeed. inflate produces the root and hands it to bind.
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

public final class ItemNewsDetailsLookAllCommentsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLookMore;

  @NonNull
  public final TextView tvLookMore;

  private ItemNewsDetailsLookAllCommentsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLookMore, @NonNull TextView tvLookMore) {
    this.rootView = rootView;
    this.rlLookMore = rlLookMore;
    this.tvLookMore = tvLookMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsDetailsLookAllCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsDetailsLookAllCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. It must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_news_details_look_all_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsDetailsLookAllCommentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The root is taken before id is ever assigned, so this cast cannot lead to the missing-id
      // path; a root of another type throws ClassCastException instead.
      RelativeLayout rlLookMore = (RelativeLayout) rootView;

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      return new ItemNewsDetailsLookAllCommentsBinding((RelativeLayout) rootView, rlLookMore,
          tvLookMore);
    }
    // Only tv_look_more can be missing, so id here is always R.id.tv_look_more.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
