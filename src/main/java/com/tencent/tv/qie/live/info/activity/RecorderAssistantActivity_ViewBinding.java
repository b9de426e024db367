/*
 * Looks up fifteen views of RecorderAssistantActivity's layout by resource id and assigns each to
 * a field of the activity, and unbind clears those fields. No listeners are attached, so unbind
 * has nothing to detach, and only the target reference guards against a second call.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.live.R;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

public class RecorderAssistantActivity_ViewBinding implements Unbinder {
  private RecorderAssistantActivity target;

  /**
   * Uses the window's decor view as root, so the activity's content view must be set before this
   * runs, or the first required lookup throws.
   */
  @UiThread
  public RecorderAssistantActivity_ViewBinding(RecorderAssistantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a mismatched class throws IllegalStateException,
   * naming the field from the quoted description.
   */
  @UiThread
  public RecorderAssistantActivity_ViewBinding(RecorderAssistantActivity target, View source) {
    this.target = target;

    target.mRvReward = Utils.findRequiredViewAsType(source, R.id.rv_reward, "field 'mRvReward'", RelativeLayout.class);
    target.mRvDynamic = Utils.findRequiredViewAsType(source, R.id.rv_dynamic, "field 'mRvDynamic'", LinearLayout.class);
    target.mTvDanmakuAssistant = Utils.findRequiredViewAsType(source, R.id.danmaku_assistant, "field 'mTvDanmakuAssistant'", TextView.class);
    target.mRvRecorderAssistant = Utils.findRequiredViewAsType(source, R.id.rv_recorder_assistant, "field 'mRvRecorderAssistant'", RelativeLayout.class);
    target.mRvGuessManager = Utils.findRequiredViewAsType(source, R.id.rv_guess_manager, "field 'mRvGuessManager'", LinearLayout.class);
    target.mRvLiveSetup = Utils.findRequiredViewAsType(source, R.id.rv_live_setup, "field 'mRvLiveSetup'", RelativeLayout.class);
    target.mTvDanmakuAssistantHint = Utils.findRequiredViewAsType(source, R.id.danmaku_assistant_hint, "field 'mTvDanmakuAssistantHint'", TextView.class);
    // mScoreSetup and view use plain findRequiredView, so any View class is accepted for them.
    target.mScoreSetup = Utils.findRequiredView(source, R.id.mScoreSetup, "field 'mScoreSetup'");
    target.mRlRaffle = Utils.findRequiredViewAsType(source, R.id.rl_raffle, "field 'mRlRaffle'", LinearLayout.class);
    target.mRlFst = Utils.findRequiredViewAsType(source, R.id.rl_fst, "field 'mRlFst'", LinearLayout.class);
    // The field named view is bound to the id mShop, and error messages still call it 'view'.
    target.view = Utils.findRequiredView(source, R.id.mShop, "field 'view'");
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mNestScroll = Utils.findRequiredViewAsType(source, R.id.nest_scroll, "field 'mNestScroll'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a repeated unbind throws IllegalStateException rather than
    // running twice.
    RecorderAssistantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's fields read as null, so the activity must not touch them after
    // unbind.
    target.mRvReward = null;
    target.mRvDynamic = null;
    target.mTvDanmakuAssistant = null;
    target.mRvRecorderAssistant = null;
    target.mRvGuessManager = null;
    target.mRvLiveSetup = null;
    target.mTvDanmakuAssistantHint = null;
    target.mScoreSetup = null;
    target.mRlRaffle = null;
    target.mRlFst = null;
    target.view = null;
    target.mIvAvatar = null;
    target.mTvNickname = null;
    target.mTvRoomId = null;
    target.mNestScroll = null;
  }
}
