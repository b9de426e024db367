/*
 * Looks up the views of a FansCardDialog inside a caller-supplied root view and stores them in the
 * dialog's fields. It also routes clicks on five of them (ivKnowMore, tvFasRank, sendCard,
 * wearCard, wearAvatar) to the dialog's single onViewClicked method. The binding keeps its own
 * references to those five clickable views, so unbind can detach their listeners after it has
 * nulled the dialog's fields. Construction must happen after the layout is in place, because every
 * lookup is required. Unbind then releases everything and may be called only once.
 */
package com.tencent.tv.qie.room.fancard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

public class FansCardDialog_ViewBinding implements Unbinder {
  /**
   * Dialog that receives the views; unbind sets this to null, and that null also marks the binding
   * as already unbound.
   */
  private FansCardDialog target;

  /**
   * Raw clickable views are kept apart from the dialog's typed fields, so unbind can still remove
   * their listeners after clearing those fields.
   */
  private View ivKnowMoreView;

  private View tvFasRankView;

  private View sendCardView;

  private View wearCardView;

  private View wearAvatarView;

  @UiThread
  public FansCardDialog_ViewBinding(FansCardDialog target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable lookup. It carries the untyped view from
    // findRequiredView to castView and then to the listener setup.
    View view;
    // Each required lookup throws an exception if the id is absent under source or the view has
    // another class, so a layout missing any of these ids makes construction fail.
    target.fanNoCard = Utils.findRequiredViewAsType(source, R.id.fan_no_card, "field 'fanNoCard'", LinearLayout.class);
    target.recordSmall = Utils.findRequiredView(source, R.id.record_small, "field 'recordSmall'");
    target.recordBig = Utils.findRequiredView(source, R.id.record_big, "field 'recordBig'");
    // This id and the one for tvTitle come from com.torvevia.task.R, not this module's R, so the layout
    // must use those ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.iv_avatar, "field 'ivAvatar'", SimpleDraweeView.class);
    target.avatarFl = Utils.findRequiredViewAsType(source, R.id.avatar_fl, "field 'avatarFl'", FrameLayout.class);
    target.tvFasGroupName = Utils.findRequiredViewAsType(source, R.id.tv_fas_group_name, "field 'tvFasGroupName'", TextView.class);
    // Clickable views take two steps: fetch the plain View, then cast it for the field, keeping
    // the plain reference for the listener. The description string names both the field and the
    // method so error messages point at either.
    view = Utils.findRequiredView(source, R.id.iv_know_more, "field 'ivKnowMore' and method 'onViewClicked'");
    target.ivKnowMore = Utils.castView(view, R.id.iv_know_more, "field 'ivKnowMore'", ImageView.class);
    ivKnowMoreView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before forwarding. All five
    // listeners call the same onViewClicked, so that method must tell the views apart from the
    // clicked view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFasRankName = Utils.findRequiredViewAsType(source, R.id.tv_fas_rank_name, "field 'tvFasRankName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fas_rank, "field 'tvFasRank' and method 'onViewClicked'");
    target.tvFasRank = Utils.castView(view, R.id.tv_fas_rank, "field 'tvFasRank'", TextView.class);
    tvFasRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fanNum = Utils.findRequiredViewAsType(source, R.id.fan_num, "field 'fanNum'", TextView.class);
    target.fanNew = Utils.findRequiredViewAsType(source, R.id.fan_new, "field 'fanNew'", TextView.class);
    target.fanIntimate = Utils.findRequiredViewAsType(source, R.id.fan_intimate, "field 'fanIntimate'", TextView.class);
    target.fanData = Utils.findRequiredViewAsType(source, R.id.fan_data, "field 'fanData'", LinearLayout.class);
    target.fanReward = Utils.findRequiredViewAsType(source, R.id.fan_reward, "field 'fanReward'", LinearLayout.class);
    target.fanHint = Utils.findRequiredViewAsType(source, R.id.fan_hint, "field 'fanHint'", TextView.class);
    target.sendCardTv = Utils.findRequiredViewAsType(source, R.id.send_card_tv, "field 'sendCardTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_card, "field 'sendCard' and method 'onViewClicked'");
    target.sendCard = Utils.castView(view, R.id.send_card, "field 'sendCard'", LinearLayout.class);
    sendCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.fanRecorder = Utils.findRequiredViewAsType(source, R.id.fan_recorder, "field 'fanRecorder'", LinearLayout.class);
    target.fanNocardTv = Utils.findRequiredViewAsType(source, R.id.fan_nocard_tv, "field 'fanNocardTv'", TextView.class);
    target.cardWearTv = Utils.findRequiredViewAsType(source, R.id.card_wear_tv, "field 'cardWearTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wear_card, "field 'wearCard' and method 'onViewClicked'");
    target.wearCard = Utils.castView(view, R.id.wear_card, "field 'wearCard'", TextView.class);
    wearCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wear_avatar, "field 'wearAvatar' and method 'onViewClicked'");
    target.wearAvatar = Utils.castView(view, R.id.wear_avatar, "field 'wearAvatar'", SimpleDraweeView.class);
    wearAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.isLive = Utils.findRequiredViewAsType(source, R.id.is_live, "field 'isLive'", LottieAnimationView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.progressExp = Utils.findRequiredViewAsType(source, R.id.progress_exp, "field 'progressExp'", ProgressBar.class);
    target.tvPoorExp = Utils.findRequiredViewAsType(source, R.id.tv_poor_exp, "field 'tvPoorExp'", TextView.class);
    target.cardWear = Utils.findRequiredViewAsType(source, R.id.card_wear, "field 'cardWear'", ConstraintLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvXiangqing = Utils.findRequiredViewAsType(source, R.id.tv_xiangqing, "field 'tvXiangqing'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansCardDialog target = this.target;
    // Guards against a second unbind: the first call set target to null, so a repeat fails loudly
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops holding the dialog even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field drops the dialog's references to its views; the dialog must not
    // touch these fields after unbind.
    target.fanNoCard = null;
    target.recordSmall = null;
    target.recordBig = null;
    target.ivAvatar = null;
    target.avatarFl = null;
    target.tvFasGroupName = null;
    target.ivKnowMore = null;
    target.tvFasRankName = null;
    target.tvFasRank = null;
    target.fanNum = null;
    target.fanNew = null;
    target.fanIntimate = null;
    target.fanData = null;
    target.fanReward = null;
    target.fanHint = null;
    target.sendCardTv = null;
    target.sendCard = null;
    target.fanRecorder = null;
    target.fanNocardTv = null;
    target.cardWearTv = null;
    target.wearCard = null;
    target.wearAvatar = null;
    target.isLive = null;
    target.tvAnchorName = null;
    target.progressExp = null;
    target.tvPoorExp = null;
    target.cardWear = null;
    target.rlBottom = null;
    target.tvXiangqing = null;
    target.tvTitle = null;

    // Listeners are removed through the binding's own view references, because the dialog's fields
    // were nulled above. Without this, the views would keep the anonymous listeners, which capture
    // the dialog.
    ivKnowMoreView.setOnClickListener(null);
    ivKnowMoreView = null;
    tvFasRankView.setOnClickListener(null);
    tvFasRankView = null;
    sendCardView.setOnClickListener(null);
    sendCardView = null;
    wearCardView.setOnClickListener(null);
    wearCardView = null;
    wearAvatarView.setOnClickListener(null);
    wearAvatarView = null;
  }
}
