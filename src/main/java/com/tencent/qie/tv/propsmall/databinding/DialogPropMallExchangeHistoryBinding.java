/*
 * Binds the exchange history dialog layout, a ConstraintLayout root with a FrameLayout, a back
 * image, a MagicIndicator and a ViewPager. Each view is found by id once and kept in a final
 * field. Both inflate overloads inflate the layout and hand the root to bind. bind checks the four
 * views in order and builds the binding only when all exist; otherwise it reports the first
 * missing resource name and returns null. Linking the indicator to the pager is left to callers.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogPropMallExchangeHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIndicator;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Pages come from whatever adapter the caller sets; the binding only exposes the pager.
   */
  @NonNull
  public final ViewPager vpContainer;

  private DialogPropMallExchangeHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIndicator, @NonNull AppCompatImageView ivBack,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.flIndicator = flIndicator;
    this.ivBack = ivBack;
    this.magicIndicator = magicIndicator;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropMallExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropMallExchangeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_prop_mall_exchange_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPropMallExchangeHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fl_indicator;
      FrameLayout flIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flIndicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // A view of another class under this id throws ClassCastException at this assignment instead
      // of counting as missing.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new DialogPropMallExchangeHistoryBinding((ConstraintLayout) rootView, flIndicator,
          ivBack, magicIndicator, vpContainer);
    }
    // For example, if iv_back is absent, id holds R.id.iv_back and the report names it, even if
    // later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
