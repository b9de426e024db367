/*
 * Binds a home recommendation card for guess content. Its ConstraintLayout root holds a
 * GuessExpertInfoView, a RelativeLayout, three TextViews for the hit rate, and a content TextView.
 * inflate creates the view and hands it to bind. bind resolves each child by id in a fixed order
 * and builds the holder only when every lookup succeeds. The root is exposed twice, through
 * getRoot and through schemeViewHeaderLayout.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvevia.leguess.view.GuessExpertInfoView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMainHomeRecoGuessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuessExpertInfoView expertInfoLayout;

  @NonNull
  public final TextView hitRate;

  @NonNull
  public final TextView hitRateMark;

  @NonNull
  public final TextView hitRateName;

  @NonNull
  public final RelativeLayout rateLayout;

  /**
   * Refers to the root view itself, not to a child found by id.
   */
  @NonNull
  public final ConstraintLayout schemeViewHeaderLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind is the only caller, and it passes the same root both as rootView and as
   * schemeViewHeaderLayout.
   */
  private LayoutMainHomeRecoGuessBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuessExpertInfoView expertInfoLayout, @NonNull TextView hitRate,
      @NonNull TextView hitRateMark, @NonNull TextView hitRateName,
      @NonNull RelativeLayout rateLayout, @NonNull ConstraintLayout schemeViewHeaderLayout,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.expertInfoLayout = expertInfoLayout;
    this.hitRate = hitRate;
    this.hitRateMark = hitRateMark;
    this.hitRateName = hitRateName;
    this.rateLayout = rateLayout;
    this.schemeViewHeaderLayout = schemeViewHeaderLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHomeRecoGuessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainHomeRecoGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main_home_reco_guess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainHomeRecoGuessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go expert_info_layout, hit_rate, hit_rate_mark, hit_rate_name, rate_layout, then
    // tv_content. id keeps the last one tried, so when a lookup returns null the message names
    // that id and the later lookups are skipped.
    missingId: {
      id = R.id.expert_info_layout;
      GuessExpertInfoView expertInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertInfoLayout == null) {
        break missingId;
      }

      id = R.id.hit_rate;
      TextView hitRate = ViewBindings.findChildViewById(rootView, id);
      if (hitRate == null) {
        break missingId;
      }

      id = R.id.hit_rate_mark;
      TextView hitRateMark = ViewBindings.findChildViewById(rootView, id);
      if (hitRateMark == null) {
        break missingId;
      }

      id = R.id.hit_rate_name;
      TextView hitRateName = ViewBindings.findChildViewById(rootView, id);
      if (hitRateName == null) {
        break missingId;
      }

      id = R.id.rate_layout;
      RelativeLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it has no id to report. The cast requires a
      // ConstraintLayout root.
      ConstraintLayout schemeViewHeaderLayout = (ConstraintLayout) rootView;

      // tv_content is searched after the root assignment. Setting id here makes a missing
      // tv_content report its own id rather than rate_layout.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LayoutMainHomeRecoGuessBinding((ConstraintLayout) rootView, expertInfoLayout,
          hitRate, hitRateMark, hitRateName, rateLayout, schemeViewHeaderLayout, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
