/*
 * Wraps the fragment_bowl layout, whose binding exposes only its LinearLayout root and no child
 * views. inflate creates the layout and passes the root to bind, which just checks and casts it.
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

import support.BindingErrors;

public final class FragmentBowlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private FragmentBowlBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBowlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBowlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the LinearLayout root as the return value, so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_bowl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBowlBinding bind(@NonNull View rootView) {
    // With no children to find, the only check is on rootView itself. A null root is reported
    // through BindingErrors, and null is returned if that call comes back.
    if (rootView == null) {
      BindingErrors.report("rootView");
      return null;
    }

    // Assumes the root is a LinearLayout; any other type throws ClassCastException.
    return new FragmentBowlBinding((LinearLayout) rootView);
  }
}
