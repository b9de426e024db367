/*
 * Wraps the week_announce_fragment layout, a FrameLayout root with one required TextView,
 * tv_bottom_des_title. The inflate methods produce the view and hand it to bind, which can also be
 * used alone on a view inflated elsewhere. bind succeeds only when that text view is found under
 * the root.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WeekAnnounceFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvBottomDesTitle;

  private WeekAnnounceFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvBottomDesTitle) {
    this.rootView = rootView;
    this.tvBottomDesTitle = tvBottomDesTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekAnnounceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekAnnounceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.week_announce_fragment, parent, false);
    // The inflater call itself never attaches. attachToParent with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekAnnounceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so any break means tv_bottom_des_title was not found, and the
    // report below names it.
    missingId: {
      id = R.id.tv_bottom_des_title;
      TextView tvBottomDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new WeekAnnounceFragmentBinding((FrameLayout) rootView, tvBottomDesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
