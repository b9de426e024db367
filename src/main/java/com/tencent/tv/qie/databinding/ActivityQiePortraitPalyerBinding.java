/*
 * Binds the portrait player layout, rooted in a RelativeLayout, to typed fields for its red packet
 * container, close image, gift player, ViewStub, room close view and pager. inflate turns the
 * layout into a view tree and hands its root to bind. bind finds each child by resource ID and
 * creates the binding only if none is missing. mainLayout is the root itself rather than a
 * looked-up child, so it always equals getRoot().
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yangdong.mediagiftplayerlibrary.gift.view.GiftViewPlayer;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.room.portrait.view.CustomViewPager;
import com.tencent.tv.qie.room.portrait.view.PortraitRoomCloseView;

import util.BindingErrors;

public final class ActivityQiePortraitPalyerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRedPacketContainerPortrait;

  @NonNull
  public final ImageView ivCloseLive;

  @NonNull
  public final GiftViewPlayer mAdvanceGiftViewPlayer;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ViewStub stubPlayer;

  @NonNull
  public final PortraitRoomCloseView viewRoomClose;

  @NonNull
  public final CustomViewPager vpPlayer;

  private ActivityQiePortraitPalyerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flRedPacketContainerPortrait, @NonNull ImageView ivCloseLive,
      @NonNull GiftViewPlayer mAdvanceGiftViewPlayer, @NonNull RelativeLayout mainLayout,
      @NonNull ViewStub stubPlayer, @NonNull PortraitRoomCloseView viewRoomClose,
      @NonNull CustomViewPager vpPlayer) {
    this.rootView = rootView;
    this.flRedPacketContainerPortrait = flRedPacketContainerPortrait;
    this.ivCloseLive = ivCloseLive;
    this.mAdvanceGiftViewPlayer = mAdvanceGiftViewPlayer;
    this.mainLayout = mainLayout;
    this.stubPlayer = stubPlayer;
    this.viewRoomClose = viewRoomClose;
    this.vpPlayer = vpPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQiePortraitPalyerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQiePortraitPalyerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is attached below if asked, so the view
    // passed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.activity_qie_portrait_palyer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQiePortraitPalyerBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id gets that view's ID. The first missing view therefore breaks out of
    // the block with its own ID in id, and later lookups are skipped.
    missingId: {
      id = R.id.fl_red_packet_container_portrait;
      FrameLayout flRedPacketContainerPortrait = ViewBindings.findChildViewById(rootView, id);
      if (flRedPacketContainerPortrait == null) {
        break missingId;
      }

      id = R.id.iv_close_live;
      ImageView ivCloseLive = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLive == null) {
        break missingId;
      }

      id = R.id.mAdvanceGiftViewPlayer;
      GiftViewPlayer mAdvanceGiftViewPlayer = ViewBindings.findChildViewById(rootView, id);
      if (mAdvanceGiftViewPlayer == null) {
        break missingId;
      }

      // Taking the root as mainLayout needs no lookup and no null check, but it does require the
      // root to be a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      // A ViewStub leaves the hierarchy once it is inflated, so this lookup succeeds only if bind
      // runs before the stub has been inflated.
      id = R.id.stub_player;
      ViewStub stubPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stubPlayer == null) {
        break missingId;
      }

      id = R.id.view_room_close;
      PortraitRoomCloseView viewRoomClose = ViewBindings.findChildViewById(rootView, id);
      if (viewRoomClose == null) {
        break missingId;
      }

      id = R.id.vp_player;
      CustomViewPager vpPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vpPlayer == null) {
        break missingId;
      }

      // The root is cast a second time here for the private root field; both casts refer to the
      // same object.
      return new ActivityQiePortraitPalyerBinding((RelativeLayout) rootView,
          flRedPacketContainerPortrait, ivCloseLive, mAdvanceGiftViewPlayer, mainLayout,
          stubPlayer, viewRoomClose, vpPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.report("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
