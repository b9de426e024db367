/*
 * Gives typed access to the views of the record_button_layout resource. Both inflate overloads
 * inflate that layout and hand its root to bind. bind looks up each required child by id in a
 * fixed order and builds an instance holding the root and those views only when every lookup
 * succeeds. The first id that cannot be found stops the lookups, and its resource name goes into a
 * message passed to BindingErrors.report. All fields are final and set once in the private
 * constructor, so bind is the only way an instance is made.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.live.R;

import binding.BindingErrors;

public final class RecordButtonLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout, so bind casts its argument and throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView beautyIv;

  @NonNull
  public final ImageView cameraIv;

  /**
   * Same object as rootView: bind assigns it from the root instead of searching for a child with
   * its own id.
   */
  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ImageView danmuIv;

  @NonNull
  public final ExplodeLightView explodeLightView;

  @NonNull
  public final FrameLayout flPk;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final TextView guessTv;

  @NonNull
  public final ImageView ivChangeCameraStatus;

  @NonNull
  public final ImageView ivRecorderExit;

  @NonNull
  public final ImageView ivRecorderHome;

  @NonNull
  public final ImageView ivRedNotice;

  @NonNull
  public final TextView lotteryTv;

  @NonNull
  public final ImageView moreIv;

  @NonNull
  public final TextView nobleList;

  @NonNull
  public final TextView onlineTv;

  @NonNull
  public final TextView recordClick;

  @NonNull
  public final LinearLayout rightControlLayout;

  @NonNull
  public final RelativeLayout rlLottery;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final ImageView shareIv;

  @NonNull
  public final TextView speedTv;

  @NonNull
  public final ImageView stopLl;

  /**
   * Private so that instances come only from bind, after every required view has been found; it
   * stores the references without checking them again.
   */
  private RecordButtonLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView beautyIv,
      @NonNull ImageView cameraIv, @NonNull RelativeLayout controlContainer,
      @NonNull ImageView danmuIv, @NonNull ExplodeLightView explodeLightView,
      @NonNull FrameLayout flPk, @NonNull LinearLayout functionLayout, @NonNull TextView guessTv,
      @NonNull ImageView ivChangeCameraStatus, @NonNull ImageView ivRecorderExit,
      @NonNull ImageView ivRecorderHome, @NonNull ImageView ivRedNotice, @NonNull TextView lotteryTv,
      @NonNull ImageView moreIv, @NonNull TextView nobleList, @NonNull TextView onlineTv,
      @NonNull TextView recordClick, @NonNull LinearLayout rightControlLayout,
      @NonNull RelativeLayout rlLottery, @NonNull TextView scoreTv, @NonNull ImageView shareIv,
      @NonNull TextView speedTv, @NonNull ImageView stopLl) {
    this.rootView = rootView;
    this.beautyIv = beautyIv;
    this.cameraIv = cameraIv;
    this.controlContainer = controlContainer;
    this.danmuIv = danmuIv;
    this.explodeLightView = explodeLightView;
    this.flPk = flPk;
    this.functionLayout = functionLayout;
    this.guessTv = guessTv;
    this.ivChangeCameraStatus = ivChangeCameraStatus;
    this.ivRecorderExit = ivRecorderExit;
    this.ivRecorderHome = ivRecorderHome;
    this.ivRedNotice = ivRedNotice;
    this.lotteryTv = lotteryTv;
    this.moreIv = moreIv;
    this.nobleList = nobleList;
    this.onlineTv = onlineTv;
    this.recordClick = recordClick;
    this.rightControlLayout = rightControlLayout;
    this.rlLottery = rlLottery;
    this.scoreTv = scoreTv;
    this.shareIv = shareIv;
    this.speedTv = speedTv;
    this.stopLl = stopLl;
  }

  /**
   * Returns the exact view that was passed to bind; when inflate ran without attaching, the caller
   * adds this view to a hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static RecordButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
    // parent without adding the view, and the returned view is then the layout root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.record_button_layout, parent, false);
    // A true attachToParent requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a record_button_layout tree. When several ids are absent, only
   * the first one in the order below is reported; for example, if both camera_iv and share_iv are
   * absent, the message names camera_iv.
   */
  @NonNull
  public static RecordButtonLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each break jumps past the return below to the error path while id still holds the id of the
    // lookup that failed; the block itself always ends in a return.
    missingId: {
      id = R.id.beauty_iv;
      ImageView beautyIv = ViewBindings.findChildViewById(rootView, id);
      if (beautyIv == null) {
        break missingId;
      }

      id = R.id.camera_iv;
      ImageView cameraIv = ViewBindings.findChildViewById(rootView, id);
      if (cameraIv == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout controlContainer = (RelativeLayout) rootView;

      id = R.id.danmu_iv;
      ImageView danmuIv = ViewBindings.findChildViewById(rootView, id);
      if (danmuIv == null) {
        break missingId;
      }

      id = R.id.explode_light_view;
      // findChildViewById is generic, so the result is cast to ExplodeLightView on assignment; a
      // view with this id of an unrelated class would throw ClassCastException here.
      ExplodeLightView explodeLightView = ViewBindings.findChildViewById(rootView, id);
      if (explodeLightView == null) {
        break missingId;
      }

      id = R.id.fl_pk;
      FrameLayout flPk = ViewBindings.findChildViewById(rootView, id);
      if (flPk == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = ViewBindings.findChildViewById(rootView, id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.guess_tv;
      TextView guessTv = ViewBindings.findChildViewById(rootView, id);
      if (guessTv == null) {
        break missingId;
      }

      id = R.id.iv_change_camera_status;
      ImageView ivChangeCameraStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCameraStatus == null) {
        break missingId;
      }

      id = R.id.iv_recorder_exit;
      ImageView ivRecorderExit = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderExit == null) {
        break missingId;
      }

      id = R.id.iv_recorder_home;
      ImageView ivRecorderHome = ViewBindings.findChildViewById(rootView, id);
      if (ivRecorderHome == null) {
        break missingId;
      }

      id = R.id.iv_red_notice;
      ImageView ivRedNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivRedNotice == null) {
        break missingId;
      }

      id = R.id.lottery_tv;
      TextView lotteryTv = ViewBindings.findChildViewById(rootView, id);
      if (lotteryTv == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.noble_list;
      TextView nobleList = ViewBindings.findChildViewById(rootView, id);
      if (nobleList == null) {
        break missingId;
      }

      id = R.id.online_tv;
      TextView onlineTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineTv == null) {
        break missingId;
      }

      id = R.id.record_click;
      TextView recordClick = ViewBindings.findChildViewById(rootView, id);
      if (recordClick == null) {
        break missingId;
      }

      id = R.id.right_control_layout;
      LinearLayout rightControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightControlLayout == null) {
        break missingId;
      }

      id = R.id.rl_lottery;
      RelativeLayout rlLottery = ViewBindings.findChildViewById(rootView, id);
      if (rlLottery == null) {
        break missingId;
      }

      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.share_iv;
      ImageView shareIv = ViewBindings.findChildViewById(rootView, id);
      if (shareIv == null) {
        break missingId;
      }

      id = R.id.speed_tv;
      TextView speedTv = ViewBindings.findChildViewById(rootView, id);
      if (speedTv == null) {
        break missingId;
      }

      id = R.id.stop_ll;
      ImageView stopLl = ViewBindings.findChildViewById(rootView, id);
      if (stopLl == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null, so every field of the new
      // instance holds a view.
      return new RecordButtonLayoutBinding((RelativeLayout) rootView, beautyIv, cameraIv,
          controlContainer, danmuIv, explodeLightView, flPk, functionLayout, guessTv,
          ivChangeCameraStatus, ivRecorderExit, ivRecorderHome, ivRedNotice, lotteryTv, moreIv,
          nobleList, onlineTv, recordClick, rightControlLayout, rlLottery, scoreTv, shareIv,
          speedTv, stopLl);
    }
    // id is the constant assigned just before the failed lookup, e.g. R.id.stop_ll when only
    // stop_ll is absent, and getResourceName turns it into the full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    // Runs only if BindingErrors.report returns normally; callers of either inflate overload then
    // receive this same null.
    return null;
  }
}
