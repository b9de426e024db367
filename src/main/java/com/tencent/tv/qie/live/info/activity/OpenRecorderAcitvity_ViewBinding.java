/*
 * Looks up the views of OpenRecorderAcitvity's layout by resource id and stores each one in a
 * field of the activity. It also routes clicks on eight of those views to the activity's
 * onClick(View). The constructor does all lookups and listener registration in one pass, and
 * unbind reverses it by nulling the activity's fields and detaching the listeners. The clickable
 * views are also kept in this class's own fields, so unbind can still reach them after the
 * activity's fields are cleared. unbind may be called only once per instance.
 */
package com.tencent.tv.qie.live.info.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.live.R;

import net.qiujuer.genius.ui.widget.Button;

public class OpenRecorderAcitvity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private OpenRecorderAcitvity target;

  /**
   * The open-live view is kept here rather than read back from the activity, because unbind nulls
   * the activity's field before it removes this view's click listener. The seven fields below play
   * the same role for the other clickable rows.
   */
  private View tvOpenLiveView;

  private View llRoomNameView;

  private View llRoomTypeView;

  private View llRankView;

  private View llSettingView;

  private View llChatLevelView;

  private View llRoomModelView;

  private View llRoomVideoSourceView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set. Otherwise none of the required ids are found and the first lookup throws.
   */
  @UiThread
  public OpenRecorderAcitvity_ViewBinding(OpenRecorderAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it. Every lookup is required: a
   * missing id, or a view of another class, makes Utils throw IllegalStateException, and the
   * quoted description names the field in that message.
   */
  @UiThread
  public OpenRecorderAcitvity_ViewBinding(final OpenRecorderAcitvity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is cast into the activity's field, kept
    // locally and given a listener.
    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", SimpleDraweeView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvRoomId = Utils.findRequiredViewAsType(source, R.id.tv_room_id, "field 'mTvRoomId'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
    target.ivAnchorNextLevel = Utils.findRequiredViewAsType(source, R.id.iv_anchor_next_level, "field 'ivAnchorNextLevel'", ImageView.class);
    target.ivAnchorCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_anchor_current_level, "field 'ivAnchorCurrentLevel'", ImageView.class);
    // Plain findRequiredView: the field takes any View, so no class check is made.
    target.anchorLevelDetailView = Utils.findRequiredView(source, R.id.view_anchor_level_detail, "field 'anchorLevelDetailView'");
    target.anchorLevelProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_anchor_level, "field 'anchorLevelProgressBar'", ProgressBar.class);
    target.tvAnchorLevelPercent = Utils.findRequiredViewAsType(source, R.id.tv_anchor_level_percent, "field 'tvAnchorLevelPercent'", TextView.class);
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvLiveType = Utils.findRequiredViewAsType(source, R.id.tv_live_type, "field 'mTvLiveType'", TextView.class);
    // The view is found as a plain View and cast in a separate step, because the uncast reference
    // is also needed for tvOpenLiveView and the listener. The description names both the field and
    // onClick, so a missing id reports both bindings.
    view = Utils.findRequiredView(source, R.id.tv_open_live, "field 'mTvOpenLive' and method 'onClick'");
    target.mTvOpenLive = Utils.castView(view, R.id.tv_open_live, "field 'mTvOpenLive'", Button.class);
    tvOpenLiveView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has run on the main thread, so a fast double tap reaches onClick once. All eight clickable
    // views forward to the same target.onClick, which must tell them apart by the view it
    // receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCbWechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'mCbWechat'", CheckBox.class);
    target.mCbCircle = Utils.findRequiredViewAsType(source, R.id.cb_circle, "field 'mCbCircle'", CheckBox.class);
    target.mCbQq = Utils.findRequiredViewAsType(source, R.id.cb_qq, "field 'mCbQq'", CheckBox.class);
    target.mCbQzone = Utils.findRequiredViewAsType(source, R.id.cb_qzone, "field 'mCbQzone'", CheckBox.class);
    target.mCbSina = Utils.findRequiredViewAsType(source, R.id.cb_sina, "field 'mCbSina'", CheckBox.class);
    // The room-name row follows the same find, cast, keep and listen steps as the open-live
    // button. So do the room-type, rank, setting, chat-level, room-model and video-source rows
    // below.
    view = Utils.findRequiredView(source, R.id.ll_room_name, "field 'mLlRoomName' and method 'onClick'");
    target.mLlRoomName = Utils.castView(view, R.id.ll_room_name, "field 'mLlRoomName'", LinearLayout.class);
    llRoomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_type, "field 'mLlRoomType' and method 'onClick'");
    target.mLlRoomType = Utils.castView(view, R.id.ll_room_type, "field 'mLlRoomType'", LinearLayout.class);
    llRoomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // containerLl gets no listener, so it has no kept field here, and unbind only nulls the
    // activity's reference to it.
    target.containerLl = Utils.findRequiredViewAsType(source, R.id.container_ll, "field 'containerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'mLlRank' and method 'onClick'");
    target.mLlRank = Utils.castView(view, R.id.ll_rank, "field 'mLlRank'", LinearLayout.class);
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFangyan = Utils.findRequiredViewAsType(source, R.id.tv_fangyan, "field 'mTvFangyan'", TextView.class);
    target.mLlFangyan = Utils.findRequiredViewAsType(source, R.id.ll_fangyan, "field 'mLlFangyan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting' and method 'onClick'");
    target.mLlSetting = Utils.castView(view, R.id.ll_setting, "field 'mLlSetting'", LinearLayout.class);
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_level, "field 'mLlChatLevel' and method 'onClick'");
    target.mLlChatLevel = Utils.castView(view, R.id.ll_chat_level, "field 'mLlChatLevel'", LinearLayout.class);
    llChatLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvChatLevel = Utils.findRequiredViewAsType(source, R.id.tv_chat_level, "field 'mTvChatLevel'", TextView.class);
    target.tvLiveModel = Utils.findRequiredViewAsType(source, R.id.tv_live_model, "field 'tvLiveModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_room_model, "field 'llRoomModel' and method 'onClick'");
    target.llRoomModel = Utils.castView(view, R.id.ll_room_model, "field 'llRoomModel'", LinearLayout.class);
    llRoomModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_room_video_source, "field 'llRoomVideoSource' and method 'onClick'");
    target.llRoomVideoSource = Utils.castView(view, R.id.ll_room_video_source, "field 'llRoomVideoSource'", LinearLayout.class);
    llRoomVideoSourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveVideoSource = Utils.findRequiredViewAsType(source, R.id.tv_live_video_source, "field 'tvLiveVideoSource'", TextView.class);
    // viewLine, mLine1 and mLine2 are bound as plain Views with no class check.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.mLlPayLive = Utils.findRequiredViewAsType(source, R.id.ll_pay_live, "field 'mLlPayLive'", LinearLayout.class);
    target.mTvShouldPay = Utils.findRequiredViewAsType(source, R.id.tv_should_pay, "field 'mTvShouldPay'", TextView.class);
    target.mLlPaySetting = Utils.findRequiredViewAsType(source, R.id.ll_pay_setting, "field 'mLlPaySetting'", LinearLayout.class);
    target.mTvEditable = Utils.findRequiredViewAsType(source, R.id.tv_editable, "field 'mTvEditable'", TextView.class);
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
  }

  /**
   * target is read into a local and this.target is cleared before anything else, so a repeat call
   * throws instead of running on views that are already nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    OpenRecorderAcitvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields read as null, so any activity code that runs after
    // unbind must not use them.
    target.mIvAvatar = null;
    target.mTvNickName = null;
    target.mTvRoomId = null;
    target.mTvFollowNum = null;
    target.ivAnchorNextLevel = null;
    target.ivAnchorCurrentLevel = null;
    target.anchorLevelDetailView = null;
    target.anchorLevelProgressBar = null;
    target.tvAnchorLevelPercent = null;
    target.mTvRoomName = null;
    target.mTvLiveType = null;
    target.mTvOpenLive = null;
    target.mCbWechat = null;
    target.mCbCircle = null;
    target.mCbQq = null;
    target.mCbQzone = null;
    target.mCbSina = null;
    target.mLlRoomName = null;
    target.mLlRoomType = null;
    target.containerLl = null;
    target.mLlRank = null;
    target.mTvFangyan = null;
    target.mLlFangyan = null;
    target.mLlSetting = null;
    target.mLlChatLevel = null;
    target.mTvChatLevel = null;
    target.tvLiveModel = null;
    target.llRoomModel = null;
    target.llRoomVideoSource = null;
    target.tvLiveVideoSource = null;
    target.viewLine = null;
    target.mLlPayLive = null;
    target.mTvShouldPay = null;
    target.mLlPaySetting = null;
    target.mTvEditable = null;
    target.mLine1 = null;
    target.mLine2 = null;

    // Listeners are removed too, because each anonymous listener holds target. Otherwise a view
    // that outlives the binding would keep the activity reachable. Each kept view reference is
    // then dropped.
    tvOpenLiveView.setOnClickListener(null);
    tvOpenLiveView = null;
    llRoomNameView.setOnClickListener(null);
    llRoomNameView = null;
    llRoomTypeView.setOnClickListener(null);
    llRoomTypeView = null;
    llRankView.setOnClickListener(null);
    llRankView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llChatLevelView.setOnClickListener(null);
    llChatLevelView = null;
    llRoomModelView.setOnClickListener(null);
    llRoomModelView = null;
    llRoomVideoSourceView.setOnClickListener(null);
    llRoomVideoSourceView = null;
  }
}
