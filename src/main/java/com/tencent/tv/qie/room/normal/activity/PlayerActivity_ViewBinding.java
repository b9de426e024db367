/*
 * Binds eleven views of PlayerActivity into the activity's fields and clears them on unbind; they
 * include the video view, several FrameLayout containers, info widgets and a gift player. By
 * default the lookups go through the window's view tree, so the constructor must run after the
 * activity's content view is set. Otherwise a required id is missing and binding throws. No
 * listeners are attached, so unbind only releases references.
 */
package com.tencent.tv.qie.room.normal.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoWidget;
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerInfoWidget;
import com.tencent.tv.qie.room.normal.widget.WindowPlayerInfoWidget;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's view
    // hierarchy are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", PlayerVideoView.class);
    // Field types must match the layout, or the type check in the lookup throws:
    // mUPlaySurfaceFrame has to be a PlayerVideoWidget, and mUIPlayerInfoWidget (id infoLayout) a
    // UIPlayerInfoWidget.
    target.mUPlaySurfaceFrame = Utils.findRequiredViewAsType(source, R.id.uplayer_surface_frame, "field 'mUPlaySurfaceFrame'", PlayerVideoWidget.class);
    target.flNBPkMatchController = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_match_controller, "field 'flNBPkMatchController'", FrameLayout.class);
    target.flNbpkPlayerAddressContainer = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_player_address_container, "field 'flNbpkPlayerAddressContainer'", FrameLayout.class);
    target.flRedPacketContainer = Utils.findRequiredViewAsType(source, R.id.fl_red_packet_container, "field 'flRedPacketContainer'", FrameLayout.class);
    // main_layout is looked up in com.torvevia.task.R rather than this module's R.
    target.main_layout = Utils.findRequiredViewAsType(source, com.torvevia.task.R.id.main_layout, "field 'main_layout'", ViewGroup.class);
    target.mUIPlayerInfoWidget = Utils.findRequiredViewAsType(source, R.id.infoLayout, "field 'mUIPlayerInfoWidget'", UIPlayerInfoWidget.class);
    target.mRoomInfoWidget = Utils.findRequiredViewAsType(source, R.id.room_info_widget, "field 'mRoomInfoWidget'", RoomInfoWidget.class);
    target.flNbpkHostContainer = Utils.findRequiredViewAsType(source, R.id.fl_nbpk_host_container, "field 'flNbpkHostContainer'", FrameLayout.class);
    target.window_info_widget = Utils.findRequiredViewAsType(source, R.id.window_info_widget, "field 'window_info_widget'", WindowPlayerInfoWidget.class);
    target.mAdvanceGiftViewPlayer = Utils.findRequiredViewAsType(source, R.id.advance_gift_view_player, "field 'mAdvanceGiftViewPlayer'", GiftViewPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target before releasing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; the activity must not use
    // them after unbind.
    target.mVideoView = null;
    target.mUPlaySurfaceFrame = null;
    target.flNBPkMatchController = null;
    target.flNbpkPlayerAddressContainer = null;
    target.flRedPacketContainer = null;
    target.main_layout = null;
    target.mUIPlayerInfoWidget = null;
    target.mRoomInfoWidget = null;
    target.flNbpkHostContainer = null;
    target.window_info_widget = null;
    target.mAdvanceGiftViewPlayer = null;
  }
}
