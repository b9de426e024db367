/*
 * Binds the anchor_latest_raf_layout layout, whose LinearLayout root is exposed both through
 * getRoot and as rafLayoutParent. bind takes the root by cast, then looks up a TintLinearLayout
 * and two TintTextView children by id. All three must be present for a binding to be built;
 * otherwise the first missing one is reported by resource name through BindingErrors and null is
 * returned.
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

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class AnchorLatestRafLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout rafLayoutParent;

  @NonNull
  public final TintLinearLayout roomInfoAnchorWelfare;

  @NonNull
  public final TintTextView tvAnchorWelfare;

  @NonNull
  public final TintTextView tvPrizeNumDes;

  private AnchorLatestRafLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rafLayoutParent, @NonNull TintLinearLayout roomInfoAnchorWelfare,
      @NonNull TintTextView tvAnchorWelfare, @NonNull TintTextView tvPrizeNumDes) {
    this.rootView = rootView;
    this.rafLayoutParent = rafLayoutParent;
    this.roomInfoAnchorWelfare = roomInfoAnchorWelfare;
    this.tvAnchorWelfare = tvAnchorWelfare;
    this.tvPrizeNumDes = tvPrizeNumDes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorLatestRafLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorLatestRafLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching LayoutParams; attachToRoot stays false so
    // bind receives the layout root instead of the parent.
    View root = inflater.inflate(R.layout.anchor_latest_raf_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorLatestRafLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast, not looked up: a root that is not a LinearLayout throws ClassCastException before
      // any child is checked.
      LinearLayout rafLayoutParent = (LinearLayout) rootView;

      id = R.id.room_info_anchor_welfare;
      // room_info_anchor_welfare is checked first, so it is the id reported when it and later
      // views are both missing.
      TintLinearLayout roomInfoAnchorWelfare = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoAnchorWelfare == null) {
        break missingId;
      }

      id = R.id.tv_anchor_welfare;
      TintTextView tvAnchorWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorWelfare == null) {
        break missingId;
      }

      id = R.id.tv_prize_num_des;
      TintTextView tvPrizeNumDes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrizeNumDes == null) {
        break missingId;
      }

      return new AnchorLatestRafLayoutBinding((LinearLayout) rootView, rafLayoutParent,
          roomInfoAnchorWelfare, tvAnchorWelfare, tvPrizeNumDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only when reportMissingView returns normally; the caller then receives null rather
    // than a binding.
    return null;
  }
}
