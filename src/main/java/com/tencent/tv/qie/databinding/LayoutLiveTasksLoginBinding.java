/*
 * Binds the layout_live_tasks_login view tree: inflate expands the layout and passes its root to
 * bind, which requires a goto_login button among the root's children and otherwise reports that ID
 * through BindingErrors.fail and returns null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutLiveTasksLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gotoLogin;

  @NonNull
  public final LinearLayout notLoginLayout;

  private LayoutLiveTasksLoginBinding(@NonNull LinearLayout rootView, @NonNull Button gotoLogin,
      @NonNull LinearLayout notLoginLayout) {
    this.rootView = rootView;
    this.gotoLogin = gotoLogin;
    this.notLoginLayout = notLoginLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveTasksLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveTasksLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its own root, not parent; parent
    // must be non-null when attachToParent is true because addView is called on it directly.
    View root = inflater.inflate(R.layout.layout_live_tasks_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveTasksLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.goto_login;
      Button gotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (gotoLogin == null) {
        break missingId;
      }

      // notLoginLayout is not looked up: it is the root itself cast to LinearLayout, so it and
      // getRoot() return the same object, and a root of any other type throws ClassCastException
      // here.
      LinearLayout notLoginLayout = (LinearLayout) rootView;

      return new LayoutLiveTasksLoginBinding((LinearLayout) rootView, gotoLogin, notLoginLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
