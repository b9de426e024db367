/*
 * Wraps the item_search_anchor_more layout and exposes only its LinearLayout root. inflate creates
 * the view tree, and bind stores it after a null check, with no child lookups.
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

import util.BindingErrors;

public final class ItemSearchAnchorMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemSearchAnchorMoreBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchAnchorMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to build params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchAnchorMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_anchor_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchAnchorMoreBinding bind(@NonNull View rootView) {
    // The check runs even though the parameter is @NonNull; there is no id to report, so the
    // message names rootView.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemSearchAnchorMoreBinding((LinearLayout) rootView);
  }
}
