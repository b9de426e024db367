/*
 * Wraps the item_reco_ad layout, a RelativeLayout root holding one ConvenientBanner. inflate
 * creates the tree and calls bind, which looks up that single child and either builds the binding
 * or reports the id as missing.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemRecoAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConvenientBanner adPager;

  private ItemRecoAdBinding(@NonNull RelativeLayout rootView, @NonNull ConvenientBanner adPager) {
    this.rootView = rootView;
    this.adPager = adPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attaching turned off, the inflater returns the layout root, and the next lines attach
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_reco_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecoAdBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a break here always means ad_pager was not found.
    missingId: {
      id = R.id.ad_pager;
      ConvenientBanner adPager = ViewBindings.findChildViewById(rootView, id);
      if (adPager == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemRecoAdBinding((RelativeLayout) rootView, adPager);
    }
    // id can only be R.id.ad_pager here, and its full resource name makes up the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
