/*
 * Wraps the item_guess_mine_participate layout in a typed holder for one ImageView and four
 * TextViews under a LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * resolves the five children in order and builds the binding only when every one is present.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ItemGuessMineParticipateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvBettingAmount;

  @NonNull
  public final TextView tvOptionAndRate;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so every instance comes from bind with all five views already confirmed non-null.
   */
  private ItemGuessMineParticipateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTag,
      @NonNull TextView tvBettingAmount, @NonNull TextView tvOptionAndRate,
      @NonNull TextView tvResultTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvBettingAmount = tvBettingAmount;
    this.tvOptionAndRate = tvOptionAndRate;
    this.tvResultTitle = tvResultTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuessMineParticipateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuessMineParticipateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below, while the parent still supplies layout params
    // for the root.
    View root = inflater.inflate(R.layout.item_guess_mine_participate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuessMineParticipateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so on a break it identifies the missing view. If
    // iv_tag is absent, the report names it even when later views are also missing.
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_betting_amount;
      TextView tvBettingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBettingAmount == null) {
        break missingId;
      }

      id = R.id.tv_option_and_rate;
      TextView tvOptionAndRate = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionAndRate == null) {
        break missingId;
      }

      id = R.id.tv_result_title;
      TextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root expects the layout's top element to be a LinearLayout.
      return new ItemGuessMineParticipateBinding((LinearLayout) rootView, ivTag, tvBettingAmount,
          tvOptionAndRate, tvResultTitle, tvTitle);
    }
    // getResourceName turns the id into its readable name. If reportError returns, the method then
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportError("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
