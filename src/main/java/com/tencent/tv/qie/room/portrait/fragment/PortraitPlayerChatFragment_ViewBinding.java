/*
 * Binds the views of a PortraitPlayerChatFragment layout to its fields, and sends clicks on five
 * of them to the fragment's single onViewClicked method. The constructor finds each view by id in
 * the source hierarchy, casts it to the field's type and stores it on the fragment. For the
 * clickable views it also keeps the view in a field of this class, so unbind can remove the
 * listeners. unbind then nulls every field it set and detaches those listeners. It can run only
 * once per binding, because it clears the target on its first call.
 */
package com.tencent.tv.qie.room.portrait.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.live.recorder.portrait.PortraitAnchorPkWidget;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.GiftView;
import com.tencent.tv.qie.room.normal.view.NewGetEggView;
import com.tencent.tv.qie.room.portrait.view.PortraitFaceEditeWidget;
import com.tencent.tv.qie.room.portrait.view.PortraitLiveTopWidget;

public class PortraitPlayerChatFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check in unbind relies on this field alone.
   */
  private PortraitPlayerChatFragment target;

  /**
   * This field and the four below it hold the clickable views, so their listeners can be removed
   * even if the fragment has already changed its own fields.
   */
  private View newMsgView;

  private View btnGiftView;

  private View fancardEntryView;

  private View chatLlView;

  private View ivDanmuSettingView;

  @UiThread
  public PortraitPlayerChatFragment_ViewBinding(final PortraitPlayerChatFragment target,
      View source) {
    this.target = target;

    View view;
    target.mControlWidget = Utils.findRequiredViewAsType(source, R.id.control_widget, "field 'mControlWidget'", RelativeLayout.class);
    target.mChatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatList'", DanmukuListView.class);
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mViewGift = Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'mViewGift'", GiftView.class);
    // findRequiredView is used before castView because the same view serves both as a field and as
    // a click source; the cast fails with the quoted field name if the layout declares a different
    // view type.
    view = Utils.findRequiredView(source, R.id.new_msg_tv, "field 'newMsgTv' and method 'onViewClicked'");
    target.newMsgTv = Utils.castView(view, R.id.new_msg_tv, "field 'newMsgTv'", TextView.class);
    newMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call this same handler with the clicked view, so onViewClicked
        // must tell them apart by the view it receives; adding a clickable view here means
        // handling it there too.
        target.onViewClicked(v);
      }
    });
    // Plain fields are bound with findRequiredViewAsType, which finds and casts in one step; any
    // id missing from the layout throws here, during construction.
    target.faceEditWidget = Utils.findRequiredViewAsType(source, R.id.face_edit_widget, "field 'faceEditWidget'", PortraitFaceEditeWidget.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'mBtnGift' and method 'onViewClicked'");
    target.mBtnGift = Utils.castView(view, R.id.btn_gift, "field 'mBtnGift'", ImageView.class);
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottomWidget = Utils.findRequiredViewAsType(source, R.id.rl_bottom_widget, "field 'mRlBottomWidget'", RelativeLayout.class);
    target.mViewChest = Utils.findRequiredViewAsType(source, R.id.view_chest, "field 'mViewChest'", ChestView.class);
    target.mFlGift = Utils.findRequiredViewAsType(source, R.id.fl_gift, "field 'mFlGift'", FrameLayout.class);
    target.mPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.place_holer_layout, "field 'mPlaceHolderLayout'", FrameLayout.class);
    target.mSdvRushHot = Utils.findRequiredViewAsType(source, R.id.sdv_rush_hot, "field 'mSdvRushHot'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.fancard_entry, "field 'fancardEntry' and method 'onViewClicked'");
    target.fancardEntry = Utils.castView(view, R.id.fancard_entry, "field 'fancardEntry'", TextView.class);
    fancardEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.anchorPkWidget = Utils.findRequiredViewAsType(source, R.id.anchor_pk_widget, "field 'anchorPkWidget'", PortraitAnchorPkWidget.class);
    view = Utils.findRequiredView(source, R.id.chat_ll, "field 'chatLl' and method 'onViewClicked'");
    target.chatLl = Utils.castView(view, R.id.chat_ll, "field 'chatLl'", LinearLayout.class);
    chatLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_danmu, "field 'ivDanmuSetting' and method 'onViewClicked'");
    target.ivDanmuSetting = Utils.castView(view, R.id.iv_danmu, "field 'ivDanmuSetting'", ImageView.class);
    ivDanmuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The order of lookups has no effect, but every field set in this constructor must be nulled
    // again in unbind, or the fragment keeps the old view after unbind.
    target.eggView = Utils.findRequiredViewAsType(source, R.id.egg_view, "field 'eggView'", NewGetEggView.class);
    target.chatListLl = Utils.findRequiredViewAsType(source, R.id.chat_list_ll, "field 'chatListLl'", LinearLayout.class);
    target.bottomWidgetList = Utils.findRequiredViewAsType(source, R.id.bottom_widget_list, "field 'bottomWidgetList'", BottomWidgetList.class);
    target.portraitEdit = Utils.findRequiredViewAsType(source, R.id.portrait_edit, "field 'portraitEdit'", TextView.class);
    target.flRedPacketInfoEntrancePortait = Utils.findRequiredViewAsType(source, R.id.fl_red_packet_info_entrance_portrait, "field 'flRedPacketInfoEntrancePortait'", FrameLayout.class);
    target.explodeLightView = Utils.findRequiredViewAsType(source, R.id.explode_light_view, "field 'explodeLightView'", ExplodeLightView.class);
    target.loveMomentView = Utils.findRequiredViewAsType(source, R.id.love_moment_view, "field 'loveMomentView'", LoveMomentView.class);
    target.mTopWidget = Utils.findRequiredViewAsType(source, R.id.top_widget, "field 'mTopWidget'", PortraitLiveTopWidget.class);
    target.flVoiceRoomContainer = Utils.findRequiredViewAsType(source, R.id.fl_voice_room_container, "field 'flVoiceRoomContainer'", FrameLayout.class);
    // After this point every field has a value and five listeners are attached. Each listener
    // holds the fragment until unbind removes it.
    target.rlVoiceRoomGiftAnimContainer = Utils.findRequiredViewAsType(source, R.id.rl_voice_room_gift_anim_container, "field 'rlVoiceRoomGiftAnimContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortraitPlayerChatFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first means a repeated unbind throws instead of running the cleanup
    // twice.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to this layout's views, so they are
    // not kept alive after the view hierarchy is gone.
    target.mControlWidget = null;
    target.mChatList = null;
    target.mRlContainer = null;
    target.mViewGift = null;
    target.newMsgTv = null;
    target.faceEditWidget = null;
    target.mBtnGift = null;
    target.mRlBottomWidget = null;
    target.mViewChest = null;
    target.mFlGift = null;
    target.mPlaceHolderLayout = null;
    target.mSdvRushHot = null;
    target.fancardEntry = null;
    target.anchorPkWidget = null;
    target.chatLl = null;
    target.ivDanmuSetting = null;
    target.eggView = null;
    target.chatListLl = null;
    target.bottomWidgetList = null;
    target.portraitEdit = null;
    target.flRedPacketInfoEntrancePortait = null;
    target.explodeLightView = null;
    target.loveMomentView = null;
    target.mTopWidget = null;
    target.flVoiceRoomContainer = null;
    target.rlVoiceRoomGiftAnimContainer = null;

    // The listeners are removed through the views saved in this class, because each anonymous
    // listener still holds the fragment it captured.
    newMsgView.setOnClickListener(null);
    newMsgView = null;
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    fancardEntryView.setOnClickListener(null);
    fancardEntryView = null;
    chatLlView.setOnClickListener(null);
    chatLlView = null;
    ivDanmuSettingView.setOnClickListener(null);
    ivDanmuSettingView = null;
  }
}
