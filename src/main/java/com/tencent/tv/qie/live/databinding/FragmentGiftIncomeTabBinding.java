/*
 * Binds fragment_gift_income_tab, a ConstraintLayout holding a MagicIndicator and a
 * NoScrollViewPager, to a holder with typed fields. inflate builds the tree and passes it to bind,
 * which resolves both children by ID under the root. The holder is built only when both exist;
 * otherwise BindingErrors receives the name of the first missing ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

/**
 * FragmentGiftIncomeTabBinding binding for R.layout.fragment_gift_income_tab
 *
 */
public final class FragmentGiftIncomeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MagicIndicator giftIncomeTabIndicator;

  @NonNull
  public final NoScrollViewPager giftIncomeTabViewPager;

  private FragmentGiftIncomeTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator giftIncomeTabIndicator,
      @NonNull NoScrollViewPager giftIncomeTabViewPager) {
    this.rootView = rootView;
    this.giftIncomeTabIndicator = giftIncomeTabIndicator;
    this.giftIncomeTabViewPager = giftIncomeTabViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftIncomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftIncomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so layout params match it, then attaches separately; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_gift_income_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftIncomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The indicator is resolved before the view pager, so a layout missing both reports
      // giftIncomeTabIndicator.
      id = R.id.giftIncomeTabIndicator;
      MagicIndicator giftIncomeTabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (giftIncomeTabIndicator == null) {
        break missingId;
      }

      id = R.id.giftIncomeTabViewPager;
      // findChildViewById is typed by the assignment, so a view with this ID that is not a
      // NoScrollViewPager fails here with ClassCastException.
      NoScrollViewPager giftIncomeTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (giftIncomeTabViewPager == null) {
        break missingId;
      }

      return new FragmentGiftIncomeTabBinding((ConstraintLayout) rootView, giftIncomeTabIndicator,
          giftIncomeTabViewPager);
    }
    // Reached only after a break, when id holds the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
