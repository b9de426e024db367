/*
 * Binds the views of the item_gift_keyboard layout to typed fields, so callers can reach two image
 * views and two text views without doing their own lookups. Both inflate overloads build the view
 * tree and hand its root to bind. bind finds each child by id in a fixed order, stops at the first
 * one that is absent, and reports that view's resource name through BindingErrors.fail. The root
 * RelativeLayout also serves as rlGiftContainer, so both fields point at one object.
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

import util.BindingErrors;

public final class ItemGiftKeyboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final SimpleDraweeView ivTag;

  @NonNull
  public final RelativeLayout rlGiftContainer;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftValue;

  private ItemGiftKeyboardBinding(@NonNull RelativeLayout rootView, @NonNull SimpleDraweeView ivGift,
      @NonNull SimpleDraweeView ivTag, @NonNull RelativeLayout rlGiftContainer,
      @NonNull TextView tvGiftName, @NonNull TextView tvGiftValue) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivTag = ivTag;
    this.rlGiftContainer = rlGiftContainer;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftKeyboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so one path serves both cases. When attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.item_gift_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftKeyboardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first missing
    // child, and the message names that child.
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

      // The root layout itself serves as the gift container
      RelativeLayout rlGiftContainer = (RelativeLayout) rootView;

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      TextView tvGiftValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftValue == null) {
        break missingId;
      }

      return new ItemGiftKeyboardBinding((RelativeLayout) rootView, ivGift, ivTag, rlGiftContainer,
          tvGiftName, tvGiftValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
