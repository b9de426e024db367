/*
 * Binds the fragment_welfare_tasks_list layout with no child view references, so the binding holds
 * only its ConstraintLayout root; inflate creates the view and bind wraps it.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class FragmentWelfareTasksListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentWelfareTasksListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root, not parent. parent is then
    // added to by hand and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_welfare_tasks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareTasksListBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the root itself is bind's only check. A non-null root
    // that is not a ConstraintLayout fails at the cast below.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new FragmentWelfareTasksListBinding((ConstraintLayout) rootView);
  }
}
