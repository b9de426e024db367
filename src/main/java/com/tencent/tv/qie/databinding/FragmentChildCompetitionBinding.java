/*
 * Wraps an inflated fragment_child_competition layout whose root is a CoordinatorLayout, and
 * exposes four views found under it by id: an AppBarLayout, a CollapsingToolbarLayout, a
 * NoScrollViewPager and a RecyclerView. Both inflate overloads build the view tree and hand its
 * root to bind, and callers with an existing root may call bind directly. bind looks the views up
 * in a fixed order and builds the holder only when every one is found.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import util.BindingErrors;

import tv.douyu.base.view.NoScrollViewPager;

public final class FragmentChildCompetitionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NoScrollViewPager competitionChildPager;

  @NonNull
  public final RecyclerView competitionInfoList;

  private FragmentChildCompetitionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NoScrollViewPager competitionChildPager,
      @NonNull RecyclerView competitionInfoList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.competitionChildPager = competitionChildPager;
    this.competitionInfoList = competitionInfoList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChildCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChildCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params, and attaching is done below; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_child_competition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChildCompetitionBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out of the block with its id left in id.
    int id;
    // Each lookup sets id first, so after a break id names the view just tried; if app_bar and
    // competition_info_list are both absent, only app_bar is reported, because the search stops at
    // the first miss.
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

      id = R.id.competition_child_pager;
      NoScrollViewPager competitionChildPager = ViewBindings.findChildViewById(rootView, id);
      if (competitionChildPager == null) {
        break missingId;
      }

      id = R.id.competition_info_list;
      RecyclerView competitionInfoList = ViewBindings.findChildViewById(rootView, id);
      if (competitionInfoList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
      return new FragmentChildCompetitionBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, competitionChildPager, competitionInfoList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, and then the caller gets null despite the
    // NonNull mark.
    return null;
  }
}
