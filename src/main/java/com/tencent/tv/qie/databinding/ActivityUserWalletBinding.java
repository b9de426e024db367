/*
 * Binds the activity_user_wallet layout to typed view fields. inflate loads the layout and passes
 * its root to bind, which looks up nineteen child views by resource id, one after another, and
 * builds the binding only when every lookup succeeds. When one is absent, bind stops at that view,
 * reports its resource name through BindingErrors and returns null. getRoot returns the
 * CoordinatorLayout root that the lookups were made under.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class ActivityUserWalletBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and reached only through getRoot, which returns it
   * already typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clWalletInfo;

  @NonNull
  public final FrameLayout fragmentHolder;

  @NonNull
  public final SimpleDraweeView imgFRecharge;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llEdan;

  @NonNull
  public final LinearLayout llLeCoin;

  @NonNull
  public final LinearLayout llRedPacket;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Typed as plain View, so bind accepts whatever view class the top_view id resolves to.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEdanNum;

  @NonNull
  public final TextView tvEganNum;

  @NonNull
  public final TextView tvEganNumHint;

  @NonNull
  public final TextView tvLeCoinExchange;

  @NonNull
  public final TextView tvLeCoinNum;

  @NonNull
  public final TextView tvRedPacketNum;

  @NonNull
  public final TextView tvTixian;

  /**
   * Declared as AppCompatTextView, unlike the TextView fields above; bind's typed assignment
   * throws ClassCastException if tx_pay resolves to a view that is not an AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView txPay;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private ActivityUserWalletBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout clWalletInfo,
      @NonNull FrameLayout fragmentHolder, @NonNull SimpleDraweeView imgFRecharge,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llEdan,
      @NonNull LinearLayout llLeCoin, @NonNull LinearLayout llRedPacket, @NonNull Toolbar toolBar,
      @NonNull View topView, @NonNull TextView tvDetail, @NonNull TextView tvEdanNum,
      @NonNull TextView tvEganNum, @NonNull TextView tvEganNumHint,
      @NonNull TextView tvLeCoinExchange, @NonNull TextView tvLeCoinNum,
      @NonNull TextView tvRedPacketNum, @NonNull TextView tvTixian,
      @NonNull AppCompatTextView txPay) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.clWalletInfo = clWalletInfo;
    this.fragmentHolder = fragmentHolder;
    this.imgFRecharge = imgFRecharge;
    this.ivBack = ivBack;
    this.llEdan = llEdan;
    this.llLeCoin = llLeCoin;
    this.llRedPacket = llRedPacket;
    this.toolBar = toolBar;
    this.topView = topView;
    this.tvDetail = tvDetail;
    this.tvEdanNum = tvEdanNum;
    this.tvEganNum = tvEganNum;
    this.tvEganNumHint = tvEganNumHint;
    this.tvLeCoinExchange = tvLeCoinExchange;
    this.tvLeCoinNum = tvLeCoinNum;
    this.tvRedPacketNum = tvRedPacketNum;
    this.tvTixian = tvTixian;
    this.txPay = txPay;
  }

  /**
   * Returns the same root instance on every call; no view is created here.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false because inflating with true would return the parent instead of the layout root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_user_wallet, parent, false);
    // A true attachToParent needs a non-null parent, otherwise this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserWalletBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the block is
    // left normally only through the return at its end.
    missingId: {
      id = R.id.app_bar;
      // Lookups run in this fixed order and stop at the first null, so only one missing view is
      // reported: if both tool_bar and tx_pay are absent, id holds R.id.tool_bar when the block
      // exits.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_wallet_info;
      ConstraintLayout clWalletInfo = ViewBindings.findChildViewById(rootView, id);
      if (clWalletInfo == null) {
        break missingId;
      }

      id = R.id.fragment_holder;
      FrameLayout fragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolder == null) {
        break missingId;
      }

      id = R.id.img_f_recharge;
      SimpleDraweeView imgFRecharge = ViewBindings.findChildViewById(rootView, id);
      if (imgFRecharge == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_edan;
      LinearLayout llEdan = ViewBindings.findChildViewById(rootView, id);
      if (llEdan == null) {
        break missingId;
      }

      id = R.id.ll_le_coin;
      LinearLayout llLeCoin = ViewBindings.findChildViewById(rootView, id);
      if (llLeCoin == null) {
        break missingId;
      }

      id = R.id.ll_red_packet;
      LinearLayout llRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (llRedPacket == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_edan_num;
      TextView tvEdanNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEdanNum == null) {
        break missingId;
      }

      id = R.id.tv_egan_num;
      TextView tvEganNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNum == null) {
        break missingId;
      }

      id = R.id.tv_egan_num_hint;
      TextView tvEganNumHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEganNumHint == null) {
        break missingId;
      }

      id = R.id.tv_le_coin_exchange;
      TextView tvLeCoinExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvLeCoinExchange == null) {
        break missingId;
      }

      id = R.id.tv_le_coin_num;
      TextView tvLeCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_num;
      TextView tvRedPacketNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketNum == null) {
        break missingId;
      }

      id = R.id.tv_tixian;
      TextView tvTixian = ViewBindings.findChildViewById(rootView, id);
      if (tvTixian == null) {
        break missingId;
      }

      id = R.id.tx_pay;
      AppCompatTextView txPay = ViewBindings.findChildViewById(rootView, id);
      if (txPay == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if bind is handed a root that is not a
      // CoordinatorLayout.
      return new ActivityUserWalletBinding((CoordinatorLayout) rootView, appBar, clWalletInfo,
          fragmentHolder, imgFRecharge, ivBack, llEdan, llLeCoin, llRedPacket, toolBar, topView,
          tvDetail, tvEdanNum, tvEganNum, tvEganNumHint, tvLeCoinExchange, tvLeCoinNum,
          tvRedPacketNum, tvTixian, txPay);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissingView returns normally; the caller then gets null and has no
    // binding to use.
    return null;
  }
}
