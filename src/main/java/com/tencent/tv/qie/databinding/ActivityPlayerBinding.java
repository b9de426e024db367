/*
 * Binds the player screen layout, whose root is a RelativeLayout, to typed references for its gift
 * player, two FrameLayout containers, room info widget and video widget. inflate creates the view
 * tree and forwards its root to bind. bind resolves each child by resource ID and builds the
 * instance only when all lookups succeed. The references are fixed at construction, and getRoot
 * and mainLayout both return the root view.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoWidget;
import com.tencent.tv.qie.room.normal.widget.RoomInfoWidget;

import util.BindingErrors;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GiftViewPlayer advanceGiftViewPlayer;

  @NonNull
  public final FrameLayout flNbpkHostContainer;

  @NonNull
  public final FrameLayout flRedPacketContainer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RoomInfoWidget roomInfoWidget;

  @NonNull
  public final PlayerVideoWidget uplayerSurfaceFrame;

  private ActivityPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull GiftViewPlayer advanceGiftViewPlayer, @NonNull FrameLayout flNbpkHostContainer,
      @NonNull FrameLayout flRedPacketContainer, @NonNull RelativeLayout mainLayout,
      @NonNull RoomInfoWidget roomInfoWidget, @NonNull PlayerVideoWidget uplayerSurfaceFrame) {
    this.rootView = rootView;
    this.advanceGiftViewPlayer = advanceGiftViewPlayer;
    this.flNbpkHostContainer = flNbpkHostContainer;
    this.flRedPacketContainer = flRedPacketContainer;
    this.mainLayout = mainLayout;
    this.roomInfoWidget = roomInfoWidget;
    this.uplayerSurfaceFrame = uplayerSurfaceFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attachment happens below, so bind gets the
    // inflated root whatever attachToParent is.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and id is set before each one, so a break reports the first
    // view that is absent. The views after it are never searched.
    missingId: {
      id = R.id.advance_gift_view_player;
      GiftViewPlayer advanceGiftViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (advanceGiftViewPlayer == null) {
        break missingId;
      }

      id = R.id.fl_nbpk_host_container;
      FrameLayout flNbpkHostContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNbpkHostContainer == null) {
        break missingId;
      }

      id = R.id.fl_red_packet_container;
      FrameLayout flRedPacketContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRedPacketContainer == null) {
        break missingId;
      }

      // mainLayout is not looked up. It is the root itself cast to RelativeLayout, so it needs no
      // null check and names the same object as getRoot.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.room_info_widget;
      RoomInfoWidget roomInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoWidget == null) {
        break missingId;
      }

      id = R.id.uplayer_surface_frame;
      PlayerVideoWidget uplayerSurfaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (uplayerSurfaceFrame == null) {
        break missingId;
      }

      // Casting rootView again here requires the caller's root to be a RelativeLayout; the cast at
      // mainLayout would already have thrown otherwise.
      return new ActivityPlayerBinding((RelativeLayout) rootView, advanceGiftViewPlayer, flNbpkHostContainer, flRedPacketContainer, mainLayout, roomInfoWidget, uplayerSurfaceFrame);
    }
    // Reached only through a break. getResourceName turns the numeric id into a package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
