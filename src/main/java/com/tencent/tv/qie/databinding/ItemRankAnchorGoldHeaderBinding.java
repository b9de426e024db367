/*
 * Inflates the item_rank_anchor_gold_header layout, or wraps one that is already inflated, and
 * holds typed references to its RelativeLayout root and eleven child views so callers avoid
 * repeated id lookups. Both inflate overloads end in bind, which resolves every id in a fixed
 * order and only then calls the private constructor. An instance therefore exists only when every
 * view was found. On the first missing id, bind builds a message from that id's resource name and
 * passes it to BindingErrors.fail.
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

public final class ItemRankAnchorGoldHeaderBinding implements ViewBinding {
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
   * Private so that bind is the only way in, and bind reaches this call only after checking every
   * argument for null.
   */
  private ItemRankAnchorGoldHeaderBinding(@NonNull RelativeLayout rootView,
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
  public static ItemRankAnchorGoldHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached; the caller must
    // add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankAnchorGoldHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here even when attaching matters: with true, LayoutInflater returns the parent
    // instead of the layout root, and bind would then search the wrong view. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_rank_anchor_gold_header, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankAnchorGoldHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Any break skips the return inside the block, and id still holds the view that failed.
    // Example: if ll_bottom is absent, fl_container, iv_avatar and layout_live resolve, id becomes
    // R.id.ll_bottom, the null check breaks, and the message names ll_bottom. Views after it are
    // never looked up.
    missingId: {
      id = R.id.fl_container;
      // A view with this id that is not a FrameLayout makes the cast throw ClassCastException
      // instead of reaching the missing-id message.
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

      // Reached only when all eleven lookups returned non-null; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ItemRankAnchorGoldHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          layoutLive, llBottom, llType, tvEll, tvFollow, tvInfo, tvLive, tvName, tvType);
    }
    // getResourceName yields the package:type/entry form, so the message ends in something like
    // ":id/ll_bottom".
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns; the caller then receives null.
    return null;
  }
}
