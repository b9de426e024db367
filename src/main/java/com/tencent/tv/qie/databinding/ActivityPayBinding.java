/*
 * Gives typed access to the activity_pay layout: a RelativeLayout root holding image and
 * LinearLayout rows, a GridLayout, a RecyclerView and several labels. inflate creates the tree and
 * hands it to bind. bind performs 19 ID lookups in a fixed order and casts the root once, between
 * the rl_rebate and rv_foie_gras lookups. It either passes all 21 references to the private
 * constructor or reports the first ID not found. rootLayout and the public rootView field hold the
 * same root object.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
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


import errors.BindingErrors;

public final class ActivityPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView ivChinaPay;

  @NonNull
  public final ImageView ivIconHuawei;

  @NonNull
  public final ImageView ivQqWallet;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llChinaPay;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llHmsPay;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWechat;

  /**
   * Declared as a GridLayout, so a view with this ID of any other class fails the cast in bind.
   */
  @NonNull
  public final GridLayout rlNormalPay;

  @NonNull
  public final LinearLayout rlRebate;

  /**
   * The same RelativeLayout as rootLayout. It is exposed publicly, while rootLayout is reachable
   * only through getRoot.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvFoieGras;

  @NonNull
  public final TextView tvHuaweiPayDes;

  @NonNull
  public final TextView tvNormalLabel;

  @NonNull
  public final TextView tvPayAgreement;

  @NonNull
  public final TextView tvPayHelp;

  @NonNull
  public final TextView tvRebate;

  @NonNull
  public final TextView tvRebateReward;

  /**
   * Private; the parameter order must stay in step with the argument list at the end of bind.
   * Swapping two parameters of the same type, such as two TextViews, would still compile but bind
   * the wrong views.
   */
  private ActivityPayBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView ivChinaPay,
      @NonNull ImageView ivIconHuawei, @NonNull ImageView ivQqWallet, @NonNull ImageView ivWechat,
      @NonNull LinearLayout llAlipay, @NonNull LinearLayout llChinaPay,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llHmsPay,
      @NonNull LinearLayout llQq, @NonNull LinearLayout llWechat,
      @NonNull GridLayout rlNormalPay, @NonNull LinearLayout rlRebate,
      @NonNull RelativeLayout rootView, @NonNull RecyclerView rvFoieGras,
      @NonNull TextView tvHuaweiPayDes, @NonNull TextView tvNormalLabel,
      @NonNull TextView tvPayAgreement, @NonNull TextView tvPayHelp, @NonNull TextView tvRebate,
      @NonNull TextView tvRebateReward) {
    this.rootLayout = rootLayout;
    this.ivChinaPay = ivChinaPay;
    this.ivIconHuawei = ivIconHuawei;
    this.ivQqWallet = ivQqWallet;
    this.ivWechat = ivWechat;
    this.llAlipay = llAlipay;
    this.llChinaPay = llChinaPay;
    this.llContainer = llContainer;
    this.llHmsPay = llHmsPay;
    this.llQq = llQq;
    this.llWechat = llWechat;
    this.rlNormalPay = rlNormalPay;
    this.rlRebate = rlRebate;
    this.rootView = rootView;
    this.rvFoieGras = rvFoieGras;
    this.tvHuaweiPayDes = tvHuaweiPayDes;
    this.tvNormalLabel = tvNormalLabel;
    this.tvPayAgreement = tvPayAgreement;
    this.tvPayHelp = tvPayHelp;
    this.tvRebate = tvRebate;
    this.tvRebateReward = tvRebateReward;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind can validate the tree first. The view is added to parent
    // only when attachToParent is true, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this labelled block and falls through to the failure code, while the
    // success path returns from inside it. Because id is assigned just before each lookup, it
    // always holds the ID of the view that broke out.
    missingId: {
      id = R.id.iv_china_pay;
      ImageView ivChinaPay = ViewBindings.findChildViewById(rootView, id);
      if (ivChinaPay == null) {
        break missingId;
      }

      id = R.id.iv_icon_huawei;
      ImageView ivIconHuawei = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHuawei == null) {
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
      LinearLayout llAlipay = ViewBindings.findChildViewById(rootView, id);
      if (llAlipay == null) {
        break missingId;
      }

      id = R.id.ll_china_pay;
      LinearLayout llChinaPay = ViewBindings.findChildViewById(rootView, id);
      if (llChinaPay == null) {
        break missingId;
      }

      // Unlike the container in some sibling layouts, this container is a child found by ID, not
      // the root.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_hms_pay;
      LinearLayout llHmsPay = ViewBindings.findChildViewById(rootView, id);
      if (llHmsPay == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = ViewBindings.findChildViewById(rootView, id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.rl_normal_pay;
      // findChildViewById searches only below the root, so this view must sit under the
      // RelativeLayout. Its inferred type is GridLayout.
      GridLayout rlNormalPay = ViewBindings.findChildViewById(rootView, id);
      if (rlNormalPay == null) {
        break missingId;
      }

      id = R.id.rl_rebate;
      LinearLayout rlRebate = ViewBindings.findChildViewById(rootView, id);
      if (rlRebate == null) {
        break missingId;
      }

      // Needed because the root is never matched by findChildViewById. The cast throws
      // ClassCastException if the layout root is not a RelativeLayout.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.rv_foie_gras;
      // If this lookup is the first to fail, the message names rv_foie_gras even when views
      // checked later are also absent.
      RecyclerView rvFoieGras = ViewBindings.findChildViewById(rootView, id);
      if (rvFoieGras == null) {
        break missingId;
      }

      id = R.id.tv_huawei_pay_des;
      TextView tvHuaweiPayDes = ViewBindings.findChildViewById(rootView, id);
      if (tvHuaweiPayDes == null) {
        break missingId;
      }

      id = R.id.tv_normal_label;
      TextView tvNormalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNormalLabel == null) {
        break missingId;
      }

      id = R.id.tv_pay_agreement;
      TextView tvPayAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAgreement == null) {
        break missingId;
      }

      id = R.id.tv_pay_help;
      TextView tvPayHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvPayHelp == null) {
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

      // The root is passed twice: once freshly cast for rootLayout and once as rootView1 for the
      // rootView field.
      return new ActivityPayBinding((RelativeLayout) rootView, ivChinaPay, ivIconHuawei,
          ivQqWallet, ivWechat, llAlipay, llChinaPay, llContainer, llHmsPay, llQq, llWechat,
          rlNormalPay, rlRebate, rootView1, rvFoieGras, tvHuaweiPayDes, tvNormalLabel,
          tvPayAgreement, tvPayHelp, tvRebate, tvRebateReward);
    }
    // getResourceName turns the int id into its package:id/entry name for the message. null is
    // returned only if BindingErrors.fail returns.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
