/*
 * Inflates or wraps the item_rank_anchor_silver_header layout and exposes its RelativeLayout root
 * plus eleven child views as final fields. The two inflate overloads differ only in parent
 * handling, and both finish in bind. bind checks each id in declaration order, stops at the first
 * absent one, and reports its resource name through BindingErrors.fail. A binding object is built
 * only after every lookup succeeds, so its fields hold the views found at bind time.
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

public final class ItemRankAnchorSilverHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from the same view that bind searched.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final FrameLayout layoutLive;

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
   * Private: construction goes through bind, which rejects any null view before calling this.
   */
  private ItemRankAnchorSilverHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull FrameLayout layoutLive, @NonNull LinearLayout llBottom, @NonNull LinearLayout llType,
      @NonNull TextView tvEll, @NonNull TextView tvFollow, @NonNull TextView tvInfo,
      @NonNull TextView tvLive, @NonNull TextView tvName, @NonNull TextView tvType) {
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
  public static ItemRankAnchorSilverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, so attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankAnchorSilverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the layout root even when attaching; with
    // true the parent would be returned and bind would search the parent instead.
    View root = inflater.inflate(R.layout.item_rank_anchor_silver_header, parent, false);
    // When this is true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankAnchorSilverHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each failed check breaks out with id set to the id just tried. Example: if tv_follow is
    // absent, the six lookups before it succeed, id is R.id.tv_follow at the break, and the
    // message names tv_follow.
    missingId: {
      id = R.id.fl_container;
      // The cast throws ClassCastException if the matching view is not a FrameLayout; a null
      // result passes the cast and is caught by the check below.
      FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_live;
      FrameLayout layoutLive = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLive == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.tv_ell;
      TextView tvEll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEll == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      TextView tvLive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // All eleven views are non-null here; a root that is not a RelativeLayout throws
      // ClassCastException on this cast.
      return new ItemRankAnchorSilverHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          layoutLive, llBottom, llType, tvEll, tvFollow, tvInfo, tvLive, tvName, tvType);
    }
    // Resolved only on failure, so successful binds never look up a resource name.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, giving the caller null.
    return null;
  }
}
