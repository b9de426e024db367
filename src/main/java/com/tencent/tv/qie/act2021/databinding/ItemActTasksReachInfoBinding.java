/*
 * Binds the item_act_tasks_reach_info layout, whose ConstraintLayout root holds two text views and
 * two image views that become public final fields. Callers either inflate the layout through one
 * of the inflate overloads or pass an existing tree to bind. Both routes end in bind, which does
 * every id lookup before building the object. A missing child stops the lookups at that point, so
 * a binding is constructed only when all four views were found.
 */
package com.tencent.tv.qie.act2021.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.R;

import errors.BindingErrors;

public final class ItemActTasksReachInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actTasksDate;

  @NonNull
  public final ImageView actTasksReachBg;

  @NonNull
  public final TextView actTasksReachInfo;

  @NonNull
  public final ImageView actTasksReachTag;

  private ItemActTasksReachInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actTasksDate, @NonNull ImageView actTasksReachBg,
      @NonNull TextView actTasksReachInfo, @NonNull ImageView actTasksReachTag) {
    this.rootView = rootView;
    this.actTasksDate = actTasksDate;
    this.actTasksReachBg = actTasksReachBg;
    this.actTasksReachInfo = actTasksReachInfo;
    this.actTasksReachTag = actTasksReachTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActTasksReachInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActTasksReachInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent and false, so the root gets no parent
    // layout params and stays detached until the caller adds it.
    View root = inflater.inflate(R.layout.item_act_tasks_reach_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActTasksReachInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null wins. If act_tasks_date is present but
    // act_tasks_reach_bg is not, the last two ids are never searched and only act_tasks_reach_bg
    // is reported.
    missingId: {
      id = R.id.act_tasks_date;
      TextView actTasksDate = ViewBindings.findChildViewById(rootView, id);
      if (actTasksDate == null) {
        break missingId;
      }

      id = R.id.act_tasks_reach_bg;
      ImageView actTasksReachBg = ViewBindings.findChildViewById(rootView, id);
      if (actTasksReachBg == null) {
        break missingId;
      }

      id = R.id.act_tasks_reach_info;
      TextView actTasksReachInfo = ViewBindings.findChildViewById(rootView, id);
      if (actTasksReachInfo == null) {
        break missingId;
      }

      id = R.id.act_tasks_reach_tag;
      ImageView actTasksReachTag = ViewBindings.findChildViewById(rootView, id);
      if (actTasksReachTag == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, matching the type getRoot
      // declares.
      return new ItemActTasksReachInfoBinding((ConstraintLayout) rootView, actTasksDate,
          actTasksReachBg, actTasksReachInfo, actTasksReachTag);
    }
    // getResourceName turns the failing id into its full package:type/entry name, which goes into
    // the message passed to BindingErrors.reportMissingView. If that call returns, bind returns
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
