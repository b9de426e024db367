/*
 * Binds fourteen views from a chat fragment's layout to fields on ChatFragment, and later clears
 * them. The constructor looks up each view by id under the given source view and checks its class,
 * so a missing or mistyped view fails at once with an IllegalStateException. The lookups run in
 * order, so a failure partway leaves the earlier fields already set. unbind nulls every field so
 * the fragment no longer holds the views, and it can succeed only once for each instance.
 */
package com.tencent.tv.qie.room.normal.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.battle.TeamPkView;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.room.common.faceinput.FaceEditWidget;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.GiftView;
import com.tencent.tv.qie.room.common.view.RoomFloadAdView;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, which sets it to null to
   * mark this binder as spent.
   */
  private ChatFragment target;

  /**
   * Runs on the main thread once source holds the inflated layout. The quoted text in each lookup
   * is only used in the exception message when a view is absent or has the wrong class. So if a
   * layout drops any of these ids, the crash happens here, not later at use.
   */
  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    target.viewChatLayout =
        Utils.findRequiredViewAsType(source, R.id.view_chat_layout, "field 'viewChatLayout'", RelativeLayout.class);
    target.giftBroadcastLayout =
        Utils.findRequiredViewAsType(source, R.id.gift_broadcast, "field 'giftBroadcastLayout'", FrameLayout.class);
    target.chatList =
        Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", DanmukuListView.class);
    target.mViewChestBow =
        Utils.findRequiredViewAsType(source, R.id.view_chest_bow, "field 'mViewChestBow'", ChestView.class);
    target.mViewGift =
        Utils.findRequiredViewAsType(source, R.id.view_gift, "field 'mViewGift'", GiftView.class);
    target.mViewTeamPk =
        Utils.findRequiredViewAsType(source, R.id.view_team_pk, "field 'mViewTeamPk'", TeamPkView.class);
    // viewFloatAd is declared as RoomFloadAdView, so the view with id view_float_ad must be that
    // class or a subclass, or the cast check throws.
    target.viewFloatAd = Utils.findRequiredViewAsType(source, R.id.view_float_ad, "field 'viewFloatAd'", RoomFloadAdView.class);
    target.mRafHolder =
        Utils.findRequiredViewAsType(source, R.id.raf_holder, "field 'mRafHolder'", LotteryButtonWidget.class);
    target.mSchemeHolder =
        Utils.findRequiredViewAsType(source, R.id.recommend_scheme_holder, "field 'mSchemeHolder'", FrameLayout.class);
    target.flRedPacketInfoEntrance =
        Utils.findRequiredViewAsType(source, R.id.fl_red_packet_info_entrance, "field 'flRedPacketInfoEntrance'", FrameLayout.class);
    target.faceEditWidget =
        Utils.findRequiredViewAsType(source, R.id.face_edit_widget, "field 'faceEditWidget'", FaceEditWidget.class);
    target.chatBottomList =
        Utils.findRequiredViewAsType(source, R.id.chat_bottom_list, "field 'chatBottomList'", BottomWidgetList.class);
    target.explodeLightView =
        Utils.findRequiredViewAsType(source, R.id.explode_light_view, "field 'explodeLightView'", ExplodeLightView.class);
    target.loveMomentView =
        Utils.findRequiredViewAsType(source, R.id.love_moment_view, "field 'loveMomentView'", LoveMomentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second call finds target already null and throws, so fields are never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, and the local copy above is what
    // reaches them. After this, the binder keeps nothing alive.
    this.target = null;

    // From here on, every view field on the fragment reads null until a new binding is made. Code
    // that runs after unbind must not use them.
    target.viewChatLayout = null;
    target.giftBroadcastLayout = null;
    target.chatList = null;
    target.mViewChestBow = null;
    target.mViewGift = null;
    target.mViewTeamPk = null;
    target.viewFloatAd = null;
    target.mRafHolder = null;
    target.mSchemeHolder = null;
    target.flRedPacketInfoEntrance = null;
    target.faceEditWidget = null;
    target.chatBottomList = null;
    target.explodeLightView = null;
    target.loveMomentView = null;
  }
}
