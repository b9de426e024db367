/*
 * Binds the single date text view of the layout_platform_team layout to a field beside its
 * LinearLayout root. inflate inflates the layout and passes the root to bind. bind either returns
 * a binding holding tv_date or reports that id through BindingErrors and returns null.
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

import errors.BindingErrors;

public final class LayoutPlatformTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  /**
   * Only called from bind, once tv_date has been found.
   */
  private LayoutPlatformTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlatformTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlatformTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching with attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_platform_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlatformTeamBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // With one lookup, a failure here always reports tv_date.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast.
      return new LayoutPlatformTeamBinding((LinearLayout) rootView, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
