/*
 * Binds the dialog_lottery_history layout: a FrameLayout root with a bottom content LinearLayout,
 * a SegmentControl indicator, a back image, a LotteryRedPoint, an address text and a
 * NoScrollViewPager. inflate produces the root and passes it to bind, which resolves the six
 * children in a fixed order. bind returns a binding only when all are present and otherwise
 * reports the first absent id via BindingErrors.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sevenheaven.segmentcontrol.SegmentControl;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.lottery.LotteryRedPoint;

import util.BindingErrors;

import tv.douyu.base.view.NoScrollViewPager;

public final class DialogLotteryHistoryBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final SegmentControl indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LotteryRedPoint lotteryRedPoint;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final NoScrollViewPager vpLotteryHistory;

  private DialogLotteryHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomContent, @NonNull SegmentControl indicator,
      @NonNull ImageView ivBack, @NonNull LotteryRedPoint lotteryRedPoint,
      @NonNull TextView tvAddress, @NonNull NoScrollViewPager vpLotteryHistory) {
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.lotteryRedPoint = lotteryRedPoint;
    this.tvAddress = tvAddress;
    this.vpLotteryHistory = vpLotteryHistory;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLotteryHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; passing the parent still lets the root take layout params
    // from it. Attaching, if asked, happens through addView, so bind still receives the layout
    // root.
    View root = inflater.inflate(R.layout.dialog_lottery_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLotteryHistoryBinding bind(@NonNull View rootView) {
    // Only id escapes the labeled block. The found views are locals inside it, so a break discards
    // whatever was already looked up.
    int id;
    missingId: {
      id = R.id.bottom_content;
      LinearLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.indicator;
      SegmentControl indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // lottery_red_point is also an id in dialog_lottery. Because the search is limited to this
      // root's tree, the two layouts' views do not collide.
      id = R.id.lottery_red_point;
      LotteryRedPoint lotteryRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (lotteryRedPoint == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.vp_lottery_history;
      NoScrollViewPager vpLotteryHistory = ViewBindings.findChildViewById(rootView, id);
      if (vpLotteryHistory == null) {
        break missingId;
      }

      return new DialogLotteryHistoryBinding((FrameLayout) rootView, bottomContent, indicator,
          ivBack, lotteryRedPoint, tvAddress, vpLotteryHistory);
    }
    // id names the view that broke the block, for example tv_address if the first four were found.
    // vp_lottery_history is then never searched.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
