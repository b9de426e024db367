/*
 * Binds the fragment_index_folllow layout, rooted at a LinearLayout, to six typed fields. These
 * cover an app bar, a status-bar view, a MagicIndicator, a QieSearchBar, a collapsing toolbar and
 * a ViewPager. inflate builds the layout and hands the root to bind. bind resolves each child by
 * ID in a fixed order and constructs the binding only if every lookup succeeds. A failed lookup
 * stops the chain, and the missing ID's resource name is passed to BindingErrors. The fields are
 * final, so one instance keeps pointing at the same views for its whole life.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tencent.tv.qie.R;

import util.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.view.view.QieSearchBar;

public final class FragmentIndexFolllowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout mAppBar;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries mStatusBar without any
   * narrower type being required.
   */
  @NonNull
  public final View mStatusBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final QieSearchBar searchBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final ViewPager vpContainer;

  /**
   * Only bind calls this, and only after all six lookups have returned non-null values.
   */
  private FragmentIndexFolllowBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout mAppBar, @NonNull View mStatusBar,
      @NonNull MagicIndicator magicIndicator, @NonNull QieSearchBar searchBar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull ViewPager vpContainer) {
    this.rootView = rootView;
    this.mAppBar = mAppBar;
    this.mStatusBar = mStatusBar;
    this.magicIndicator = magicIndicator;
    this.searchBar = searchBar;
    this.toolbarLayout = toolbarLayout;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndexFolllowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndexFolllowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root is added by addView below. With
    // a null parent, passing true throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_index_folllow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndexFolllowBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: mAppBar, mStatusBar, magic_indicator, search_bar,
    // toolbar_layout, vp_container. If search_bar and vp_container are both missing, the break
    // fires at search_bar, and vp_container is never checked.
    missingId: {
      id = R.id.mAppBar;
      AppBarLayout mAppBar = ViewBindings.findChildViewById(rootView, id);
      if (mAppBar == null) {
        break missingId;
      }

      id = R.id.mStatusBar;
      View mStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (mStatusBar == null) {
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

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.vp_container;
      ViewPager vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new FragmentIndexFolllowBinding((LinearLayout) rootView, mAppBar, mStatusBar,
          magicIndicator, searchBar, toolbarLayout, vpContainer);
    }
    // id still holds the ID whose lookup failed, so getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
