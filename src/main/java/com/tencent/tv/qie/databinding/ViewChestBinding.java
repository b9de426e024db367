/*
 * Holds typed references to the views of the view_chest layout, whose RelativeLayout root contains
 * a progress bar, a countdown text view, a chest image, two nested RelativeLayouts and two text
 * views. Callers can inflate the layout through inflate, which hands the new root to bind, or they
 * can pass a root inflated elsewhere straight to bind. bind looks up all eight child views by id
 * and builds an instance only when every one of them is found. Each field is final and is set once
 * in the private constructor.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.common.view.MagicProgressBar;

import util.BindingErrors;

import tv.douyu.portraitlive.customview.CountDownTextView;

public final class ViewChestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MagicProgressBar chestProgress;

  @NonNull
  public final CountDownTextView countDownView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final ImageView ivChest;

  @NonNull
  public final RelativeLayout rlChest;

  @NonNull
  public final RelativeLayout rlCountDown;

  @NonNull
  public final TextView tvChestNum;

  @NonNull
  public final TextView tvReceive;

  private ViewChestBinding(@NonNull RelativeLayout rootView, @NonNull MagicProgressBar chestProgress,
      @NonNull CountDownTextView countDownView, @NonNull FrameLayout flProgress,
      @NonNull ImageView ivChest, @NonNull RelativeLayout rlChest,
      @NonNull RelativeLayout rlCountDown, @NonNull TextView tvChestNum,
      @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.chestProgress = chestProgress;
    this.countDownView = countDownView;
    this.flProgress = flProgress;
    this.ivChest = ivChest;
    this.rlChest = rlChest;
    this.rlCountDown = rlCountDown;
    this.tvChestNum = tvChestNum;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout_ attributes get no container to produce layout
    // params, so the caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the new root rather than parent, and parent,
    // when given, only supplies layout params. When attachToParent is true, the root is added
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_chest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChestBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break out of this labeled block therefore leaves id holding
    // the first view that was not found in lookup order, and the ids after it are never searched.
    missingId: {
      id = R.id.chest_progress;
      MagicProgressBar chestProgress = ViewBindings.findChildViewById(rootView, id);
      if (chestProgress == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownTextView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.iv_chest;
      ImageView ivChest = ViewBindings.findChildViewById(rootView, id);
      if (ivChest == null) {
        break missingId;
      }

      id = R.id.rl_chest;
      RelativeLayout rlChest = ViewBindings.findChildViewById(rootView, id);
      if (rlChest == null) {
        break missingId;
      }

      id = R.id.rl_count_down;
      RelativeLayout rlCountDown = ViewBindings.findChildViewById(rootView, id);
      if (rlCountDown == null) {
        break missingId;
      }

      id = R.id.tv_chest_num;
      TextView tvChestNum = ViewBindings.findChildViewById(rootView, id);
      if (tvChestNum == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeeded. The cast requires the layout
      // root to be a RelativeLayout; any other root type throws ClassCastException.
      return new ViewChestBinding((RelativeLayout) rootView, chestProgress, countDownView,
          flProgress, ivChest, rlChest, rlCountDown, tvChestNum, tvReceive);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if tv_receive
    // is absent, the message ends in id/tv_receive.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // This null return is reached only if BindingErrors.fail returns normally.
    return null;
  }
}
