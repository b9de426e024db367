/*
 * Gives typed access to the fragment_all_short_video layout, whose root is a LoadingLayout holding
 * an app bar, a collapsing toolbar, a search bar, a status view, an indicator and a ViewPager.
 * Inflating passes the root to bind, which looks up six children by id in a fixed order and builds
 * the binding once all are found. The root is stored twice, as rootView and as mLoadingLayout, so
 * getRoot and mLoadingLayout return the same object. When a lookup fails, the remaining ones are
 * skipped and that id's resource name is reported through BindingErrors.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import support.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.LoadingLayout;
import tv.douyu.view.view.QieSearchBar;

public final class FragmentAllShortVideoBinding implements ViewBinding {
  /**
   * The layout root; getRoot returns it with its LoadingLayout type.
   */
  @NonNull
  private final LoadingLayout rootView;

  @NonNull
  public final ViewPager allVideoPager;

  @NonNull
  public final AppBarLayout mAppBar;

  /**
   * Not a child: bind fills it with the root, so it equals getRoot.
   */
  @NonNull
  public final LoadingLayout mLoadingLayout;

  /**
   * Typed as plain View, so any view carrying the mStatusView id satisfies the lookup.
   */
  @NonNull
  public final View mStatusView;

  @NonNull
  public final QieSearchBar searchBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final MagicIndicator videoMagicIndicator;

  private FragmentAllShortVideoBinding(@NonNull LoadingLayout rootView,
      @NonNull ViewPager allVideoPager, @NonNull AppBarLayout mAppBar,
      @NonNull LoadingLayout mLoadingLayout, @NonNull View mStatusView,
      @NonNull QieSearchBar searchBar, @NonNull CollapsingToolbarLayout toolbarLayout,
      @NonNull MagicIndicator videoMagicIndicator) {
    this.rootView = rootView;
    this.allVideoPager = allVideoPager;
    this.mAppBar = mAppBar;
    this.mLoadingLayout = mLoadingLayout;
    this.mStatusView = mStatusView;
    this.searchBar = searchBar;
    this.toolbarLayout = toolbarLayout;
    this.videoMagicIndicator = videoMagicIndicator;
  }

  @Override
  @NonNull
  public LoadingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the LoadingLayout root rather than parent. Attachment, when
    // requested, is done by the addView below.
    View root = inflater.inflate(R.layout.fragment_all_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllShortVideoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, keeping its id for the error.
    int id;
    // Lookups run in this order; the first null result decides the reported id. For instance, if
    // mAppBar and search_bar are both missing, only mAppBar is named.
    missingId: {
      id = R.id.all_video_pager;
      ViewPager allVideoPager = ViewBindings.findChildViewById(rootView, id);
      if (allVideoPager == null) {
        break missingId;
      }

      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      // Taken from the root by cast, not looked up. A root of another type throws
      // ClassCastException here, before any id-based error can be reported.
      LoadingLayout mLoadingLayout = (LoadingLayout) rootView;

      id = R.id.mStatusView;
      View mStatusView = ViewBindings.findChildViewById(rootView, id);
      if (mStatusView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      QieSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.video_magic_indicator;
      MagicIndicator videoMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (videoMagicIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed, so every child field holds a found view.
      return new FragmentAllShortVideoBinding((LoadingLayout) rootView, allVideoPager, mAppBar,
          mLoadingLayout, mStatusView, searchBar, toolbarLayout, videoMagicIndicator);
    }
    // getResourceName renders the id from the failed lookup as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
