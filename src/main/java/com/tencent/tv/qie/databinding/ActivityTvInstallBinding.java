/*
 * Wraps the activity_tv_install layout, whose ScrollView root is the only view it exposes. No
 * child IDs are required, so bind does no lookups.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityTvInstallBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ActivityTvInstallBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvInstallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvInstallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_install, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvInstallBinding bind(@NonNull View rootView) {
    // The one check bind makes is on the root, despite the @NonNull annotation; a null root is
    // reported under the name rootView, and any non-null root must be a ScrollView for the cast
    // below.
    if (rootView == null) {
      BindingErrors.throwNullPointer("rootView");
      return null;
    }

    return new ActivityTvInstallBinding((ScrollView) rootView);
  }
}
