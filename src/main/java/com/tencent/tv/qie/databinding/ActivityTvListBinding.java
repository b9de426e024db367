/*
 * Binds the activity_tv_list layout, a LinearLayout root with an inner LinearLayout and a text
 * view, to final fields. inflate builds the tree and hands it to bind, which checks both IDs in
 * order and constructs the binding only when each is found. When one is absent, bind reports its
 * name instead.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityTvListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInstall;

  @NonNull
  public final TextView projectionNotice3;

  private ActivityTvListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInstall,
      @NonNull TextView projectionNotice3) {
    this.rootView = rootView;
    this.llInstall = llInstall;
    this.projectionNotice3 = projectionNotice3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the attach happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view: if ll_install is
    // absent, projection_notice3 is never looked up and the message names ll_install.
    missingId: {
      id = R.id.ll_install;
      LinearLayout llInstall = ViewBindings.findChildViewById(rootView, id);
      if (llInstall == null) {
        break missingId;
      }

      id = R.id.projection_notice3;
      TextView projectionNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (projectionNotice3 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast, as well as containing both children.
      return new ActivityTvListBinding((LinearLayout) rootView, llInstall, projectionNotice3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
