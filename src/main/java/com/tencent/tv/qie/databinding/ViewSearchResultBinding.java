/*
 * Binds the view_search_result layout, whose root is a LinearLayout, to a MagicIndicator and a
 * ViewPager found among its children. resultLayout is not looked up: it is the root itself, so
 * resultLayout and getRoot() return the same object. Both inflate overloads inflate and then call
 * bind, which reports the first missing id through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;


import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ViewSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * The same object as rootView, exposed under the root element's own id name.
   */
  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final ViewPager vpContainer;

  private ViewSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicIndicator, @NonNull LinearLayout resultLayout,
      @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.resultLayout = resultLayout;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, comes back; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found that way and
      // is cast instead; no null check is needed, and a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout resultLayout = (LinearLayout) rootView;

      // Overwrites id so that a failure here names vp_container rather than magic_indicator.
      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      return new ViewSearchResultBinding((LinearLayout) rootView, magicIndicator, resultLayout,
          vpContainer);
    }
    // Only the id stored in the failing step is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
