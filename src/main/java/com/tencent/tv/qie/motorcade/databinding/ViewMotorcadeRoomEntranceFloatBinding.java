/*
 * Binds the view_motorcade_room_entrance_float layout, whose ConstraintLayout root holds one
 * ConvenientBanner. Both inflate overloads end in bind, which finds the banner by id and wraps it
 * with the root. getRoot hands back that root so callers can place it in a view hierarchy.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class ViewMotorcadeRoomEntranceFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConvenientBanner bannerMotorcade;

  private ViewMotorcadeRoomEntranceFloatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConvenientBanner bannerMotorcade) {
    this.rootView = rootView;
    this.bannerMotorcade = bannerMotorcade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMotorcadeRoomEntranceFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMotorcadeRoomEntranceFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens just below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_motorcade_room_entrance_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMotorcadeRoomEntranceFloatBinding bind(@NonNull View rootView) {
    int id = R.id.banner_motorcade;
    // The lookup searches only under rootView, and the cast assumes the view with this id is a
    // ConvenientBanner.
    ConvenientBanner bannerMotorcade = (ConvenientBanner) ViewBindings.findChildViewById(rootView, id);
    if (bannerMotorcade != null) {
      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewMotorcadeRoomEntranceFloatBinding((ConstraintLayout) rootView, bannerMotorcade);
    }
    // Report the id of the missing view; the caller gets null
    BindingErrors.reportMissingView("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
