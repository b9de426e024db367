/*
 * Binds the window_room_pay layout, a LinearLayout root with fifteen required descendants: several
 * RelativeLayouts, two ImageViews, a LinearLayout, a RecyclerView and a set of TextViews. inflate
 * builds the tree from R.layout.window_room_pay and passes the root to bind. bind looks up each
 * child by id in a fixed order and builds the binding only when all of them exist. The first
 * missing id ends the lookups, and its resource name goes into the message handed to
 * BindingErrors.reportMissingView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class WindowRoomPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ImageView ivQqWallet;

  @NonNull
  public final ImageView ivWechat;

  /**
   * Typed RelativeLayout, as are llChinaPay, llQq and llWechat. findChildViewById's generic result
   * is cast on assignment in bind, so a view of another class under this id throws
   * ClassCastException there rather than taking the missing-view path.
   */
  @NonNull
  public final RelativeLayout llAlipay;

  @NonNull
  public final RelativeLayout llChinaPay;

  @NonNull
  public final RelativeLayout llQq;

  @NonNull
  public final LinearLayout llUserProperty;

  @NonNull
  public final RelativeLayout llWechat;

  @NonNull
  public final RelativeLayout rlRebate;

  /**
   * Only the view reference is bound; no adapter or layout manager is set here, so callers must
   * supply both before the list shows any rows.
   */
  @NonNull
  public final RecyclerView rvPayList;

  @NonNull
  public final TextView tvChinaPay;

  @NonNull
  public final TextView tvEdan;

  @NonNull
  public final TextView tvEgan;

  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final TextView tvRebateReward;

  /**
   * Parameters follow the same alphabetical order as the fields and as the arguments bind passes.
   * Because neighbours share types, swapping two RelativeLayout or TextView arguments would still
   * compile.
   */
  private WindowRoomPayBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPay,
      @NonNull ImageView ivQqWallet, @NonNull ImageView ivWechat, @NonNull RelativeLayout llAlipay,
      @NonNull RelativeLayout llChinaPay, @NonNull RelativeLayout llQq,
      @NonNull LinearLayout llUserProperty, @NonNull RelativeLayout llWechat,
      @NonNull RelativeLayout rlRebate, @NonNull RecyclerView rvPayList,
      @NonNull TextView tvChinaPay, @NonNull TextView tvEdan, @NonNull TextView tvEgan,
      @NonNull TextView tvRebate, @NonNull TextView tvRebateReward) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.ivQqWallet = ivQqWallet;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llChinaPay = llChinaPay;
    this.llQq = llQq;
    this.llUserProperty = llUserProperty;
    this.llWechat = llWechat;
    this.rlRebate = rlRebate;
    this.rvPayList = rvPayList;
    this.tvChinaPay = tvChinaPay;
    this.tvEdan = tvEdan;
    this.tvEgan = tvEgan;
    this.tvRebate = tvRebate;
    this.tvRebateReward = tvRebateReward;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowRoomPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowRoomPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, which bind
    // needs in order to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.window_room_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowRoomPayBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported below.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the earliest is
      // named; for example, with rl_rebate and tv_edan both absent, the message names rl_rebate.
      id = R.id.btn_pay;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.iv_qq_wallet;
      ImageView ivQqWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivQqWallet == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_alipay;
      RelativeLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_china_pay;
      RelativeLayout llChinaPay = ViewBindings.findChildViewById(rootView, id);
      if (llChinaPay == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      RelativeLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_user_property;
      LinearLayout llUserProperty = ViewBindings.findChildViewById(rootView, id);
      if (llUserProperty == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      RelativeLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rl_rebate;
      RelativeLayout rlRebate = ViewBindings.findChildViewById(rootView, id);
      if (rlRebate == null) {
        break missingId;
      }

      id = R.id.rv_pay_list;
      RecyclerView rvPayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPayList == null) {
        break missingId;
      }

      id = R.id.tv_china_pay;
      TextView tvChinaPay = ViewBindings.findChildViewById(rootView, id);
      if (tvChinaPay == null) {
        break missingId;
      }

      id = R.id.tv_edan;
      TextView tvEdan = ViewBindings.findChildViewById(rootView, id);
      if (tvEdan == null) {
        break missingId;
      }

      id = R.id.tv_egan;
      TextView tvEgan = ViewBindings.findChildViewById(rootView, id);
      if (tvEgan == null) {
        break missingId;
      }

      id = R.id.tv_rebate;
      TextView tvRebate = ViewBindings.findChildViewById(rootView, id);
      if (tvRebate == null) {
        break missingId;
      }

      id = R.id.tv_rebate_reward;
      TextView tvRebateReward = ViewBindings.findChildViewById(rootView, id);
      if (tvRebateReward == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed; a root of another class that
      // contains every child throws ClassCastException here.
      return new WindowRoomPayBinding((LinearLayout) rootView, btnPay, ivQqWallet, ivWechat,
          llAlipay, llChinaPay, llQq, llUserProperty, llWechat, rlRebate, rvPayList, tvChinaPay,
          tvEdan, tvEgan, tvRebate, tvRebateReward);
    }
    // getResourceName yields the package:type/entry form, so the message reads as the XML id, for
    // example ending in id/tv_egan when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissingView returns; both inflate overloads then return this null to
    // their callers too.
    return null;
  }
}
