/*
 * Binds the views of the fans-group daily reward dialog layout to typed fields: three reward
 * slots, gift images, names and counts, a title row, a close icon and tip texts. Both inflate
 * overloads build the layout and pass its root to bind. bind checks every required descendant in a
 * fixed order and returns a holder only when all of them exist. When one is absent, bind reports
 * the first absent ID and returns null instead of a holder. After construction the fields never
 * change, so the holder is just a typed view of one inflated tree.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import util.BindingErrors;

/**
 * Holds one reference per required view. The first reward slot has a bound name view but, unlike
 * slots 2 and 3, no bound gift image or count view.
 */
public final class DialogFansGroupDailyRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReward1;

  @NonNull
  public final ConstraintLayout clReward2;

  @NonNull
  public final ConstraintLayout clReward3;

  @NonNull
  public final FrameLayout flReward1;

  @NonNull
  public final FrameLayout flReward2;

  @NonNull
  public final FrameLayout flReward3;

  /**
   * A ConstraintLayout Guideline is a layout helper rather than visible content, but bind still
   * requires it and fails if its ID is absent.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivClose;

  /**
   * This gift image is a Fresco SimpleDraweeView, so callers load it through the drawee API, while
   * ivGift3 is a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView ivGift2;

  @NonNull
  public final ImageView ivGift3;

  @NonNull
  public final LinearLayout llReward;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final TextView tvGiftName1;

  @NonNull
  public final TextView tvGiftName2;

  @NonNull
  public final TextView tvGiftName3;

  @NonNull
  public final TextView tvGiftNum2;

  @NonNull
  public final TextView tvGiftNum3;

  @NonNull
  public final TextView tvKnowMore;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogFansGroupDailyRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReward1, @NonNull ConstraintLayout clReward2,
      @NonNull ConstraintLayout clReward3, @NonNull FrameLayout flReward1,
      @NonNull FrameLayout flReward2, @NonNull FrameLayout flReward3, @NonNull Guideline guideline,
      @NonNull ImageView ivClose, @NonNull SimpleDraweeView ivGift2, @NonNull ImageView ivGift3,
      @NonNull LinearLayout llReward, @NonNull LinearLayout llTitle, @NonNull TextView tvFansName,
      @NonNull TextView tvGiftName1, @NonNull TextView tvGiftName2, @NonNull TextView tvGiftName3,
      @NonNull TextView tvGiftNum2, @NonNull TextView tvGiftNum3, @NonNull TextView tvKnowMore,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.clReward1 = clReward1;
    this.clReward2 = clReward2;
    this.clReward3 = clReward3;
    this.flReward1 = flReward1;
    this.flReward2 = flReward2;
    this.flReward3 = flReward3;
    this.guideline = guideline;
    this.ivClose = ivClose;
    this.ivGift2 = ivGift2;
    this.ivGift3 = ivGift3;
    this.llReward = llReward;
    this.llTitle = llTitle;
    this.tvFansName = tvFansName;
    this.tvGiftName1 = tvGiftName1;
    this.tvGiftName2 = tvGiftName2;
    this.tvGiftName3 = tvGiftName3;
    this.tvGiftNum2 = tvGiftNum2;
    this.tvGiftNum3 = tvGiftNum3;
    this.tvKnowMore = tvKnowMore;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFansGroupDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFansGroupDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the call returns the layout root itself rather than
    // the parent. The parent, when given, still provides layout params for that root.
    View root = inflater.inflate(R.layout.dialog_fans_group_daily_reward, parent, false);
    if (attachToParent) {
      // Manual attach; calling with attachToParent true and a null parent would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFansGroupDailyRewardBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value survives a break and identifies
    // the lookup that failed.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if cl_reward_2 is
      // absent, cl_reward_1 succeeds, id becomes R.id.cl_reward_2, the null check breaks, and the
      // remaining eighteen lookups never run.
      id = R.id.cl_reward_1;
      // findChildViewById is generic, so the result is cast to the declared variable type. A view
      // with this ID but a different class would throw ClassCastException rather than count as
      // missing.
      ConstraintLayout clReward1 = ViewBindings.findChildViewById(rootView, id);
      if (clReward1 == null) {
        break missingId;
      }

      id = R.id.cl_reward_2;
      ConstraintLayout clReward2 = ViewBindings.findChildViewById(rootView, id);
      if (clReward2 == null) {
        break missingId;
      }

      id = R.id.cl_reward_3;
      ConstraintLayout clReward3 = ViewBindings.findChildViewById(rootView, id);
      if (clReward3 == null) {
        break missingId;
      }

      id = R.id.fl_reward_1;
      FrameLayout flReward1 = ViewBindings.findChildViewById(rootView, id);
      if (flReward1 == null) {
        break missingId;
      }

      id = R.id.fl_reward_2;
      FrameLayout flReward2 = ViewBindings.findChildViewById(rootView, id);
      if (flReward2 == null) {
        break missingId;
      }

      id = R.id.fl_reward_3;
      FrameLayout flReward3 = ViewBindings.findChildViewById(rootView, id);
      if (flReward3 == null) {
        break missingId;
      }

      // Uses the plain ID guideline, so the layout's guideline must carry exactly that ID.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_gift_2;
      // The variable type must match the view class in the layout, here SimpleDraweeView, for the
      // generic cast to succeed.
      SimpleDraweeView ivGift2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift2 == null) {
        break missingId;
      }

      id = R.id.iv_gift_3;
      ImageView ivGift3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGift3 == null) {
        break missingId;
      }

      id = R.id.ll_reward;
      LinearLayout llReward = ViewBindings.findChildViewById(rootView, id);
      if (llReward == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_1;
      TextView tvGiftName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName1 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_2;
      TextView tvGiftName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_name_3;
      TextView tvGiftName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName3 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_2;
      TextView tvGiftNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num_3;
      TextView tvGiftNum3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum3 == null) {
        break missingId;
      }

      id = R.id.tv_know_more;
      TextView tvKnowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowMore == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Every child was found at this point. The root itself is cast to ConstraintLayout, so a
      // layout whose root is another type fails with ClassCastException instead of a missing-view
      // report.
      return new DialogFansGroupDailyRewardBinding((ConstraintLayout) rootView, clReward1,
          clReward2, clReward3, flReward1, flReward2, flReward3, guideline, ivClose, ivGift2,
          ivGift3, llReward, llTitle, tvFansName, tvGiftName1, tvGiftName2, tvGiftName3, tvGiftNum2,
          tvGiftNum3, tvKnowMore, tvTip);
    }
    // Only reached after a break; getResourceName turns the saved numeric ID into its resource
    // name for the message. After reporting, bind returns null rather than a holder.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
