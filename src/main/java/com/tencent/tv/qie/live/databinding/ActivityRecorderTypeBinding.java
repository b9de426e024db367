/*
 * Binds the activity_recorder_type layout, rooted at a LinearLayout, to a TextView and a
 * RecorderModifyTypeView. Both inflate overloads end in bind, which returns the binding only if
 * both children are found by id.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import support.BindingErrors;

import tv.douyu.view.view.RecorderModifyTypeView;

public final class ActivityRecorderTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTypeName;

  @NonNull
  public final RecorderModifyTypeView typeView;

  private ActivityRecorderTypeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTypeName, @NonNull RecorderModifyTypeView typeView) {
    this.rootView = rootView;
    this.tvTypeName = tvTypeName;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recorder_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_type_name is looked up first, so if both children are missing the error names
      // tv_type_name.
      id = R.id.tv_type_name;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      id = R.id.type_view;
      // The view with id type_view must be a RecorderModifyTypeView or a subclass of it. Any other
      // class fails with ClassCastException at this assignment instead of reaching the
      // missing-view report.
      RecorderModifyTypeView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new ActivityRecorderTypeBinding((LinearLayout) rootView, tvTypeName, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
