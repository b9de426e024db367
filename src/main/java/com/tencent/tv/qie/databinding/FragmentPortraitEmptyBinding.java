/*
 * Wraps the root of the fragment_portrait_empty layout, a LinearLayout with no child views bound,
 * in a ViewBinding. inflate inflates the layout and passes the root to bind, which only checks the
 * root and stores it.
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

import errors.BindingErrors;

public final class FragmentPortraitEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentPortraitEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params; attaching is done below, so bind
    // receives the layout root.
    View root = inflater.inflate(R.layout.fragment_portrait_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups in this binding, so a null root is the only case checked here. A
    // root that is not a LinearLayout fails at the cast below.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new FragmentPortraitEmptyBinding((LinearLayout) rootView);
  }
}
