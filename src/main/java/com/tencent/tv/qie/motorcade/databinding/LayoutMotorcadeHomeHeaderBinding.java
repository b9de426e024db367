/*
 * Binds the layout_motorcade_home_header layout, whose FrameLayout root must contain an
 * AppCompatImageView with the createMotor ID. The inflate methods inflate the layout and pass it
 * to bind, which either wraps the root and that image or reports the missing ID through
 * BindingErrors.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import errors.BindingErrors;

public final class LayoutMotorcadeHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView createMotor;

  private LayoutMotorcadeHomeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView createMotor) {
    this.rootView = rootView;
    this.createMotor = createMotor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMotorcadeHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMotorcadeHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; attaching on
    // request is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_motorcade_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMotorcadeHomeHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so createMotor is the only ID that can be reported as missing.
      id = R.id.createMotor;
      AppCompatImageView createMotor = ViewBindings.findChildViewById(rootView, id);
      if (createMotor == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new LayoutMotorcadeHomeHeaderBinding((FrameLayout) rootView, createMotor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
