/*
 * Binds the activity_notify_center layout, whose LinearLayout root holds thirty-four views that
 * bind looks up by id: six ImageViews, six RelativeLayouts, nineteen TextViews, two plain Views
 * and one nested LinearLayout. inflate creates the tree and passes its root to bind. bind checks
 * each id in turn and either builds the binding through the private constructor or stops at the
 * first absent id and reports it through BindingErrors. Because only bind calls the constructor, a
 * binding exists only once all thirty-four views were found, and its final fields never change
 * afterwards.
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

import com.tencent.tv.qie.R;

import errors.BindingErrors;

public final class ActivityNotifyCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivMotorcade;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivOfficial;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivZan;

  /**
   * A LinearLayout found by id beneath the root. It is a separate object from rootView, which bind
   * takes by cast and never by id.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView messageNum;

  @NonNull
  public final TextView msgComment;

  @NonNull
  public final TextView msgZan;

  @NonNull
  public final View pointComment;

  @NonNull
  public final View pointZan;

  @NonNull
  public final TextView pushTime;

  /**
   * Each RelativeLayout field has its own id check, independent of the others, so finding one says
   * nothing about whether the rest exist.
   */
  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlMm;

  @NonNull
  public final RelativeLayout rlMotorcade;

  @NonNull
  public final RelativeLayout rlNotify;

  @NonNull
  public final RelativeLayout rlOfficial;

  @NonNull
  public final RelativeLayout rlZan;

  @NonNull
  public final TextView serviceMm;

  @NonNull
  public final TextView timeComment;

  @NonNull
  public final TextView timeZan;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMotorcade;

  @NonNull
  public final TextView tvMotorcadeMessageNum;

  @NonNull
  public final TextView tvMotorcadeMsg;

  @NonNull
  public final TextView tvMotorcadeTime;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvOfficial;

  @NonNull
  public final TextView tvOfficialMessageNum;

  @NonNull
  public final TextView tvOfficialMsg;

  @NonNull
  public final TextView tvOfficialTime;

  @NonNull
  public final TextView tvSys;

  @NonNull
  public final TextView tvZan;

  /**
   * Parameters follow the same order as the fields, the lookups in bind and the arguments of its
   * return. Adding a view means adding a field, a parameter here, a lookup and an argument, all in
   * matching positions, because many neighbours share a type and a swap would still compile.
   */
  private ActivityNotifyCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull ImageView ivMotorcade, @NonNull ImageView ivNotify, @NonNull ImageView ivOfficial,
      @NonNull ImageView ivService, @NonNull ImageView ivZan, @NonNull LinearLayout llTop,
      @NonNull TextView messageNum, @NonNull TextView msgComment, @NonNull TextView msgZan,
      @NonNull View pointComment, @NonNull View pointZan, @NonNull TextView pushTime,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlMm,
      @NonNull RelativeLayout rlMotorcade, @NonNull RelativeLayout rlNotify,
      @NonNull RelativeLayout rlOfficial, @NonNull RelativeLayout rlZan,
      @NonNull TextView serviceMm, @NonNull TextView timeComment, @NonNull TextView timeZan,
      @NonNull TextView tvComment, @NonNull TextView tvMotorcade,
      @NonNull TextView tvMotorcadeMessageNum, @NonNull TextView tvMotorcadeMsg,
      @NonNull TextView tvMotorcadeTime, @NonNull TextView tvMsg, @NonNull TextView tvOfficial,
      @NonNull TextView tvOfficialMessageNum, @NonNull TextView tvOfficialMsg,
      @NonNull TextView tvOfficialTime, @NonNull TextView tvSys, @NonNull TextView tvZan) {
    // Plain assignments only: the constructor relies on bind having passed non-null views and does
    // no checks of its own.
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivMotorcade = ivMotorcade;
    this.ivNotify = ivNotify;
    this.ivOfficial = ivOfficial;
    this.ivService = ivService;
    this.ivZan = ivZan;
    this.llTop = llTop;
    this.messageNum = messageNum;
    this.msgComment = msgComment;
    this.msgZan = msgZan;
    this.pointComment = pointComment;
    this.pointZan = pointZan;
    this.pushTime = pushTime;
    this.rlComment = rlComment;
    this.rlMm = rlMm;
    this.rlMotorcade = rlMotorcade;
    this.rlNotify = rlNotify;
    this.rlOfficial = rlOfficial;
    this.rlZan = rlZan;
    this.serviceMm = serviceMm;
    this.timeComment = timeComment;
    this.timeZan = timeZan;
    this.tvComment = tvComment;
    this.tvMotorcade = tvMotorcade;
    this.tvMotorcadeMessageNum = tvMotorcadeMessageNum;
    this.tvMotorcadeMsg = tvMotorcadeMsg;
    this.tvMotorcadeTime = tvMotorcadeTime;
    this.tvMsg = tvMsg;
    this.tvOfficial = tvOfficial;
    this.tvOfficialMessageNum = tvOfficialMessageNum;
    this.tvOfficialMsg = tvOfficialMsg;
    this.tvOfficialTime = tvOfficialTime;
    this.tvSys = tvSys;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_width
    // and layout_height take effect only once some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it derive layout params without adding the root.
    // addView then attaches the root once, only when attachToParent is true, and that case
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_notify_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyCenterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // id is written before each findChildViewById call so a break leaves with that id. The checks
    // run in alphabetical id order, iv_comment first and tv_zan last, so when several views are
    // absent the one reported is the alphabetically first, wherever it sits in the layout.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_motorcade;
      ImageView ivMotorcade = ViewBindings.findChildViewById(rootView, id);
      if (ivMotorcade == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = ViewBindings.findChildViewById(rootView, id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_official;
      ImageView ivOfficial = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficial == null) {
        break missingId;
      }

      id = R.id.iv_service;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.iv_zan;
      ImageView ivZan = ViewBindings.findChildViewById(rootView, id);
      if (ivZan == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      // message_num is the eighth check, so a layout missing both it and tv_official_message_num
      // reports message_num.
      id = R.id.message_num;
      TextView messageNum = ViewBindings.findChildViewById(rootView, id);
      if (messageNum == null) {
        break missingId;
      }

      id = R.id.msg_comment;
      TextView msgComment = ViewBindings.findChildViewById(rootView, id);
      if (msgComment == null) {
        break missingId;
      }

      id = R.id.msg_zan;
      TextView msgZan = ViewBindings.findChildViewById(rootView, id);
      if (msgZan == null) {
        break missingId;
      }

      id = R.id.point_comment;
      View pointComment = ViewBindings.findChildViewById(rootView, id);
      if (pointComment == null) {
        break missingId;
      }

      id = R.id.point_zan;
      View pointZan = ViewBindings.findChildViewById(rootView, id);
      if (pointZan == null) {
        break missingId;
      }

      id = R.id.push_time;
      TextView pushTime = ViewBindings.findChildViewById(rootView, id);
      if (pushTime == null) {
        break missingId;
      }

      // Worked case: if rl_comment and rl_mm exist but rl_motorcade does not, the thirteen lookups
      // above plus these two succeed, and the break leaves id equal to R.id.rl_motorcade.
      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_mm;
      RelativeLayout rlMm = ViewBindings.findChildViewById(rootView, id);
      if (rlMm == null) {
        break missingId;
      }

      id = R.id.rl_motorcade;
      RelativeLayout rlMotorcade = ViewBindings.findChildViewById(rootView, id);
      if (rlMotorcade == null) {
        break missingId;
      }

      id = R.id.rl_notify;
      RelativeLayout rlNotify = ViewBindings.findChildViewById(rootView, id);
      if (rlNotify == null) {
        break missingId;
      }

      id = R.id.rl_official;
      RelativeLayout rlOfficial = ViewBindings.findChildViewById(rootView, id);
      if (rlOfficial == null) {
        break missingId;
      }

      id = R.id.rl_zan;
      RelativeLayout rlZan = ViewBindings.findChildViewById(rootView, id);
      if (rlZan == null) {
        break missingId;
      }

      id = R.id.service_mm;
      TextView serviceMm = ViewBindings.findChildViewById(rootView, id);
      if (serviceMm == null) {
        break missingId;
      }

      id = R.id.time_comment;
      TextView timeComment = ViewBindings.findChildViewById(rootView, id);
      if (timeComment == null) {
        break missingId;
      }

      id = R.id.time_zan;
      TextView timeZan = ViewBindings.findChildViewById(rootView, id);
      if (timeZan == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_motorcade;
      TextView tvMotorcade = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcade == null) {
        break missingId;
      }

      // tv_motorcade, tv_motorcade_message_num, tv_motorcade_msg and tv_motorcade_time are four
      // exact ids. A shared prefix gives no grouping, so each is found or missed on its own.
      id = R.id.tv_motorcade_message_num;
      TextView tvMotorcadeMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_msg;
      TextView tvMotorcadeMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeMsg == null) {
        break missingId;
      }

      id = R.id.tv_motorcade_time;
      TextView tvMotorcadeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMotorcadeTime == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView tvOfficial = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficial == null) {
        break missingId;
      }

      id = R.id.tv_official_message_num;
      TextView tvOfficialMessageNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialMessageNum == null) {
        break missingId;
      }

      id = R.id.tv_official_msg;
      TextView tvOfficialMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialMsg == null) {
        break missingId;
      }

      id = R.id.tv_official_time;
      TextView tvOfficialTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialTime == null) {
        break missingId;
      }

      id = R.id.tv_sys;
      TextView tvSys = ViewBindings.findChildViewById(rootView, id);
      if (tvSys == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      // The thirty-fourth and last lookup; passing it is the only way to reach the return below.
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all id checks, so a root of another ViewGroup type
      // passes every lookup and then throws ClassCastException here.
      return new ActivityNotifyCenterBinding((LinearLayout) rootView, ivComment, ivMotorcade,
          ivNotify, ivOfficial, ivService, ivZan, llTop, messageNum, msgComment, msgZan,
          pointComment, pointZan, pushTime, rlComment, rlMm, rlMotorcade, rlNotify, rlOfficial,
          rlZan, serviceMm, timeComment, timeZan, tvComment, tvMotorcade, tvMotorcadeMessageNum,
          tvMotorcadeMsg, tvMotorcadeTime, tvMsg, tvOfficial, tvOfficialMessageNum, tvOfficialMsg,
          tvOfficialTime, tvSys, tvZan);
    }
    // Reached only through a break. getResourceName turns the int id into package:type/entry form,
    // so if push_time is the first absent view the message ends in id/push_time.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.throwError("Missing required view with ID: ".concat(missingId));
    // Reached only if throwError returns normally.
    return null;
  }
}
