/*
 * Gives typed access to include_user_center_three_years, whose only view is its SimpleDraweeView
 * root. With no child IDs to resolve, bind reduces to a null check and a cast, and getRoot returns
 * that same view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class IncludeUserCenterThreeYearsBinding implements ViewBinding {
  @NonNull
  private final SimpleDraweeView rootView;

  private IncludeUserCenterThreeYearsBinding(@NonNull SimpleDraweeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SimpleDraweeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserCenterThreeYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserCenterThreeYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_user_center_three_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserCenterThreeYearsBinding bind(@NonNull View rootView) {
    // The only failure this bind can report is a null root. In that case it passes the text
    // "rootView" to BindingErrors.fail instead of a resource name.
    if (rootView == null) {
      BindingErrors.fail("rootView");
      return null;
    }

    // Any non-null view that is not a SimpleDraweeView throws ClassCastException here.
    return new IncludeUserCenterThreeYearsBinding((SimpleDraweeView) rootView);
  }
}
