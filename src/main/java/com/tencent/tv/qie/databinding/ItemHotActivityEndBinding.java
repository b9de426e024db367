/*
 * Wraps a layout that is a single TextView with no child views, so bind only checks for null and
 * casts the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemHotActivityEndBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemHotActivityEndBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotActivityEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotActivityEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the call returns this TextView rather than the parent; it is
    // added to parent only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_hot_activity_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotActivityEndBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail under the name "rootView" instead of
    // reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    return new ItemHotActivityEndBinding((TextView) rootView);
  }
}
