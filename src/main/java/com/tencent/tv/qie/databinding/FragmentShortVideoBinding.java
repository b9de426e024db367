/*
 * Binds the fragment_short_video layout to typed fields: a coordinator layout root, an app bar
 * with a collapsing toolbar, a top linear layout, a MagicIndicator and a NoScrollViewPager. The
 * two inflate overloads inflate the layout and pass its root to bind, which can also be given a
 * view that is already inflated. bind looks the five children up in a fixed order and builds the
 * binding only if every one is found. The first absent child is reported by its resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MagicIndicator newsIndicator;

  @NonNull
  public final NoScrollViewPager newsPager;

  @NonNull
  public final LinearLayout topLayout;

  private FragmentShortVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull MagicIndicator newsIndicator, @NonNull NoScrollViewPager newsPager,
      @NonNull LinearLayout topLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.newsIndicator = newsIndicator;
    this.newsPager = newsPager;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it without
    // adding the view; the addView below does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported.
    int id;
    // Lookup order is app_bar, collapsing_toolbar, news_indicator, news_pager, top_layout; if both
    // news_pager and top_layout are absent, the break happens at news_pager and that is the ID
    // reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.news_indicator;
      MagicIndicator newsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newsIndicator == null) {
        break missingId;
      }

      id = R.id.news_pager;
      NoScrollViewPager newsPager = ViewBindings.findChildViewById(rootView, id);
      if (newsPager == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // All five children have been found at this point; a root that is not a CoordinatorLayout
      // still fails this cast with ClassCastException.
      return new FragmentShortVideoBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          newsIndicator, newsPager, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
