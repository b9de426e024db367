/*
 * Gives typed access to the views of the dialog_room_shop layout, whose root is a
 * ConstraintLayout. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up five required children by id in a fixed order and creates the holder only when all of
 * them are found. Each instance keeps the same final view references for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import n4.BindingErrors;

import tv.douyu.base.view.CustomSmoothRefreshLayout;

/**
 * 房间商店
 */
public final class DialogRoomShopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final CustomSmoothRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView shopList;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only place an instance is created, and only after every view has been
   * found.
   */
  private DialogRoomShopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull CustomSmoothRefreshLayout refreshLayout, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView shopList, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.refreshLayout = refreshLayout;
    this.rlToolbar = rlToolbar;
    this.shopList = shopList;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here, and attaching is done separately
    // below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomShopBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view that was
    // not found. For example, if iv_btn_back is found but refreshLayout is not, the error below
    // names refreshLayout and the later ids are never checked.
    missingId: {
      id = R.id.iv_btn_back;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CustomSmoothRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.shopList;
      RecyclerView shopList = ViewBindings.findChildViewById(rootView, id);
      if (shopList == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new DialogRoomShopBinding((ConstraintLayout) rootView, ivBtnBack, refreshLayout,
          rlToolbar, shopList, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
