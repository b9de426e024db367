/*
 * Binds the inflated horizontal_gift_layout resource, a gift panel built from a page indicator, a
 * pager, send controls, a count spinner, a progress circle, payment labels and a week-rank board,
 * to typed fields. Both inflate overloads inflate the layout and then call bind. bind looks up
 * nineteen children in declaration order and stops at the first one that is missing. One child is
 * an included layout. It is wrapped in its own NobleOpenForGiftViewLayoutBinding, so this binding
 * exposes that nested binding rather than a plain View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.common.view.CustomerViewPage;
import com.tencent.tv.qie.room.common.view.MagicProgressCircle;
import com.tencent.tv.qie.room.common.view.SpringCardView;
import com.tencent.tv.qie.room.weekstar.WeekRankGiftBordView;

import support.BindingErrors;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tv.douyu.base.view.WrapContentDraweeView;

public final class HorizontalGiftLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator dotIndicator;

  @NonNull
  public final LinearLayout giftBar;

  @NonNull
  public final CustomerViewPage giftView;

  @NonNull
  public final ImageView ivHbEntry;

  @NonNull
  public final WrapContentDraweeView ivHeader;

  @NonNull
  public final ImageView ivWeekHovRank;

  @NonNull
  public final View line;

  @NonNull
  public final SpringCardView mCard;

  @NonNull
  public final TextView mEquipSend;

  @NonNull
  public final TextView mNumber;

  @NonNull
  public final MaterialSpinner mNumberSelect;

  @NonNull
  public final MagicProgressCircle mProgress;

  @NonNull
  public final TextView mSend;

  @NonNull
  public final RelativeLayout mSendContent;

  /**
   * Holds the nested binding of the included noble-open layout. Its fields are reached through
   * this object, not by further lookups on the gift panel root.
   */
  @NonNull
  public final NobleOpenForGiftViewLayoutBinding nobleOpenHovLayout;

  @NonNull
  public final TextView tvEdan;

  @NonNull
  public final TextView tvEgan;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final WeekRankGiftBordView weekRankLayout;

  /**
   * Private, so only bind creates instances, and only after every child and the nested binding
   * exist.
   */
  private HorizontalGiftLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator dotIndicator, @NonNull LinearLayout giftBar,
      @NonNull CustomerViewPage giftView, @NonNull ImageView ivHbEntry,
      @NonNull WrapContentDraweeView ivHeader, @NonNull ImageView ivWeekHovRank,
      @NonNull View line, @NonNull SpringCardView mCard, @NonNull TextView mEquipSend,
      @NonNull TextView mNumber, @NonNull MaterialSpinner mNumberSelect,
      @NonNull MagicProgressCircle mProgress, @NonNull TextView mSend,
      @NonNull RelativeLayout mSendContent,
      @NonNull NobleOpenForGiftViewLayoutBinding nobleOpenHovLayout, @NonNull TextView tvEdan,
      @NonNull TextView tvEgan, @NonNull TextView tvPay,
      @NonNull WeekRankGiftBordView weekRankLayout) {
    this.rootView = rootView;
    this.dotIndicator = dotIndicator;
    this.giftBar = giftBar;
    this.giftView = giftView;
    this.ivHbEntry = ivHbEntry;
    this.ivHeader = ivHeader;
    this.ivWeekHovRank = ivWeekHovRank;
    this.line = line;
    this.mCard = mCard;
    this.mEquipSend = mEquipSend;
    this.mNumber = mNumber;
    this.mNumberSelect = mNumberSelect;
    this.mProgress = mProgress;
    this.mSend = mSend;
    this.mSendContent = mSendContent;
    this.nobleOpenHovLayout = nobleOpenHovLayout;
    this.tvEdan = tvEdan;
    this.tvEgan = tvEgan;
    this.tvPay = tvPay;
    this.weekRankLayout = weekRankLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalGiftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating. Attaching happens separately so that
    // bind always receives the detached layout root.
    View root = inflater.inflate(R.layout.horizontal_gift_layout, parent, false);
    // attachToParent true needs a non-null parent. The one-argument overload passes null with
    // false and never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalGiftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each step assigns id before its lookup. A break therefore leaves id naming exactly the child
    // that was missing, and the error path below reports that child.
    missingId: {
      id = R.id.dot_indicator;
      MagicIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.gift_bar;
      LinearLayout giftBar = ViewBindings.findChildViewById(rootView, id);
      if (giftBar == null) {
        break missingId;
      }

      id = R.id.gift_view;
      CustomerViewPage giftView = ViewBindings.findChildViewById(rootView, id);
      if (giftView == null) {
        break missingId;
      }

      id = R.id.iv_hb_entry;
      ImageView ivHbEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivHbEntry == null) {
        break missingId;
      }

      id = R.id.iv_header;
      WrapContentDraweeView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_week_hov_rank;
      ImageView ivWeekHovRank = ViewBindings.findChildViewById(rootView, id);
      if (ivWeekHovRank == null) {
        break missingId;
      }

      // Looked up as a plain View, because nothing beyond View methods is needed from it.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mCard;
      SpringCardView mCard = ViewBindings.findChildViewById(rootView, id);
      if (mCard == null) {
        break missingId;
      }

      id = R.id.mEquipSend;
      TextView mEquipSend = ViewBindings.findChildViewById(rootView, id);
      if (mEquipSend == null) {
        break missingId;
      }

      id = R.id.mNumber;
      TextView mNumber = ViewBindings.findChildViewById(rootView, id);
      if (mNumber == null) {
        break missingId;
      }

      id = R.id.mNumberSelect;
      MaterialSpinner mNumberSelect = ViewBindings.findChildViewById(rootView, id);
      if (mNumberSelect == null) {
        break missingId;
      }

      id = R.id.mProgress;
      MagicProgressCircle mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mSend;
      TextView mSend = ViewBindings.findChildViewById(rootView, id);
      if (mSend == null) {
        break missingId;
      }

      id = R.id.mSendContent;
      RelativeLayout mSendContent = ViewBindings.findChildViewById(rootView, id);
      if (mSendContent == null) {
        break missingId;
      }

      id = R.id.noble_open_hov_layout;
      // The include's root is first found like any other child, which keeps the same missing-id
      // report when the include itself is absent.
      View nobleOpenHovLayout = ViewBindings.findChildViewById(rootView, id);
      if (nobleOpenHovLayout == null) {
        break missingId;
      }
      // Binding the include here runs the nested class's own child checks. If one of its views is
      // missing, that class reports it before the remaining lookups on this layout (tv_edan
      // onward) run.
      NobleOpenForGiftViewLayoutBinding binding_nobleOpenHovLayout = NobleOpenForGiftViewLayoutBinding.bind(nobleOpenHovLayout);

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

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.week_rank_layout;
      WeekRankGiftBordView weekRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekRankLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below the
      // root. The cast throws ClassCastException if the root is not a LinearLayout.
      return new HorizontalGiftLayoutBinding((LinearLayout) rootView, dotIndicator, giftBar,
          giftView, ivHbEntry, ivHeader, ivWeekHovRank, line, mCard, mEquipSend, mNumber,
          mNumberSelect, mProgress, mSend, mSendContent, binding_nobleOpenHovLayout, tvEdan, tvEgan,
          tvPay, weekRankLayout);
    }
    // Turns the failed id into its package:type/entry name. For example, a layout without tv_pay
    // yields a name ending in id/tv_pay.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissingView("Missing required view with ID: ".concat(missingId));
    // Reached only if reportMissingView returns normally.
    return null;
  }
}
