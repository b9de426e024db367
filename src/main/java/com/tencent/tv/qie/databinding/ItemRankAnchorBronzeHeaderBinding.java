/*
 * Holds typed references to the eleven children of a ranking header whose root is a
 * RelativeLayout: two FrameLayouts, two LinearLayouts, a SimpleDraweeView and six TextViews.
 * inflate loads item_rank_anchor_bronze_header and hands the root to bind. bind looks up every
 * child by id in declaration order, stops at the first one that is missing and reports its
 * resource name. When all of them are found, it passes them positionally to the private
 * constructor. Callers then reach each view directly through the public fields, and the root
 * through getRoot.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemRankAnchorBronzeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A FrameLayout found by the id fl_container; layoutLive below is the other FrameLayout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final FrameLayout layoutLive;

  /**
   * llBottom and llType are the two LinearLayout children; both are required, so bind fails if
   * either id is missing.
   */
  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final TextView tvEll;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  /**
   * Six TextView parameters sit next to each other, so swapping two arguments in bind still
   * compiles but binds the wrong view to a field; the argument order in bind must match this
   * parameter list.
   */
  private ItemRankAnchorBronzeHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull FrameLayout layoutLive, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llType, @NonNull TextView tvEll, @NonNull TextView tvFollow,
      @NonNull TextView tvInfo, @NonNull TextView tvLive, @NonNull TextView tvName,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.layoutLive = layoutLive;
    this.llBottom = llBottom;
    this.llType = llType;
    this.tvEll = tvEll;
    this.tvFollow = tvFollow;
    this.tvInfo = tvInfo;
    this.tvLive = tvLive;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankAnchorBronzeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the parent is null and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankAnchorBronzeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater give the root layout params that suit that parent;
    // attach stays false so that attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_rank_anchor_bronze_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankAnchorBronzeHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Eleven lookups follow in a fixed order; adding a child to the layout means adding a
      // lookup, a field and a constructor parameter in matching positions.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_live;
      FrameLayout layoutLive = ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_ell;
      TextView tvEll = ViewBindings.findChildViewById(rootView, id);
      if (tvEll == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all eleven children exist.
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The RelativeLayout cast requires the header layout's root to be a RelativeLayout; any
      // other root type throws ClassCastException here.
      return new ItemRankAnchorBronzeHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          layoutLive, llBottom, llType, tvEll, tvFollow, tvInfo, tvLive, tvName, tvType);
    }
    // Only reached by a break, so id holds the id of the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
