/*
 * Binds layout_main_home_reco_ad_parent, whose root is a RoundKornerFrameLayout holding a
 * BannerPager: inflate expands the layout and passes its root to bind, which finds the mAdBanner
 * child by ID or reports that ID and returns null.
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

public final class LayoutMainHomeRecoAdParentBinding implements ViewBinding {
  @NonNull
  private final RoundKornerFrameLayout rootView;

  @NonNull
  public final BannerPager mAdBanner;

  private LayoutMainHomeRecoAdParentBinding(@NonNull RoundKornerFrameLayout rootView,
      @NonNull BannerPager mAdBanner) {
    this.rootView = rootView;
    this.mAdBanner = mAdBanner;
  }

  @Override
  @NonNull
  public RoundKornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoAdParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoAdParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root, not parent; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_main_home_reco_ad_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoAdParentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is kept in id so the code after the block can resolve it to a resource name for the
      // error text.
      id = R.id.mAdBanner;
      BannerPager mAdBanner = ViewBindings.findChildViewById(rootView, id);
      if (mAdBanner == null) {
        break missingId;
      }

      // The root must be a RoundKornerFrameLayout, otherwise this cast throws ClassCastException.
      return new LayoutMainHomeRecoAdParentBinding((RoundKornerFrameLayout) rootView, mAdBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
