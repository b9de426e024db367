/*
 * Binds the motorcade home layout: a ConstraintLayout holding back and settings image buttons, a
 * header view, two right-side images and a toolbar LinearLayout. inflate builds the tree and
 * passes it to bind. bind checks the six children in order and either returns a binding holding
 * all of them or reports the first one that is absent.
 */
package com.tencent.tv.qie.motorcade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.motorcade.R;

import util.BindingErrors;

public final class ActivityMotorcadeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnSetting;

  /**
   * header is kept as a plain View, so callers get no subtype-specific methods without casting.
   */
  @NonNull
  public final View header;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final AppCompatImageView imageRight2;

  @NonNull
  public final LinearLayout toolbar;

  private ActivityMotorcadeHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull AppCompatImageView btnSetting,
      @NonNull View header, @NonNull AppCompatImageView imageRight,
      @NonNull AppCompatImageView imageRight2, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSetting = btnSetting;
    this.header = header;
    this.imageRight = imageRight;
    this.imageRight2 = imageRight2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the returned root is attached nowhere and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMotorcadeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_motorcade_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMotorcadeHomeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If image_right2 is missing, for example, id equals
    // R.id.image_right2 after the break, the message names that view, and toolbar is never looked
    // up.
    int id;
    missingId: {
      id = R.id.btn_back;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_right;
      AppCompatImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.image_right2;
      AppCompatImageView imageRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imageRight2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout; all six children are
      // non-null by this point.
      return new ActivityMotorcadeHomeBinding((ConstraintLayout) rootView, btnBack, btnSetting,
          header, imageRight, imageRight2, toolbar);
    }
    // Resolves the id to its resource name for the failure message passed to BindingErrors.fail.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
