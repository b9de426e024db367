/*
 * Binds the inflated hit_dynamic_item resource, a FrameLayout holding an avatar, a rank background
 * image and a Lottie animation view. Both inflate overloads inflate the layout and then call bind,
 * which checks the three children in order and builds the binding only when all are present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import support.BindingErrors;

public final class HitDynamicItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final ImageView ivRankBg;

  @NonNull
  public final LottieAnimationView lavLive;

  /**
   * Private, so instances come only from bind, after all three lookups have succeeded.
   */
  private HitDynamicItemBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull ImageView ivRankBg,
      @NonNull LottieAnimationView lavLive) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivRankBg = ivRankBg;
    this.lavLive = lavLive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HitDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but it is never attached here; the next
    // step handles that. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hit_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitDynamicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first missing child breaks out here with id naming it. Later lookups are then skipped,
    // so only the first gap is reported.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_rank_bg;
      ImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.lav_live;
      LottieAnimationView lavLive = ViewBindings.findChildViewById(rootView, id);
      if (lavLive == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the root itself.
      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new HitDynamicItemBinding((FrameLayout) rootView, avatar, ivRankBg, lavLive);
    }
    // Produces the resource name of the id that failed, for the report below. If reportMissingView
    // returns, the method returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
