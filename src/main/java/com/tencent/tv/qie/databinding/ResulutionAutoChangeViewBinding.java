/*
 * Binds a resolution change layout: a FrameLayout root plus a close ImageView and a name TextView
 * located beneath it. bind takes the root itself as the resolutionChange field, then looks up the
 * two children in order, returning the binding or reporting the first id missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ResulutionAutoChangeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, obtained by casting rather than by id lookup, since the lookup helper
   * skips the view it starts from.
   */
  @NonNull
  public final FrameLayout resolutionChange;

  @NonNull
  public final ImageView resolutionClose;

  @NonNull
  public final TextView resolutionName;

  private ResulutionAutoChangeViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout resolutionChange, @NonNull ImageView resolutionClose,
      @NonNull TextView resolutionName) {
    this.rootView = rootView;
    this.resolutionChange = resolutionChange;
    this.resolutionClose = resolutionClose;
    this.resolutionName = resolutionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResulutionAutoChangeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResulutionAutoChangeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.resulution_auto_change_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResulutionAutoChangeViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned and outside the break paths, so a root that is
      // not a FrameLayout throws ClassCastException rather than producing a missing-id message.
      FrameLayout resolutionChange = (FrameLayout) rootView;

      id = R.id.resolution_close;
      ImageView resolutionClose = ViewBindings.findChildViewById(rootView, id);
      if (resolutionClose == null) {
        break missingId;
      }

      id = R.id.resolution_name;
      TextView resolutionName = ViewBindings.findChildViewById(rootView, id);
      if (resolutionName == null) {
        break missingId;
      }

      return new ResulutionAutoChangeViewBinding((FrameLayout) rootView, resolutionChange,
          resolutionClose, resolutionName);
    }
    // If resolution_close is missing the message names it and resolution_name is never searched; a
    // missing resolution_name is reported only once resolution_close has been found.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
