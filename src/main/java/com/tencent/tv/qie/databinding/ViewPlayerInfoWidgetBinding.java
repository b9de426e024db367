/*
 * Binds the view_player_info_widget layout, a RelativeLayout, to thirteen typed children: one
 * FrameLayout and twelve custom view classes drawn from several packages. inflate creates the tree
 * and always ends in bind. bind resolves each child by ID in declaration order and builds the
 * immutable binding only when every child is present. Because most children are app-specific
 * classes, the XML must declare exactly those classes under these IDs. Callers then reach each
 * nested widget through the public final fields and the root through getRoot.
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

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.normal.widget.TipsAdWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerBottomWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerFollowWidget;
import tv.douyu.view.mediaplay.UIPlayerGiftWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerLeftWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerLockWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerPingFenIconWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerRightButtonWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerRightWidget;
import com.tencent.tv.qie.room.normal.widget.UIPlayerTopWidget;

import n4.BindingErrors;

public final class ViewPlayerInfoWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPlayerInfoGuessContainer;

  @NonNull
  public final UIPlayerGiftWidget giftLayout;

  @NonNull
  public final UIPlayerBottomWidget playerBottomWidget;

  @NonNull
  public final UIPlayerFollowWidget playerFollowWidget;

  @NonNull
  public final UIPlayerLeftWidget playerLeftButton;

  @NonNull
  public final UIPlayerLockWidget playerLockWidget;

  @NonNull
  public final UIPlayerPingFenIconWidget playerPingfenWidget;

  @NonNull
  public final UIPlayerRightButtonWidget playerRightButton;

  @NonNull
  public final UIPlayerRightWidget playerRightWidget;

  @NonNull
  public final UIPlayerTopWidget playerTopWidget;

  @NonNull
  public final TipsAdWidget tipsAdWidget;

  @NonNull
  public final ChestView viewChest;

  @NonNull
  public final GiftView viewLandscapeGift;

  /**
   * Private, so the only way to get an instance is through bind, after all thirteen views have
   * been found.
   */
  private ViewPlayerInfoWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPlayerInfoGuessContainer, @NonNull UIPlayerGiftWidget giftLayout,
      @NonNull UIPlayerBottomWidget playerBottomWidget,
      @NonNull UIPlayerFollowWidget playerFollowWidget,
      @NonNull UIPlayerLeftWidget playerLeftButton, @NonNull UIPlayerLockWidget playerLockWidget,
      @NonNull UIPlayerPingFenIconWidget playerPingfenWidget,
      @NonNull UIPlayerRightButtonWidget playerRightButton,
      @NonNull UIPlayerRightWidget playerRightWidget, @NonNull UIPlayerTopWidget playerTopWidget,
      @NonNull TipsAdWidget tipsAdWidget, @NonNull ChestView viewChest,
      @NonNull GiftView viewLandscapeGift) {
    this.rootView = rootView;
    this.flPlayerInfoGuessContainer = flPlayerInfoGuessContainer;
    this.giftLayout = giftLayout;
    this.playerBottomWidget = playerBottomWidget;
    this.playerFollowWidget = playerFollowWidget;
    this.playerLeftButton = playerLeftButton;
    this.playerLockWidget = playerLockWidget;
    this.playerPingfenWidget = playerPingfenWidget;
    this.playerRightButton = playerRightButton;
    this.playerRightWidget = playerRightWidget;
    this.playerTopWidget = playerTopWidget;
    this.tipsAdWidget = tipsAdWidget;
    this.viewChest = viewChest;
    this.viewLandscapeGift = viewLandscapeGift;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerInfoWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from the XML until a caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlayerInfoWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and parent is used only for layout params; the manual addView
    // below means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_player_info_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlayerInfoWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break exits with the ID of the first child that
    // was not found. Children after it are never searched: if gift_layout is missing, the
    // remaining eleven IDs are skipped.
    missingId: {
      id = R.id.fl_player_info_guess_container;
      FrameLayout flPlayerInfoGuessContainer = ViewBindings.findChildViewById(rootView, id);
      if (flPlayerInfoGuessContainer == null) {
        break missingId;
      }

      id = R.id.gift_layout;
      // The result of the generic lookup is cast to the declared widget type, so a matching ID
      // with a different view class throws ClassCastException instead of reaching the missing-ID
      // report.
      UIPlayerGiftWidget giftLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.player_bottom_widget;
      UIPlayerBottomWidget playerBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomWidget == null) {
        break missingId;
      }

      id = R.id.player_follow_widget;
      UIPlayerFollowWidget playerFollowWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerFollowWidget == null) {
        break missingId;
      }

      id = R.id.player_left_button;
      UIPlayerLeftWidget playerLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (playerLeftButton == null) {
        break missingId;
      }

      id = R.id.player_lock_widget;
      UIPlayerLockWidget playerLockWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerLockWidget == null) {
        break missingId;
      }

      id = R.id.player_pingfen_widget;
      UIPlayerPingFenIconWidget playerPingfenWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerPingfenWidget == null) {
        break missingId;
      }

      id = R.id.player_right_button;
      UIPlayerRightButtonWidget playerRightButton = ViewBindings.findChildViewById(rootView, id);
      if (playerRightButton == null) {
        break missingId;
      }

      id = R.id.player_right_widget;
      UIPlayerRightWidget playerRightWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerRightWidget == null) {
        break missingId;
      }

      id = R.id.player_top_widget;
      UIPlayerTopWidget playerTopWidget = ViewBindings.findChildViewById(rootView, id);
      if (playerTopWidget == null) {
        break missingId;
      }

      // This layout ID is camelCase, so the field keeps the same spelling, while the other fields
      // are converted from snake_case IDs.
      id = R.id.tipsAdWidget;
      TipsAdWidget tipsAdWidget = ViewBindings.findChildViewById(rootView, id);
      if (tipsAdWidget == null) {
        break missingId;
      }

      id = R.id.view_chest;
      ChestView viewChest = ViewBindings.findChildViewById(rootView, id);
      if (viewChest == null) {
        break missingId;
      }

      id = R.id.view_landscape_gift;
      GiftView viewLandscapeGift = ViewBindings.findChildViewById(rootView, id);
      if (viewLandscapeGift == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast needs the inflated root to be a
      // RelativeLayout, otherwise ClassCastException is thrown.
      return new ViewPlayerInfoWidgetBinding((RelativeLayout) rootView, flPlayerInfoGuessContainer,
          giftLayout, playerBottomWidget, playerFollowWidget, playerLeftButton, playerLockWidget,
          playerPingfenWidget, playerRightButton, playerRightWidget, playerTopWidget, tipsAdWidget,
          viewChest, viewLandscapeGift);
    }
    // Converts the ID left by the break into its package:type/entry resource name so the failure
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
