/*
 * Binds the report entry, the settings entry and the config icon of the layout_player_more layout
 * under its LinearLayout root. inflate inflates the layout and delegates to bind, which checks
 * mReport, mSetting and view_player_config in that order. bind returns a binding only when all
 * three are found; otherwise it reports the first missing id through BindingErrors and returns
 * null.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutPlayerMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RelativeLayout, so a layout that changes this element's class breaks the generic
   * lookup at runtime rather than at compile time.
   */
  @NonNull
  public final RelativeLayout mReport;

  @NonNull
  public final RelativeLayout mSetting;

  @NonNull
  public final ImageView viewPlayerConfig;

  /**
   * Private: instances exist only after bind has found every child view.
   */
  private LayoutPlayerMoreBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout mReport,
      @NonNull RelativeLayout mSetting, @NonNull ImageView viewPlayerConfig) {
    this.rootView = rootView;
    this.mReport = mReport;
    this.mSetting = mSetting;
    this.viewPlayerConfig = viewPlayerConfig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used to build layout params while the inflated root itself is returned. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_player_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // If mReport is absent, this is the id reported, even when the later ids are missing too.
      id = R.id.mReport;
      RelativeLayout mReport = ViewBindings.findChildViewById(rootView, id);
      if (mReport == null) {
        break missingId;
      }

      id = R.id.mSetting;
      RelativeLayout mSetting = ViewBindings.findChildViewById(rootView, id);
      if (mSetting == null) {
        break missingId;
      }

      id = R.id.view_player_config;
      ImageView viewPlayerConfig = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayerConfig == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LayoutPlayerMoreBinding((LinearLayout) rootView, mReport, mSetting,
          viewPlayerConfig);
    }
    // Gives the report the id's resource name instead of its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
