/*
 * Collects the fourteen required child views of the main player layout, rooted in a
 * RelativeLayout, into one object: a PlayerVideoView, several custom player widgets, a
 * BottomWidgetList, an error LinearLayout with two TextViews, and three FrameLayout containers.
 * inflate creates the tree detached, optionally adds it to a parent and hands the root to bind.
 * bind searches each id in sequence and either returns a binding in which every field refers to a
 * view beneath the root, or reports the first id not found. All fields are final, so binding a
 * different view tree needs a new call to bind.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.normal.widget.PlayerDanmuWidget;
import com.tencent.tv.qie.room.normal.widget.PlayerRecommendWidget;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoTicketWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerInfoWidget;
import com.tencent.tv.qie.room.normal.widget.WindowPlayerInfoWidget;

import errors.BindingErrors;

import tv.douyu.giftpk.PlayerAnchorPKWidget;

public final class PlayerVideoWidgetBinding implements ViewBinding {
  /**
   * Same object callers get from getRoot; every other field is a descendant found beneath it by
   * id, never the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerAnchorPKWidget anchorPkWidget;

  @NonNull
  public final BottomWidgetList bottomWidgetList;

  @NonNull
  public final PlayerDanmuWidget danmakuLayout;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final TextView errorRetry;

  @NonNull
  public final FrameLayout flNbpkMatchController;

  @NonNull
  public final FrameLayout flNbpkPlayerAddressContainer;

  @NonNull
  public final FrameLayout giftDanma;

  @NonNull
  public final UIPlayerInfoWidget infoLayout;

  @NonNull
  public final PlayerVideoTicketWidget mBuyContent;

  @NonNull
  public final PlayerRecommendWidget recoWidget;

  @NonNull
  public final PlayerVideoView videoView;

  @NonNull
  public final WindowPlayerInfoWidget windowInfoWidget;

  private PlayerVideoWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull PlayerAnchorPKWidget anchorPkWidget, @NonNull BottomWidgetList bottomWidgetList,
      @NonNull PlayerDanmuWidget danmakuLayout, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorMsg, @NonNull TextView errorRetry,
      @NonNull FrameLayout flNbpkMatchController,
      @NonNull FrameLayout flNbpkPlayerAddressContainer, @NonNull FrameLayout giftDanma,
      @NonNull UIPlayerInfoWidget infoLayout, @NonNull PlayerVideoTicketWidget mBuyContent,
      @NonNull PlayerRecommendWidget recoWidget, @NonNull PlayerVideoView videoView,
      @NonNull WindowPlayerInfoWidget windowInfoWidget) {
    this.rootView = rootView;
    this.anchorPkWidget = anchorPkWidget;
    this.bottomWidgetList = bottomWidgetList;
    this.danmakuLayout = danmakuLayout;
    this.errorContainer = errorContainer;
    this.errorMsg = errorMsg;
    this.errorRetry = errorRetry;
    this.flNbpkMatchController = flNbpkMatchController;
    this.flNbpkPlayerAddressContainer = flNbpkPlayerAddressContainer;
    this.giftDanma = giftDanma;
    this.infoLayout = infoLayout;
    this.mBuyContent = mBuyContent;
    this.recoWidget = recoWidget;
    this.videoView = videoView;
    this.windowInfoWidget = windowInfoWidget;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerVideoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerVideoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params to the inflated root here; real attachment happens below via
    // addView, after inflation has fully finished.
    View root = inflater.inflate(R.layout.player_video_widget, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView; the
    // single-argument inflate avoids this by always passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerVideoWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Worked example: if error_msg is missing, anchor_pk_widget, bottom_widget_list, danmakuLayout
    // and error_container are found, id is set to error_msg and the block breaks; error_retry
    // through window_info_widget are never searched. A layout missing several ids therefore
    // surfaces them one run at a time.
    missingId: {
      id = R.id.anchor_pk_widget;
      PlayerAnchorPKWidget anchorPkWidget = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkWidget == null) {
        break missingId;
      }

      id = R.id.bottom_widget_list;
      BottomWidgetList bottomWidgetList = ViewBindings.findChildViewById(rootView, id);
      if (bottomWidgetList == null) {
        break missingId;
      }

      // Resource ids here mix naming styles (danmakuLayout, infoLayout and mBuyContent beside
      // snake_case ids); the lookup uses the exact id from R, so renaming an id in the layout
      // means changing it here as well.
      id = R.id.danmakuLayout;
      PlayerDanmuWidget danmakuLayout = ViewBindings.findChildViewById(rootView, id);
      if (danmakuLayout == null) {
        break missingId;
      }

      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_msg;
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = R.id.error_retry;
      TextView errorRetry = ViewBindings.findChildViewById(rootView, id);
      if (errorRetry == null) {
        break missingId;
      }

      id = R.id.fl_nbpk_match_controller;
      FrameLayout flNbpkMatchController = ViewBindings.findChildViewById(rootView, id);
      if (flNbpkMatchController == null) {
        break missingId;
      }

      id = R.id.fl_nbpk_player_address_container;
      FrameLayout flNbpkPlayerAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (flNbpkPlayerAddressContainer == null) {
        break missingId;
      }

      id = R.id.gift_danma;
      FrameLayout giftDanma = ViewBindings.findChildViewById(rootView, id);
      if (giftDanma == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      UIPlayerInfoWidget infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.mBuyContent;
      PlayerVideoTicketWidget mBuyContent = ViewBindings.findChildViewById(rootView, id);
      if (mBuyContent == null) {
        break missingId;
      }

      id = R.id.reco_widget;
      PlayerRecommendWidget recoWidget = ViewBindings.findChildViewById(rootView, id);
      if (recoWidget == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.window_info_widget;
      WindowPlayerInfoWidget windowInfoWidget = ViewBindings.findChildViewById(rootView, id);
      if (windowInfoWidget == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type (three
      // FrameLayouts, two TextViews), so swapping two of them would still compile but store the
      // wrong views in those fields.
      return new PlayerVideoWidgetBinding((RelativeLayout) rootView, anchorPkWidget,
          bottomWidgetList, danmakuLayout, errorContainer, errorMsg, errorRetry,
          flNbpkMatchController, flNbpkPlayerAddressContainer, giftDanma, infoLayout, mBuyContent,
          recoWidget, videoView, windowInfoWidget);
    }
    // getResourceName converts the failing id into a package:type/entry name, so the example above
    // gives a message ending in id/error_msg.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
