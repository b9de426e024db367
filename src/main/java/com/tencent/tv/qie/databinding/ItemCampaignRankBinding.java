/*
 * Binds the item_campaign_rank layout, a RelativeLayout row with a Lottie icon, two drawee images,
 * and text views for the gift count, rank name and number. inflate builds the views, and bind
 * looks up the six children by id in declaration order, wrapping them and the root in one
 * immutable holder. Every child is required: the first missing one stops binding, and its resource
 * name goes to BindingErrors.fail.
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

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ItemCampaignRankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lvIcon;

  @NonNull
  public final SimpleDraweeView mGift;

  @NonNull
  public final TextView mGiftNumber;

  @NonNull
  public final SimpleDraweeView mHead;

  @NonNull
  public final TextView rankName;

  @NonNull
  public final TextView tvNum;

  private ItemCampaignRankBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lvIcon, @NonNull SimpleDraweeView mGift,
      @NonNull TextView mGiftNumber, @NonNull SimpleDraweeView mHead, @NonNull TextView rankName,
      @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.lvIcon = lvIcon;
    this.mGift = mGift;
    this.mGiftNumber = mGiftNumber;
    this.mHead = mHead;
    this.rankName = rankName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCampaignRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCampaignRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the row root. Attaching afterwards through
    // addView requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_campaign_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCampaignRankBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.lv_icon;
      LottieAnimationView lvIcon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lvIcon == null) {
        break missingId;
      }

      // Both mGift and mHead are cast to SimpleDraweeView, so the layout must declare that class,
      // or a subclass, for each. A mismatch throws ClassCastException rather than reaching the
      // null check.
      id = R.id.mGift;
      SimpleDraweeView mGift = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (mGift == null) {
        break missingId;
      }

      id = R.id.mGiftNumber;
      TextView mGiftNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mGiftNumber == null) {
        break missingId;
      }

      id = R.id.mHead;
      SimpleDraweeView mHead = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (mHead == null) {
        break missingId;
      }

      id = R.id.rank_name;
      TextView rankName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Reached only after all six lookups have succeeded. The root cast assumes the layout's top
      // element is a RelativeLayout.
      return new ItemCampaignRankBinding((RelativeLayout) rootView, lvIcon, mGift, mGiftNumber,
          mHead, rankName, tvNum);
    }
    // For example, if lv_icon and mGift resolve but mGiftNumber does not, id still equals
    // R.id.mGiftNumber, and its resource name appears after the fixed prefix. If fail returns, the
    // method returns null.
    BindingErrors.fail("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
