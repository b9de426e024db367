/*
 * Binds the activity_splash7 layout, a ConstraintLayout root holding one image and three text
 * views, to final fields so callers reach those views without repeated lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind looks up the four IDs in a fixed order
 * and builds the binding only when all are found; otherwise it reports the first one that is
 * absent.
 */
package com.tencent.tv.qie.databinding;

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

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivitySplash7Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSplash7Icon;

  @NonNull
  public final TextView tvSplash7App;

  @NonNull
  public final TextView tvSplash7AppDesc;

  @NonNull
  public final TextView tvSplash7Go;

  private ActivitySplash7Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSplash7Icon, @NonNull TextView tvSplash7App,
      @NonNull TextView tvSplash7AppDesc, @NonNull TextView tvSplash7Go) {
    this.rootView = rootView;
    this.ivSplash7Icon = ivSplash7Icon;
    this.tvSplash7App = tvSplash7App;
    this.tvSplash7AppDesc = tvSplash7AppDesc;
    this.tvSplash7Go = tvSplash7Go;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplash7Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplash7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout parameters from the
    // parent without adding the view; the add is done by hand below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplash7Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the view that
    // was not found: with tv_splash7_app absent, the second check breaks and the message names
    // that ID.
    missingId: {
      id = R.id.iv_splash7_icon;
      ImageView ivSplash7Icon = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash7Icon == null) {
        break missingId;
      }

      id = R.id.tv_splash7_app;
      TextView tvSplash7App = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash7App == null) {
        break missingId;
      }

      id = R.id.tv_splash7_app_desc;
      TextView tvSplash7AppDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash7AppDesc == null) {
        break missingId;
      }

      id = R.id.tv_splash7_go;
      TextView tvSplash7Go = ViewBindings.findChildViewById(rootView, id);
      if (tvSplash7Go == null) {
        break missingId;
      }

      return new ActivitySplash7Binding((ConstraintLayout) rootView, ivSplash7Icon, tvSplash7App,
          tvSplash7AppDesc, tvSplash7Go);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
