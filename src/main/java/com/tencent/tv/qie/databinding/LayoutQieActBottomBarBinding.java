/*
 * Wraps layout_qie_act_bottom_bar, whose root is itself a QieActBottomNavigationBar, so
 * qieActBottomNav and getRoot hold the same object. inflate passes the inflated root to bind,
 * which only null-checks and casts it, with no child lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.main.view.QieActBottomNavigationBar;

import errors.BindingErrors;

public final class LayoutQieActBottomBarBinding implements ViewBinding {
  @NonNull
  private final QieActBottomNavigationBar rootView;

  @NonNull
  public final QieActBottomNavigationBar qieActBottomNav;

  private LayoutQieActBottomBarBinding(@NonNull QieActBottomNavigationBar rootView,
      @NonNull QieActBottomNavigationBar qieActBottomNav) {
    this.rootView = rootView;
    this.qieActBottomNav = qieActBottomNav;
  }

  @Override
  @NonNull
  public QieActBottomNavigationBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQieActBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQieActBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_qie_act_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQieActBottomBarBinding bind(@NonNull View rootView) {
    // A null root is reported through BindingErrors.fail under the name rootView rather than
    // reaching the cast.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // The cast throws ClassCastException if the layout root is some other view type.
    QieActBottomNavigationBar qieActBottomNav = (QieActBottomNavigationBar) rootView;

    return new LayoutQieActBottomBarBinding((QieActBottomNavigationBar) rootView, qieActBottomNav);
  }
}
