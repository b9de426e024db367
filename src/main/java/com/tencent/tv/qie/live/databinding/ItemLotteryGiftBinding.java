/*
 * Gives typed access to the children of the item_lottery_gift layout: a gift image, gift name and
 * value TextViews, and two plain Views named viewLineBottom and viewLineRight under a
 * RelativeLayout root. Both inflate overloads pass their root to bind, which resolves the five
 * children by id in a fixed order. The binding is built only when none of them is missing;
 * otherwise the first missing id is reported.
 */
package com.tencent.tv.qie.live.databinding;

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
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class ItemLotteryGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView ivGift;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftValue;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineRight;

  private ItemLotteryGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView ivGift, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftValue, @NonNull View viewLineBottom, @NonNull View viewLineRight) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvGiftName = tvGiftName;
    this.tvGiftValue = tvGiftValue;
    this.viewLineBottom = viewLineBottom;
    this.viewLineRight = viewLineRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLotteryGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLotteryGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted; the parent only shapes the root's
    // layout params here, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_lottery_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLotteryGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order, and id always holds the id of the lookup in progress, so a
    // missing view_line_bottom, for instance, ends the block with id set to R.id.view_line_bottom
    // and skips view_line_right.
    missingId: {
      id = R.id.iv_gift;
      SimpleDraweeView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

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

      id = R.id.view_line_bottom;
      View viewLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_right;
      View viewLineRight = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRight == null) {
        break missingId;
      }

      // The root element of item_lottery_gift has to be a RelativeLayout for this cast to succeed.
      return new ItemLotteryGiftBinding((RelativeLayout) rootView, ivGift, tvGiftName, tvGiftValue,
          viewLineBottom, viewLineRight);
    }
    // Reached only by a break, with id still set to the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
