/*
 * Binds the activity_manage_list layout, a LinearLayout root with a MagicIndicator and a
 * ViewPager, to public fields. inflate creates the view tree and hands it to bind, which requires
 * both magic_indicator and manage_pager to exist before it returns a binding.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityManageListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager managePager;

  private ActivityManageListBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull ViewPager managePager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.managePager = managePager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params that suit parent; with the null parent
    // of the one-argument overload it gets none.
    View root = inflater.inflate(R.layout.activity_manage_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageListBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      // If this view is missing the lookups stop at once, so manage_pager is never searched for
      // and the report names magic_indicator.
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.manage_pager;
      ViewPager managePager = ViewBindings.findChildViewById(rootView, id);
      if (managePager == null) {
        break missingId;
      }

      return new ActivityManageListBinding((LinearLayout) rootView, magicIndicator, managePager);
    }
    // getResourceName turns the numeric id into the "package:id/name" form, ending in
    // id/manage_pager when only the pager was absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
