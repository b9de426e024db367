/*
 * Wraps one inflated item_room_egan_exchange layout and keeps its RelativeLayout root and seven
 * child views in final fields, so callers reach them without their own lookups. Both inflate
 * overloads build the view tree from the layout resource and hand it to bind. bind looks up each
 * child by id and calls the private constructor only after every lookup succeeds. The root must be
 * a RelativeLayout and every listed id must be found under it. The first id that is not found is
 * reported by resource name through BindingErrors.fail.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemRoomEganExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActIcon;

  @NonNull
  public final SimpleDraweeView ivFlag;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvEganNum;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvValue;

  private ItemRoomEganExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActIcon, @NonNull SimpleDraweeView ivFlag,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvAward, @NonNull TextView tvEganNum,
      @NonNull TextView tvExp, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.ivActIcon = ivActIcon;
    this.ivFlag = ivFlag;
    this.rlContainer = rlContainer;
    this.tvAward = tvAward;
    this.tvEganNum = tvEganNum;
    this.tvExp = tvExp;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomEganExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomEganExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here and attaching is done by hand below, so bind always works on the new
    // root itself; a given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_room_egan_exchange, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomEganExchangeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if iv_act_icon and tv_exp are both absent,
      // id still holds R.id.iv_act_icon when the block is left, and only that name appears in the
      // message.
      id = R.id.iv_act_icon;
      ImageView ivActIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivActIcon == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      SimpleDraweeView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = ViewBindings.findChildViewById(rootView, id);
      if (tvAward == null) {
        break missingId;
      }

      id = R.id.tv_egan_num;
      TextView tvEganNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNum == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other view type throws
      // ClassCastException here instead of reaching the missing-view report.
      return new ItemRoomEganExchangeBinding((RelativeLayout) rootView, ivActIcon, ivFlag,
          rlContainer, tvAward, tvEganNum, tvExp, tvValue);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns, and the caller then receives null.
    return null;
  }
}
