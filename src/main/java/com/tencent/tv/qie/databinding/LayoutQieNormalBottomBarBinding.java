/*
 * Wraps layout_qie_normal_bottom_bar, whose root is itself a BottomNavigationBar, so bottomNav and
 * getRoot hold the same object. inflate passes the inflated root to bind, which only null-checks
 * and casts it, with no child lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.main.view.BottomNavigationBar;

import errors.BindingErrors;

public final class LayoutQieNormalBottomBarBinding implements ViewBinding {
  @NonNull
  private final BottomNavigationBar rootView;

  @NonNull
  public final BottomNavigationBar bottomNav;

  private LayoutQieNormalBottomBarBinding(@NonNull BottomNavigationBar rootView,
      @NonNull BottomNavigationBar bottomNav) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
  }

  @Override
  @NonNull
  public BottomNavigationBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQieNormalBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQieNormalBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_qie_normal_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQieNormalBottomBarBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail under the name rootView rather than
    // reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the layout root is some other view type.
    BottomNavigationBar bottomNav = (BottomNavigationBar) rootView;

    return new LayoutQieNormalBottomBarBinding((BottomNavigationBar) rootView, bottomNav);
  }
}
