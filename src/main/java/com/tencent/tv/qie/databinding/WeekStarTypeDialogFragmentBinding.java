/*
 * Holds the FrameLayout root and the single RecyclerView, rcv_week_star, of the
 * week_star_type_dialog_fragment layout. The inflate overloads create that layout and always end
 * in bind. bind also accepts a view inflated elsewhere, and it constructs the binding only if the
 * RecyclerView is found below the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WeekStarTypeDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvWeekStar;

  private WeekStarTypeDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvWeekStar) {
    this.rootView = rootView;
    this.rcvWeekStar = rcvWeekStar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekStarTypeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and without attaching, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekStarTypeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView below runs only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.week_star_type_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekStarTypeDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break can only mean rcv_week_star is missing, and the report
    // names it.
    missingId: {
      id = R.id.rcv_week_star;
      RecyclerView rcvWeekStar = ViewBindings.findChildViewById(rootView, id);
      if (rcvWeekStar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WeekStarTypeDialogFragmentBinding((FrameLayout) rootView, rcvWeekStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
