/*
 * Binds the prop detail dialog layout, a ConstraintLayout root whose twenty-one child views are
 * found by id once and held as final fields. The views are a guideline, a Fresco image view,
 * sixteen TextViews, two ImageViews and a plain background View. inflate inflates the layout and
 * passes its root to bind. bind walks the ids in a fixed order and stops at the first one absent
 * from the tree. It builds the binding only when all are present; otherwise it reports the missing
 * resource name and returns null.
 */
package com.tencent.qie.tv.propsmall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.qie.tv.propsmall.R;

import util.BindingErrors;

public final class DialogPropDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline is a layout helper that positions other views and is not drawn,
   * so it holds no content of its own.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * A Fresco SimpleDraweeView, which shows an image loaded from a URI set on it rather than a
   * bitmap held by this binding.
   */
  @NonNull
  public final SimpleDraweeView ivPropDetailImg;

  @NonNull
  public final TextView tvPropDetailExchange;

  /**
   * The exchange count and its prefix are separate TextViews, so each part of that line is updated
   * on its own.
   */
  @NonNull
  public final TextView tvPropDetailExchangeCount;

  /**
   * Typed as ImageView, so only image and click APIs are reachable through this field, not
   * TextView text setters.
   */
  @NonNull
  public final ImageView tvPropDetailExchangeCountMinus;

  /**
   * Also an ImageView, paired with the minus control above.
   */
  @NonNull
  public final ImageView tvPropDetailExchangeCountPlus;

  @NonNull
  public final TextView tvPropDetailExchangeCountPrefix;

  @NonNull
  public final TextView tvPropDetailExchangeLimit;

  @NonNull
  public final TextView tvPropDetailExchangeLimitDay;

  @NonNull
  public final TextView tvPropDetailInfo;

  @NonNull
  public final TextView tvPropDetailIntroduction;

  @NonNull
  public final TextView tvPropDetailLimitCountTips;

  @NonNull
  public final TextView tvPropDetailName;

  @NonNull
  public final TextView tvPropDetailPrice;

  @NonNull
  public final TextView tvPropDetailSend;

  @NonNull
  public final TextView tvPropDetailTitle;

  /**
   * Total count, prefix and unit are three separate TextViews, so the number can change without
   * touching its surrounding text.
   */
  @NonNull
  public final TextView tvPropDetailTotalCount;

  @NonNull
  public final TextView tvPropDetailTotalPrefix;

  @NonNull
  public final TextView tvPropDetailTotalUnit;

  @NonNull
  public final TextView tvPropDetailUnit;

  /**
   * Typed as a bare View, so only View-level APIs such as background and visibility are reachable
   * through it.
   */
  @NonNull
  public final View viewPropDetailExchangeBg;

  /**
   * The constructor is private; bind is the only way to get an instance, and it passes views only
   * after each lookup has succeeded, matching the NonNull fields.
   */
  private DialogPropDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline4, @NonNull SimpleDraweeView ivPropDetailImg,
      @NonNull TextView tvPropDetailExchange, @NonNull TextView tvPropDetailExchangeCount,
      @NonNull ImageView tvPropDetailExchangeCountMinus,
      @NonNull ImageView tvPropDetailExchangeCountPlus,
      @NonNull TextView tvPropDetailExchangeCountPrefix,
      @NonNull TextView tvPropDetailExchangeLimit,
      @NonNull TextView tvPropDetailExchangeLimitDay, @NonNull TextView tvPropDetailInfo,
      @NonNull TextView tvPropDetailIntroduction,
      @NonNull TextView tvPropDetailLimitCountTips, @NonNull TextView tvPropDetailName,
      @NonNull TextView tvPropDetailPrice, @NonNull TextView tvPropDetailSend,
      @NonNull TextView tvPropDetailTitle, @NonNull TextView tvPropDetailTotalCount,
      @NonNull TextView tvPropDetailTotalPrefix, @NonNull TextView tvPropDetailTotalUnit,
      @NonNull TextView tvPropDetailUnit, @NonNull View viewPropDetailExchangeBg) {
    this.rootView = rootView;
    this.guideline4 = guideline4;
    this.ivPropDetailImg = ivPropDetailImg;
    this.tvPropDetailExchange = tvPropDetailExchange;
    this.tvPropDetailExchangeCount = tvPropDetailExchangeCount;
    this.tvPropDetailExchangeCountMinus = tvPropDetailExchangeCountMinus;
    this.tvPropDetailExchangeCountPlus = tvPropDetailExchangeCountPlus;
    this.tvPropDetailExchangeCountPrefix = tvPropDetailExchangeCountPrefix;
    this.tvPropDetailExchangeLimit = tvPropDetailExchangeLimit;
    this.tvPropDetailExchangeLimitDay = tvPropDetailExchangeLimitDay;
    this.tvPropDetailInfo = tvPropDetailInfo;
    this.tvPropDetailIntroduction = tvPropDetailIntroduction;
    this.tvPropDetailLimitCountTips = tvPropDetailLimitCountTips;
    this.tvPropDetailName = tvPropDetailName;
    this.tvPropDetailPrice = tvPropDetailPrice;
    this.tvPropDetailSend = tvPropDetailSend;
    this.tvPropDetailTitle = tvPropDetailTitle;
    this.tvPropDetailTotalCount = tvPropDetailTotalCount;
    this.tvPropDetailTotalPrefix = tvPropDetailTotalPrefix;
    this.tvPropDetailTotalUnit = tvPropDetailTotalUnit;
    this.tvPropDetailUnit = tvPropDetailUnit;
    this.viewPropDetailExchangeBg = viewPropDetailExchangeBg;
  }

  /**
   * Returns the ConstraintLayout type rather than View, so callers get the layout type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPropDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPropDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params. The
    // addView below attaches the root, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_prop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so the missing-view checks in bind cover inflated and
    // pre-inflated views alike.
    return bind(root);
  }

  @NonNull
  public static DialogPropDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // findChildViewById is generic and takes its type from the assignment, so a view of another
      // class under this id throws ClassCastException rather than being treated as missing.
      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.iv_prop_detail_img;
      SimpleDraweeView ivPropDetailImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPropDetailImg == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange;
      TextView tvPropDetailExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchange == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange_count;
      TextView tvPropDetailExchangeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeCount == null) {
        break missingId;
      }

      // The minus and plus controls are looked up as ImageViews, so a TextView placed under these
      // ids would fail the cast.
      id = R.id.tv_prop_detail_exchange_count_minus;
      ImageView tvPropDetailExchangeCountMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeCountMinus == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange_count_plus;
      ImageView tvPropDetailExchangeCountPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeCountPlus == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange_count_prefix;
      TextView tvPropDetailExchangeCountPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeCountPrefix == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange_limit;
      TextView tvPropDetailExchangeLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeLimit == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_exchange_limit_day;
      TextView tvPropDetailExchangeLimitDay = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailExchangeLimitDay == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_info;
      TextView tvPropDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_introduction;
      TextView tvPropDetailIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailIntroduction == null) {
        break missingId;
      }

      // Lookup order decides which id is reported when several are missing, so adding a view means
      // choosing where its check goes in this sequence.
      id = R.id.tv_prop_detail_limit_count_tips;
      TextView tvPropDetailLimitCountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailLimitCountTips == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_name;
      TextView tvPropDetailName = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailName == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_price;
      TextView tvPropDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailPrice == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_send;
      TextView tvPropDetailSend = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailSend == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_title;
      TextView tvPropDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_total_count;
      TextView tvPropDetailTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailTotalCount == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_total_prefix;
      TextView tvPropDetailTotalPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailTotalPrefix == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_total_unit;
      TextView tvPropDetailTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_prop_detail_unit;
      TextView tvPropDetailUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPropDetailUnit == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor below means all twenty-one views were
      // found.
      id = R.id.view_prop_detail_exchange_bg;
      View viewPropDetailExchangeBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPropDetailExchangeBg == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type throws
      // ClassCastException even after every child was found.
      return new DialogPropDetailBinding((ConstraintLayout) rootView, guideline4, ivPropDetailImg,
          tvPropDetailExchange, tvPropDetailExchangeCount, tvPropDetailExchangeCountMinus,
          tvPropDetailExchangeCountPlus, tvPropDetailExchangeCountPrefix, tvPropDetailExchangeLimit,
          tvPropDetailExchangeLimitDay, tvPropDetailInfo, tvPropDetailIntroduction,
          tvPropDetailLimitCountTips, tvPropDetailName, tvPropDetailPrice, tvPropDetailSend,
          tvPropDetailTitle, tvPropDetailTotalCount, tvPropDetailTotalPrefix, tvPropDetailTotalUnit,
          tvPropDetailUnit, viewPropDetailExchangeBg);
    }
    // Reached only through a break, so id holds the first absent view in lookup order. For
    // example, if tv_prop_detail_price and tv_prop_detail_send are both missing, only the price id
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // If reportMissingView returns normally, the caller gets null here rather than a binding
    // object.
    return null;
  }
}
