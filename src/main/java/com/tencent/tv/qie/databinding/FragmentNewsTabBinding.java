/*
 * Binds the fragment_news_tab layout, whose root is a CoordinatorLayout, to five typed child
 * views: the app bar, collapsing toolbar, indicator, pager and top layout. inflate creates the
 * tree from the layout and hands it to bind. bind looks up the children in a fixed order and
 * builds the binding only when all five are found; otherwise it reports the first missing ID
 * through BindingErrors.fail. getRoot returns the root view that was passed to bind.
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

import common.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.NoScrollViewPager;

public final class FragmentNewsTabBinding implements ViewBinding {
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

  private FragmentNewsTabBinding(@NonNull CoordinatorLayout rootView,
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
  public static FragmentNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attach false lets the parent supply layout parameters without adding the view
   * twice, and the manual addView then attaches it. A null parent with attachToParent true
   * therefore fails with a NullPointerException.
   */
  @NonNull
  public static FragmentNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_news_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first. For example, if app_bar and collapsing_toolbar are
    // found but news_indicator is not, the block is left with id equal to R.id.news_indicator, and
    // the remaining two lookups never run.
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

      // The root is cast to CoordinatorLayout, so a layout whose root is another type would fail
      // here with a ClassCastException.
      return new FragmentNewsTabBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          newsIndicator, newsPager, topLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
