/*
 * Wraps useer_center_level_layout, a LinearLayout holding two AppCompatTextViews. bind treats the
 * root itself as llLevel and then looks up tv_egan_num and tv_level by id, so getRoot() and
 * llLevel return one object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class UseerCenterLevelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final AppCompatTextView tvEganNum;

  @NonNull
  public final AppCompatTextView tvLevel;

  private UseerCenterLevelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLevel, @NonNull AppCompatTextView tvEganNum,
      @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.llLevel = llLevel;
    this.tvEganNum = tvEganNum;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseerCenterLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseerCenterLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.useer_center_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UseerCenterLevelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once rather than producing a missing-id failure. Every break below
      // happens after id is set, so the message at the end always reads an assigned value.
      LinearLayout llLevel = (LinearLayout) rootView;

      id = R.id.tv_egan_num;
      AppCompatTextView tvEganNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNum == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new UseerCenterLevelLayoutBinding((LinearLayout) rootView, llLevel, tvEganNum,
          tvLevel);
    }
    // For example, if tv_egan_num is found but tv_level is not, id is R.id.tv_level here, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
