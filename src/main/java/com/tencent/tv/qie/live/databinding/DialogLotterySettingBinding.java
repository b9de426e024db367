/*
 * Gives typed access to the views of the dialog_lottery_setting layout: EditTexts, ImageViews,
 * LinearLayouts, TextViews, one RelativeLayout and a ProgressWheel. Both inflate overloads build
 * the view tree, optionally attach it to a parent, and end in bind. bind checks 34 required ids
 * under the root in alphabetical order of their field names. The first absent id stops the checks
 * and is passed to BindingErrors.fail by resource name; when all are present, every view goes to
 * the private constructor. The root LinearLayout is kept twice, as rootView and as llContainer,
 * since bind casts the root instead of looking it up.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.tencent.tv.qie.live.R;

import util.BindingErrors;

public final class DialogLotterySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as llContainer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDanmu;

  @NonNull
  public final EditText etGiftNum;

  @NonNull
  public final EditText etPrize;

  @NonNull
  public final EditText etPrizeNum;

  @NonNull
  public final ImageView ivBack;

  /**
   * Has no id lookup of its own: bind assigns the root view here, so llContainer == getRoot() and
   * changes to it affect the whole inflated layout.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llDanmuLottery;

  @NonNull
  public final LinearLayout llDanmuLotteryRule;

  @NonNull
  public final LinearLayout llDialogLotterySettingGift;

  @NonNull
  public final LinearLayout llDialogLotterySettingPrizeType;

  @NonNull
  public final LinearLayout llDialogLotterySettingRule;

  @NonNull
  public final LinearLayout llDialogLotterySettingTargetUser;

  @NonNull
  public final LinearLayout llDialogLotterySettingTargetUserLevel;

  @NonNull
  public final LinearLayout llGiftLottery;

  @NonNull
  public final LinearLayout llLotterySetting;

  @NonNull
  public final LinearLayout llLotteryUser;

  @NonNull
  public final ImageView lotterySelectorTag;

  @NonNull
  public final LinearLayout lotterySelectorTime;

  @NonNull
  public final TextView lotteryTime;

  @NonNull
  public final RelativeLayout rlReset;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDialogLotterySettingPrize;

  @NonNull
  public final TextView tvDialogLotterySettingPrizeType;

  @NonNull
  public final TextView tvDialogLotterySettingRule;

  @NonNull
  public final TextView tvDialogLotterySettingRuleDesc;

  @NonNull
  public final TextView tvDialogLotterySettingTargetUser;

  @NonNull
  public final TextView tvDialogLotterySettingTargetUserLevel;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvLotterySettingTypeDanmu;

  @NonNull
  public final TextView tvLotterySettingTypeGift;

  @NonNull
  public final TextView tvRedBtn;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTip;

  /**
   * Declared as ProgressWheel, so the view_loading element must be that class or a subclass;
   * otherwise bind throws ClassCastException at the assignment instead of reporting a missing id.
   */
  @NonNull
  public final ProgressWheel viewLoading;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, so two swapped TextView arguments would still compile; the order
   * must match the call in bind.
   */
  private DialogLotterySettingBinding(@NonNull LinearLayout rootView, @NonNull EditText etDanmu,
      @NonNull EditText etGiftNum, @NonNull EditText etPrize, @NonNull EditText etPrizeNum,
      @NonNull ImageView ivBack, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llDanmuLottery, @NonNull LinearLayout llDanmuLotteryRule,
      @NonNull LinearLayout llDialogLotterySettingGift,
      @NonNull LinearLayout llDialogLotterySettingPrizeType,
      @NonNull LinearLayout llDialogLotterySettingRule,
      @NonNull LinearLayout llDialogLotterySettingTargetUser,
      @NonNull LinearLayout llDialogLotterySettingTargetUserLevel,
      @NonNull LinearLayout llGiftLottery, @NonNull LinearLayout llLotterySetting,
      @NonNull LinearLayout llLotteryUser, @NonNull ImageView lotterySelectorTag,
      @NonNull LinearLayout lotterySelectorTime, @NonNull TextView lotteryTime,
      @NonNull RelativeLayout rlReset, @NonNull TextView tvAgreement, @NonNull TextView tvCancel,
      @NonNull TextView tvDialogLotterySettingPrize,
      @NonNull TextView tvDialogLotterySettingPrizeType,
      @NonNull TextView tvDialogLotterySettingRule,
      @NonNull TextView tvDialogLotterySettingRuleDesc,
      @NonNull TextView tvDialogLotterySettingTargetUser,
      @NonNull TextView tvDialogLotterySettingTargetUserLevel, @NonNull TextView tvGiftName,
      @NonNull TextView tvLotterySettingTypeDanmu, @NonNull TextView tvLotterySettingTypeGift,
      @NonNull TextView tvRedBtn, @NonNull TextView tvSubmit, @NonNull TextView tvTip,
      @NonNull ProgressWheel viewLoading) {
    // Plain field copies with no further checks; the binding keeps references to these views for
    // as long as the binding itself is held.
    this.rootView = rootView;
    this.etDanmu = etDanmu;
    this.etGiftNum = etGiftNum;
    this.etPrize = etPrize;
    this.etPrizeNum = etPrizeNum;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llDanmuLottery = llDanmuLottery;
    this.llDanmuLotteryRule = llDanmuLotteryRule;
    this.llDialogLotterySettingGift = llDialogLotterySettingGift;
    this.llDialogLotterySettingPrizeType = llDialogLotterySettingPrizeType;
    this.llDialogLotterySettingRule = llDialogLotterySettingRule;
    this.llDialogLotterySettingTargetUser = llDialogLotterySettingTargetUser;
    this.llDialogLotterySettingTargetUserLevel = llDialogLotterySettingTargetUserLevel;
    this.llGiftLottery = llGiftLottery;
    this.llLotterySetting = llLotterySetting;
    this.llLotteryUser = llLotteryUser;
    this.lotterySelectorTag = lotterySelectorTag;
    this.lotterySelectorTime = lotterySelectorTime;
    this.lotteryTime = lotteryTime;
    this.rlReset = rlReset;
    this.tvAgreement = tvAgreement;
    this.tvCancel = tvCancel;
    this.tvDialogLotterySettingPrize = tvDialogLotterySettingPrize;
    this.tvDialogLotterySettingPrizeType = tvDialogLotterySettingPrizeType;
    this.tvDialogLotterySettingRule = tvDialogLotterySettingRule;
    this.tvDialogLotterySettingRuleDesc = tvDialogLotterySettingRuleDesc;
    this.tvDialogLotterySettingTargetUser = tvDialogLotterySettingTargetUser;
    this.tvDialogLotterySettingTargetUserLevel = tvDialogLotterySettingTargetUserLevel;
    this.tvGiftName = tvGiftName;
    this.tvLotterySettingTypeDanmu = tvLotterySettingTypeDanmu;
    this.tvLotterySettingTypeGift = tvLotterySettingTypeGift;
    this.tvRedBtn = tvRedBtn;
    this.tvSubmit = tvSubmit;
    this.tvTip = tvTip;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotterySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build the root's layout params against, so the
    // root's XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotterySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false and attaching is done below, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_lottery_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true the root is already in parent when a
    // missing id is reported.
    return bind(root);
  }

  @NonNull
  public static DialogLotterySettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id, so a break leaves the failing id in id for the report
    // after the block, while the return inside skips that report. E.g. if et_danmu and et_gift_num
    // are found but et_prize is not, id ends as R.id.et_prize and the 31 later lookups never run.
    missingId: {
      // Lookups run in alphabetical order of the field names, so when several ids are absent only
      // the first in that order is named.
      id = R.id.et_danmu;
      // findChildViewById is generic, so its result is cast to EditText on assignment; a view with
      // this id but another class throws ClassCastException rather than breaking out.
      EditText etDanmu = ViewBindings.findChildViewById(rootView, id);
      if (etDanmu == null) {
        break missingId;
      }

      id = R.id.et_gift_num;
      EditText etGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (etGiftNum == null) {
        break missingId;
      }

      id = R.id.et_prize;
      EditText etPrize = ViewBindings.findChildViewById(rootView, id);
      if (etPrize == null) {
        break missingId;
      }

      id = R.id.et_prize_num;
      EditText etPrizeNum = ViewBindings.findChildViewById(rootView, id);
      if (etPrizeNum == null) {
        break missingId;
      }

      // R.id.iv_back is also looked up by DialogLotteryOnGoingBinding; each binding searches only
      // under its own root, so the shared id does not mix their views.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The root is cast only after the first five lookups, so a layout that lacks one of those
      // ids is reported as missing before a wrong root type would throw ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.ll_danmu_lottery;
      LinearLayout llDanmuLottery = ViewBindings.findChildViewById(rootView, id);
      if (llDanmuLottery == null) {
        break missingId;
      }

      id = R.id.ll_danmu_lottery_rule;
      LinearLayout llDanmuLotteryRule = ViewBindings.findChildViewById(rootView, id);
      if (llDanmuLotteryRule == null) {
        break missingId;
      }

      // The five ll_dialog_lottery_setting_* containers are each required; dropping any one from
      // the layout makes bind fail on that id.
      id = R.id.ll_dialog_lottery_setting_gift;
      LinearLayout llDialogLotterySettingGift = ViewBindings.findChildViewById(rootView, id);
      if (llDialogLotterySettingGift == null) {
        break missingId;
      }

      id = R.id.ll_dialog_lottery_setting_prize_type;
      LinearLayout llDialogLotterySettingPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (llDialogLotterySettingPrizeType == null) {
        break missingId;
      }

      id = R.id.ll_dialog_lottery_setting_rule;
      LinearLayout llDialogLotterySettingRule = ViewBindings.findChildViewById(rootView, id);
      if (llDialogLotterySettingRule == null) {
        break missingId;
      }

      id = R.id.ll_dialog_lottery_setting_target_user;
      LinearLayout llDialogLotterySettingTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (llDialogLotterySettingTargetUser == null) {
        break missingId;
      }

      // Checked right after target_user, so a layout that has target_user but not
      // target_user_level fails here and the message names the _level id.
      id = R.id.ll_dialog_lottery_setting_target_user_level;
      LinearLayout llDialogLotterySettingTargetUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (llDialogLotterySettingTargetUserLevel == null) {
        break missingId;
      }

      id = R.id.ll_gift_lottery;
      LinearLayout llGiftLottery = ViewBindings.findChildViewById(rootView, id);
      if (llGiftLottery == null) {
        break missingId;
      }

      id = R.id.ll_lottery_setting;
      LinearLayout llLotterySetting = ViewBindings.findChildViewById(rootView, id);
      if (llLotterySetting == null) {
        break missingId;
      }

      id = R.id.ll_lottery_user;
      LinearLayout llLotteryUser = ViewBindings.findChildViewById(rootView, id);
      if (llLotteryUser == null) {
        break missingId;
      }

      id = R.id.lottery_selector_tag;
      ImageView lotterySelectorTag = ViewBindings.findChildViewById(rootView, id);
      if (lotterySelectorTag == null) {
        break missingId;
      }

      // Bound as a LinearLayout, unlike the TextView for lottery_time below, so each XML element
      // must match its own field type.
      id = R.id.lottery_selector_time;
      LinearLayout lotterySelectorTime = ViewBindings.findChildViewById(rootView, id);
      if (lotterySelectorTime == null) {
        break missingId;
      }

      id = R.id.lottery_time;
      TextView lotteryTime = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTime == null) {
        break missingId;
      }

      // rl_reset must resolve to a RelativeLayout or subclass; having the id alone is not enough.
      id = R.id.rl_reset;
      RelativeLayout rlReset = ViewBindings.findChildViewById(rootView, id);
      if (rlReset == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_prize;
      TextView tvDialogLotterySettingPrize = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingPrize == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_prize_type;
      TextView tvDialogLotterySettingPrizeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingPrizeType == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_rule;
      TextView tvDialogLotterySettingRule = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingRule == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_rule_desc;
      TextView tvDialogLotterySettingRuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingRuleDesc == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_target_user;
      TextView tvDialogLotterySettingTargetUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingTargetUser == null) {
        break missingId;
      }

      id = R.id.tv_dialog_lottery_setting_target_user_level;
      TextView tvDialogLotterySettingTargetUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLotterySettingTargetUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_lottery_setting_type_danmu;
      TextView tvLotterySettingTypeDanmu = ViewBindings.findChildViewById(rootView, id);
      if (tvLotterySettingTypeDanmu == null) {
        break missingId;
      }

      // tv_lottery_setting_type_danmu and tv_lottery_setting_type_gift are separate required ids,
      // so the layout must contain both.
      id = R.id.tv_lottery_setting_type_gift;
      TextView tvLotterySettingTypeGift = ViewBindings.findChildViewById(rootView, id);
      if (tvLotterySettingTypeGift == null) {
        break missingId;
      }

      // Only tv_submit, tv_tip and view_loading follow, so a failure here means the 30 earlier ids
      // all resolved.
      id = R.id.tv_red_btn;
      TextView tvRedBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBtn == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds does control reach the constructor call.
      id = R.id.view_loading;
      ProgressWheel viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // Every local passed here is non-null, since each null broke out earlier; rootView is cast
      // again with the same result as llContainer.
      return new DialogLotterySettingBinding((LinearLayout) rootView, etDanmu, etGiftNum, etPrize,
          etPrizeNum, ivBack, llContainer, llDanmuLottery, llDanmuLotteryRule,
          llDialogLotterySettingGift, llDialogLotterySettingPrizeType, llDialogLotterySettingRule,
          llDialogLotterySettingTargetUser, llDialogLotterySettingTargetUserLevel, llGiftLottery,
          llLotterySetting, llLotteryUser, lotterySelectorTag, lotterySelectorTime, lotteryTime,
          rlReset, tvAgreement, tvCancel, tvDialogLotterySettingPrize,
          tvDialogLotterySettingPrizeType, tvDialogLotterySettingRule,
          tvDialogLotterySettingRuleDesc, tvDialogLotterySettingTargetUser,
          tvDialogLotterySettingTargetUserLevel, tvGiftName, tvLotterySettingTypeDanmu,
          tvLotterySettingTypeGift, tvRedBtn, tvSubmit, tvTip, viewLoading);
    }
    // Reached only through a break; getResourceName turns the int in id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if BindingErrors.fail returns normally, in which case the caller gets null
    // despite the @NonNull on bind.
    return null;
  }
}
