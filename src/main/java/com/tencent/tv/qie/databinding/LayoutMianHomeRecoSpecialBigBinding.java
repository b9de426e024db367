/*
 * Binds the layout_mian_home_reco_special_big tree, a LinearLayout root containing two drawee
 * image views, four text views and a RelativeLayout child. inflate builds the tree and passes its
 * root to bind. bind resolves each child by ID, takes the root itself as llSpecialRoot, and builds
 * the binding only when every lookup succeeds.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class LayoutMianHomeRecoSpecialBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView ivSpecial1;

  @NonNull
  public final SimpleDraweeView ivSpecial2;

  /**
   * This refers to the same view as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout llSpecialRoot;

  @NonNull
  public final RelativeLayout rlSpecial2;

  @NonNull
  public final TextView tvSubtitle1;

  @NonNull
  public final TextView tvSubtitle2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private LayoutMianHomeRecoSpecialBigBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView ivSpecial1, @NonNull SimpleDraweeView ivSpecial2,
      @NonNull LinearLayout llSpecialRoot, @NonNull RelativeLayout rlSpecial2,
      @NonNull TextView tvSubtitle1, @NonNull TextView tvSubtitle2, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivSpecial1 = ivSpecial1;
    this.ivSpecial2 = ivSpecial2;
    this.llSpecialRoot = llSpecialRoot;
    this.rlSpecial2 = rlSpecial2;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root carries no parent-derived layout params until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent is, so the inflater returns the new root rather than
    // the parent. The root is then added by hand, which throws if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.layout_mian_home_reco_special_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMianHomeRecoSpecialBigBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to the ID being searched. For example, a layout
    // lacking tv_subtitle1 reports that name and never searches for tv_subtitle2, tv_title1 or
    // tv_title2.
    missingId: {
      id = R.id.iv_special1;
      SimpleDraweeView ivSpecial1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial1 == null) {
        break missingId;
      }

      id = R.id.iv_special2;
      SimpleDraweeView ivSpecial2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSpecial2 == null) {
        break missingId;
      }

      // The root is cast rather than searched because findChildViewById looks only among
      // descendants. The cast throws ClassCastException if the root is not a LinearLayout, before
      // rl_special2 is checked.
      LinearLayout llSpecialRoot = (LinearLayout) rootView;

      id = R.id.rl_special2;
      RelativeLayout rlSpecial2 = ViewBindings.findChildViewById(rootView, id);
      if (rlSpecial2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle1;
      TextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle2;
      TextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new LayoutMianHomeRecoSpecialBigBinding((LinearLayout) rootView, ivSpecial1, ivSpecial2,
          llSpecialRoot, rlSpecial2, tvSubtitle1, tvSubtitle2, tvTitle1, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
