/*
 * Wraps the item_home_reco_ad layout, whose RelativeLayout root contains one SimpleDraweeView.
 * bind makes a single child lookup and reuses the root as rlAd, so the only id that can be
 * reported missing is iv_ad.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemHomeRecoAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivAd;

  /**
   * The same object as rootView, assigned without a lookup.
   */
  @NonNull
  public final RelativeLayout rlAd;

  private ItemHomeRecoAdBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivAd,
      @NonNull RelativeLayout rlAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
    this.rlAd = rlAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecoAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecoAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the addView below handles attaching.
    View root = inflater.inflate(R.layout.item_home_reco_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecoAdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_ad;
      SimpleDraweeView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      // Cast from the root rather than found among children, so no null check is needed.
      RelativeLayout rlAd = (RelativeLayout) rootView;

      return new ItemHomeRecoAdBinding((RelativeLayout) rootView, ivAd, rlAd);
    }
    // Only reachable when iv_ad is missing, since that is the one lookup that can break.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
