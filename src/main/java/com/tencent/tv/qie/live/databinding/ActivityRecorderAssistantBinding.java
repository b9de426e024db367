/*
 * Inflates the activity_recorder_assistant layout, whose root is a NestedScrollView, and binds
 * fifteen views to final fields. One of those fields, nestScroll, is the root itself; the other
 * fourteen are found by ID under it. Both inflate overloads end in bind. bind checks the fourteen
 * IDs in a fixed order and reaches the private constructor only when none is null. On the first
 * null it stops and passes that ID's resource name to BindingErrors.fail, so later views are never
 * looked up.
 */
package com.tencent.tv.qie.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.live.R;

import n4.BindingErrors;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public final class ActivityRecorderAssistantBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView danmakuAssistant;

  @NonNull
  public final TextView danmakuAssistantHint;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RelativeLayout mScoreSetup;

  @NonNull
  public final LinearLayout mShop;

  @NonNull
  public final NestedScrollView nestScroll;

  @NonNull
  public final LinearLayout rlFst;

  @NonNull
  public final LinearLayout rlRaffle;

  @NonNull
  public final LinearLayout rvDynamic;

  @NonNull
  public final LinearLayout rvGuessManager;

  @NonNull
  public final RelativeLayout rvLiveSetup;

  @NonNull
  public final RelativeLayout rvRecorderAssistant;

  @NonNull
  public final RelativeLayout rvReward;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoomId;

  private ActivityRecorderAssistantBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView danmakuAssistant, @NonNull TextView danmakuAssistantHint,
      @NonNull RoundedImageView ivAvatar, @NonNull RelativeLayout mScoreSetup,
      @NonNull LinearLayout mShop, @NonNull NestedScrollView nestScroll,
      @NonNull LinearLayout rlFst, @NonNull LinearLayout rlRaffle,
      @NonNull LinearLayout rvDynamic, @NonNull LinearLayout rvGuessManager,
      @NonNull RelativeLayout rvLiveSetup, @NonNull RelativeLayout rvRecorderAssistant,
      @NonNull RelativeLayout rvReward, @NonNull TextView tvNickname,
      @NonNull TextView tvRoomId) {
    this.rootView = rootView;
    this.danmakuAssistant = danmakuAssistant;
    this.danmakuAssistantHint = danmakuAssistantHint;
    this.ivAvatar = ivAvatar;
    this.mScoreSetup = mScoreSetup;
    this.mShop = mShop;
    this.nestScroll = nestScroll;
    this.rlFst = rlFst;
    this.rlRaffle = rlRaffle;
    this.rvDynamic = rvDynamic;
    this.rvGuessManager = rvGuessManager;
    this.rvLiveSetup = rvLiveSetup;
    this.rvRecorderAssistant = rvRecorderAssistant;
    this.rvReward = rvReward;
    this.tvNickname = tvNickname;
    this.tvRoomId = tvRoomId;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecorderAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the layout root no LayoutParams and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecorderAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the scroll-view root rather than parent, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.activity_recorder_assistant, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecorderAssistantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each of the fourteen lookups, so after a break it holds the first one that
    // failed. For example, if mShop and rl_raffle are both absent, only mShop is reported, because
    // the break happens before rl_raffle is searched.
    missingId: {
      id = R.id.danmaku_assistant;
      TextView danmakuAssistant = ViewBindings.findChildViewById(rootView, id);
      if (danmakuAssistant == null) {
        break missingId;
      }

      id = R.id.danmaku_assistant_hint;
      TextView danmakuAssistantHint = ViewBindings.findChildViewById(rootView, id);
      if (danmakuAssistantHint == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.mScoreSetup;
      RelativeLayout mScoreSetup = ViewBindings.findChildViewById(rootView, id);
      if (mScoreSetup == null) {
        break missingId;
      }

      id = R.id.mShop;
      LinearLayout mShop = ViewBindings.findChildViewById(rootView, id);
      if (mShop == null) {
        break missingId;
      }

      // This view is the root itself, so there is no lookup or null check and id is not changed.
      // The cast throws ClassCastException if the root is not a NestedScrollView, before the
      // remaining lookups run.
      NestedScrollView nestScroll = (NestedScrollView) rootView;

      id = R.id.rl_fst;
      LinearLayout rlFst = ViewBindings.findChildViewById(rootView, id);
      if (rlFst == null) {
        break missingId;
      }

      id = R.id.rl_raffle;
      LinearLayout rlRaffle = ViewBindings.findChildViewById(rootView, id);
      if (rlRaffle == null) {
        break missingId;
      }

      id = R.id.rv_dynamic;
      LinearLayout rvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rvDynamic == null) {
        break missingId;
      }

      id = R.id.rv_guess_manager;
      LinearLayout rvGuessManager = ViewBindings.findChildViewById(rootView, id);
      if (rvGuessManager == null) {
        break missingId;
      }

      id = R.id.rv_live_setup;
      RelativeLayout rvLiveSetup = ViewBindings.findChildViewById(rootView, id);
      if (rvLiveSetup == null) {
        break missingId;
      }

      id = R.id.rv_recorder_assistant;
      RelativeLayout rvRecorderAssistant = ViewBindings.findChildViewById(rootView, id);
      if (rvRecorderAssistant == null) {
        break missingId;
      }

      id = R.id.rv_reward;
      RelativeLayout rvReward = ViewBindings.findChildViewById(rootView, id);
      if (rvReward == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_room_id;
      TextView tvRoomId = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomId == null) {
        break missingId;
      }

      // rootView and nestScroll are passed as the same object. The argument order must match the
      // constructor's, since same-typed views such as the LinearLayouts could be swapped without a
      // compile error.
      return new ActivityRecorderAssistantBinding((NestedScrollView) rootView, danmakuAssistant,
          danmakuAssistantHint, ivAvatar, mScoreSetup, mShop, nestScroll, rlFst, rlRaffle, rvDynamic,
          rvGuessManager, rvLiveSetup, rvRecorderAssistant, rvReward, tvNickname, tvRoomId);
    }
    // getResourceName gives the full name, such as package:id/rv_reward, so the message identifies
    // the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
