/*
 * Turns the item_rank_user_silver_header layout into an object whose public final fields reference
 * its views. inflate creates the views and delegates to bind, which finds nine children by id in
 * declared order. bind then passes them, with the root cast to RelativeLayout, to the private
 * constructor. A lookup that finds nothing ends the process, and the missing id is reported by
 * resource name.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemRankUserSilverHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final FrameLayout layoutLive;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvEll;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final TextView tvName;

  private ItemRankUserSilverHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull SimpleDraweeView ivAvatar,
      @NonNull ImageView ivLevel, @NonNull FrameLayout layoutLive, @NonNull LinearLayout llBottom,
      @NonNull TextView tvEll, @NonNull TextView tvInfo, @NonNull TextView tvLive,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivAvatar = ivAvatar;
    this.ivLevel = ivLevel;
    this.layoutLive = layoutLive;
    this.llBottom = llBottom;
    this.tvEll = tvEll;
    this.tvInfo = tvInfo;
    this.tvLive = tvLive;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankUserSilverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankUserSilverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the returned view is the layout root itself. The
    // explicit addView below then does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_rank_user_silver_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankUserSilverHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still naming the view that could not be found, and skips
    // the constructor.
    missingId: {
      id = R.id.fl_container;
      // findChildViewById looks through rootView's descendants. Null means this tree has no view
      // with the id.
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_level;
      ImageView ivLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivLevel == null) {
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

      id = R.id.tv_ell;
      TextView tvEll = ViewBindings.findChildViewById(rootView, id);
      if (tvEll == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_live;
      // Checked after tv_info and before tv_name, so which id gets reported depends on this order
      // when several are absent.
      TextView tvLive = ViewBindings.findChildViewById(rootView, id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all nine children are found, so a root that is not a
      // RelativeLayout fails here with ClassCastException.
      return new ItemRankUserSilverHeaderBinding((RelativeLayout) rootView, flContainer, ivAvatar,
          ivLevel, layoutLive, llBottom, tvEll, tvInfo, tvLive, tvName);
    }
    // Example: with both layout_live and tv_live absent, the break happens at layout_live, because
    // it is checked first. Only that id's full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Returned only if reportMissingView comes back normally.
    return null;
  }
}
