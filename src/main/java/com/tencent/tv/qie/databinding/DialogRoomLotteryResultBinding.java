/*
 * Binds the dialog_room_lottery_result layout to typed fields. The layout has a RelativeLayout
 * root with a back button, avatar, name, two sets of gift name and count text, an award list
 * RecyclerView, and a nested background section. inflate hands the root to bind. bind checks
 * fifteen ids in order and builds the object only when all of them resolve.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class DialogRoomLotteryResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autoSend;

  @NonNull
  public final SimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llGroup1;

  @NonNull
  public final ConstraintLayout llGroup2;

  @NonNull
  public final TextView lotteryResultTip;

  @NonNull
  public final TextView lotteryTitle;

  /**
   * Bound as a plain RecyclerView. bind attaches no adapter, so the list shows nothing until a
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvAwardList;

  @NonNull
  public final TextView tvAwardList;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftName2;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftNum2;

  @NonNull
  public final TextView tvName;

  /**
   * A nested binding built from the view found at view_lottery_result_bg, rather than that View
   * itself.
   */
  @NonNull
  public final ViewLotteryResultBgBinding viewLotteryResultBg;

  /**
   * Private and reached only through bind. It stores the sixteen references unchanged.
   */
  private DialogRoomLotteryResultBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autoSend, @NonNull SimpleDraweeView ivAvatar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llGroup1, @NonNull ConstraintLayout llGroup2,
      @NonNull TextView lotteryResultTip, @NonNull TextView lotteryTitle,
      @NonNull RecyclerView rvAwardList, @NonNull TextView tvAwardList, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftName2, @NonNull TextView tvGiftNum, @NonNull TextView tvGiftNum2,
      @NonNull TextView tvName, @NonNull ViewLotteryResultBgBinding viewLotteryResultBg) {
    this.rootView = rootView;
    this.autoSend = autoSend;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llGroup1 = llGroup1;
    this.llGroup2 = llGroup2;
    this.lotteryResultTip = lotteryResultTip;
    this.lotteryTitle = lotteryTitle;
    this.rvAwardList = rvAwardList;
    this.tvAwardList = tvAwardList;
    this.tvGiftName = tvGiftName;
    this.tvGiftName2 = tvGiftName2;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftNum2 = tvGiftNum2;
    this.tvName = tvName;
    this.viewLotteryResultBg = viewLotteryResultBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the inflater always returns the layout's own root,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_room_lottery_result, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted while attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomLotteryResultBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still set, for the report below.
    int id;
    missingId: {
      // Checks run in this order. If iv_back and tv_name are both absent, the block leaves at
      // iv_back, the third check, and only that id is reported.
      id = R.id.auto_send;
      TextView autoSend = ViewBindings.findChildViewById(rootView, id);
      if (autoSend == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_group1;
      LinearLayout llGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (llGroup1 == null) {
        break missingId;
      }

      id = R.id.ll_group2;
      ConstraintLayout llGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (llGroup2 == null) {
        break missingId;
      }

      id = R.id.lottery_result_tip;
      TextView lotteryResultTip = ViewBindings.findChildViewById(rootView, id);
      if (lotteryResultTip == null) {
        break missingId;
      }

      id = R.id.lottery_title;
      TextView lotteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTitle == null) {
        break missingId;
      }

      id = R.id.rv_award_list;
      RecyclerView rvAwardList = ViewBindings.findChildViewById(rootView, id);
      if (rvAwardList == null) {
        break missingId;
      }

      id = R.id.tv_award_list;
      TextView tvAwardList = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardList == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_name2;
      TextView tvGiftName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName2 == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_num2;
      TextView tvGiftNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum2 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_lottery_result_bg;
      View viewLotteryResultBg = ViewBindings.findChildViewById(rootView, id);
      if (viewLotteryResultBg == null) {
        break missingId;
      }
      // The background section is looked up last, so its nested bind runs only after all fourteen
      // earlier views have been found.
      ViewLotteryResultBgBinding binding_viewLotteryResultBg = ViewLotteryResultBgBinding.bind(viewLotteryResultBg);

      // The root must be a RelativeLayout. A different root type passes every lookup above and
      // then throws ClassCastException at this cast.
      return new DialogRoomLotteryResultBinding((RelativeLayout) rootView, autoSend, ivAvatar,
          ivBack, llGroup1, llGroup2, lotteryResultTip, lotteryTitle, rvAwardList, tvAwardList,
          tvGiftName, tvGiftName2, tvGiftNum, tvGiftNum2, tvName, binding_viewLotteryResultBg);
    }
    // The id of the first absent child is turned into its full resource name for the message. An
    // id that is not in rootView's resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String resourceName = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(resourceName));
    return null;
  }
}
