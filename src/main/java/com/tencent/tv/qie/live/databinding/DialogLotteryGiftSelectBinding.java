/*
 * Binds the views of the lottery gift-select dialog layout: a back image, a RecyclerView, a title,
 * and the root LinearLayout exposed a second time as a container field. inflate builds the view
 * tree and passes its root to bind. bind looks up the three child IDs in order and fills the
 * container field from the root itself. It builds the binding only when every child is found, and
 * otherwise reports the first missing ID.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogLotteryGiftSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLotteryGiftSelectBack;

  /**
   * bind is the only caller of the private constructor and always passes the root here, so this
   * field holds the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llLotteryGiftSelectContainer;

  @NonNull
  public final RecyclerView rvLotteryGiftSelect;

  @NonNull
  public final TextView tvTitle;

  private DialogLotteryGiftSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLotteryGiftSelectBack,
      @NonNull LinearLayout llLotteryGiftSelectContainer,
      @NonNull RecyclerView rvLotteryGiftSelect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLotteryGiftSelectBack = ivLotteryGiftSelectBack;
    this.llLotteryGiftSelectContainer = llLotteryGiftSelectContainer;
    this.rvLotteryGiftSelect = rvLotteryGiftSelect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryGiftSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryGiftSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The view is added to it below only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lottery_gift_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryGiftSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is checked first, so it is the one reported when all child views are absent.
      id = R.id.iv_lottery_gift_select_back;
      ImageView ivLotteryGiftSelectBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLotteryGiftSelectBack == null) {
        break missingId;
      }

      // The container is the root layout itself
      LinearLayout llLotteryGiftSelectContainer = (LinearLayout) rootView;

      // The container needs no lookup and cannot fail, so the next ID that can be reported missing
      // is rv_lottery_gift_select.
      id = R.id.rv_lottery_gift_select;
      RecyclerView rvLotteryGiftSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvLotteryGiftSelect == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as the container, and is cast to LinearLayout
      // without a check.
      return new DialogLotteryGiftSelectBinding((LinearLayout) rootView, ivLotteryGiftSelectBack,
          llLotteryGiftSelectContainer, rvLotteryGiftSelect, tvTitle);
    }
    // id holds the last ID assigned before the break. For example, if only tv_title is absent, the
    // message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
