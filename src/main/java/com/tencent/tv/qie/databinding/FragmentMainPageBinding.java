/*
 * Binds the main-page layout, whose root is a two-level pull refresh layout, to typed references
 * for its app bar, toolbar, pager, search and tab views. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up each child by ID in a fixed order and stops at the
 * first one that is absent. The refresh-layout field is the root itself, so that field and getRoot
 * return the same object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.view.view.QieSearchBar;

public final class FragmentMainPageBinding implements ViewBinding {
  @NonNull
  private final TwoLevelSmoothRefreshLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  @NonNull
  public final ViewPager mContent;

  @NonNull
  public final RelativeLayout mRecoBg;

  /**
   * Same instance as rootView; bind takes it from the root rather than searching for it.
   */
  @NonNull
  public final TwoLevelSmoothRefreshLayout mRefreshLayout;

  @NonNull
  public final View mStatusView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final QieSearchBar searchBar;

  @NonNull
  public final AppCompatImageView tabMore;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  private FragmentMainPageBinding(@NonNull TwoLevelSmoothRefreshLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull ViewPager mContent,
      @NonNull RelativeLayout mRecoBg, @NonNull TwoLevelSmoothRefreshLayout mRefreshLayout,
      @NonNull View mStatusView, @NonNull MagicIndicator magicIndicator,
      @NonNull QieSearchBar searchBar, @NonNull AppCompatImageView tabMore,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mContent = mContent;
    this.mRecoBg = mRecoBg;
    this.mRefreshLayout = mRefreshLayout;
    this.mStatusView = mStatusView;
    this.magicIndicator = magicIndicator;
    this.searchBar = searchBar;
    this.tabMore = tabMore;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public TwoLevelSmoothRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout parameters from a container, and it is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout attributes are resolved against it; attaching is
    // done separately below, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainPageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break leaves it holding the ID that was not found;
    // the message built after the block uses it.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mContent;
      ViewPager mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      id = R.id.mRecoBg;
      RelativeLayout mRecoBg = ViewBindings.findChildViewById(rootView, id);
      if (mRecoBg == null) {
        break missingId;
      }

      // No lookup is needed here because the root is the refresh layout; a root of another type
      // throws ClassCastException on this cast, before the remaining lookups run.
      TwoLevelSmoothRefreshLayout mRefreshLayout = (TwoLevelSmoothRefreshLayout) rootView;

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_bar;
      QieSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.tab_more;
      AppCompatImageView tabMore = ViewBindings.findChildViewById(rootView, id);
      if (tabMore == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentMainPageBinding((TwoLevelSmoothRefreshLayout) rootView, mAppBar, mContent,
          mRecoBg, mRefreshLayout, mStatusView, magicIndicator, searchBar, tabMore, toolbarLayout);
    }
    // Reached only after a failed lookup; getResourceName turns the numeric ID into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
