/*
 * Wraps the home recommendation banner layout, whose root is a RoundKornerFrameLayout holding a
 * BannerPager. Callers either inflate the layout with inflate, which passes the new view to bind,
 * or call bind on a view they already have. bind finds the pager by id and builds the holder, so
 * the public field is set once at construction and never changes.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcminarro.roundkornerlayout.RoundKornerFrameLayout;
import com.joker.pager.BannerPager;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoBannerBinding implements ViewBinding {
  @NonNull
  private final RoundKornerFrameLayout rootView;

  @NonNull
  public final BannerPager mGuessBanner;

  /**
   * Private, so instances come only from bind, after the pager lookup has returned a view.
   */
  private LayoutMainHomeRecoBannerBinding(@NonNull RoundKornerFrameLayout rootView,
      @NonNull BannerPager mGuessBanner) {
    this.rootView = rootView;
    this.mGuessBanner = mGuessBanner;
  }

  @Override
  @NonNull
  public RoundKornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that parent, while false keeps the
    // view detached. The view is attached below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoBannerBinding bind(@NonNull View rootView) {
    int id;
    // If the pager lookup returns null, control leaves the block with id still set to
    // R.id.mGuessBanner, so the message below names that view.
    missingId: {
      id = R.id.mGuessBanner;
      BannerPager mGuessBanner = ViewBindings.findChildViewById(rootView, id);
      if (mGuessBanner == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RoundKornerFrameLayout; any other root type raises
      // ClassCastException.
      return new LayoutMainHomeRecoBannerBinding((RoundKornerFrameLayout) rootView, mGuessBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
