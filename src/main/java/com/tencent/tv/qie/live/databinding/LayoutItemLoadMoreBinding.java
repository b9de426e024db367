/*
 * Binds the layout_item_load_more layout, a LinearLayout root with three TextViews named for end,
 * fail and loading states. The binding only holds references; nothing here shows or hides them.
 * Both inflate overloads delegate to bind, which requires all three IDs.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

public final class LayoutItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mEnd;

  @NonNull
  public final TextView mFail;

  @NonNull
  public final TextView mLoading;

  private LayoutItemLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView mEnd,
      @NonNull TextView mFail, @NonNull TextView mLoading) {
    this.rootView = rootView;
    this.mEnd = mEnd;
    this.mFail = mFail;
    this.mLoading = mLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. The parent only affects layout params, and it receives the
    // root through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemLoadMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run mEnd, mFail, mLoading; a missing mEnd stops the search before the other two
      // are tried.
      id = R.id.mEnd;
      TextView mEnd = ViewBindings.findChildViewById(rootView, id);
      if (mEnd == null) {
        break missingId;
      }

      id = R.id.mFail;
      TextView mFail = ViewBindings.findChildViewById(rootView, id);
      if (mFail == null) {
        break missingId;
      }

      id = R.id.mLoading;
      TextView mLoading = ViewBindings.findChildViewById(rootView, id);
      if (mLoading == null) {
        break missingId;
      }

      // The fields are final and set once here, so a binding keeps pointing at these views even if
      // they are later removed from the root.
      return new LayoutItemLoadMoreBinding((LinearLayout) rootView, mEnd, mFail, mLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
