/*
 * Binds a layout whose root LinearLayout is itself the only exposed view, so bind performs no
 * child lookup and builds its instance straight from the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

public final class SearchEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  private SearchEmptyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchEmptyLayoutBinding bind(@NonNull View rootView) {
    // With no child to find, this explicit check is the only guard. A null root fails with a
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // emptyView and the root are the same object: both fields point at the inflated LinearLayout,
    // and a root of another type fails this cast with ClassCastException.
    LinearLayout emptyView = (LinearLayout) rootView;

    return new SearchEmptyLayoutBinding((LinearLayout) rootView, emptyView);
  }
}
