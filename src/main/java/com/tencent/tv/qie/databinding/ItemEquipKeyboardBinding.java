/*
 * Binds item_equip_keyboard to two SimpleDraweeView images and three TextViews, under a
 * RelativeLayout root that doubles as rlGiftContainer. inflate creates and optionally attaches the
 * tree, then bind resolves the children by id in a fixed order, and the private constructor stores
 * them in final fields. Its fields and lookup order match ItemEquipHBinding one for one; only the
 * inflated layout resource differs.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemEquipKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final SimpleDraweeView ivTag;

  /**
   * Set from the cast root in bind rather than from a child lookup, so this field and getRoot
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlGiftContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvNum;

  private ItemEquipKeyboardBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivGift, @NonNull SimpleDraweeView ivTag,
      @NonNull RelativeLayout rlGiftContainer, @NonNull TextView tvDate,
      @NonNull TextView tvGiftName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivTag = ivTag;
    this.rlGiftContainer = rlGiftContainer;
    this.tvDate = tvDate;
    this.tvGiftName = tvGiftName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEquipKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload returns an unattached root, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEquipKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_equip_keyboard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEquipKeyboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      SimpleDraweeView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a RelativeLayout. A root of the
      // wrong type therefore fails here, before tv_date is looked up, rather than being reported
      // as a missing view.
      RelativeLayout rlGiftContainer = (RelativeLayout) rootView;

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemEquipKeyboardBinding((RelativeLayout) rootView, ivGift, ivTag,
          rlGiftContainer, tvDate, tvGiftName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
