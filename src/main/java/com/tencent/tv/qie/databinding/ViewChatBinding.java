/*
 * Binds the view_chat layout: a TintRelativeLayout root holding the chat list, the bottom widget
 * list, face input, gift and broadcast areas, ad and lottery holders, and several animation and
 * float views. inflate builds the tree and delegates to bind. bind resolves twenty children by id,
 * one after another, and wraps them with the root in one holder of final fields. The root is
 * stored twice, as rootView and as viewChatLayout. A missing child makes bind report that id
 * instead of building the object.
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

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.battle.TeamPkView;
import com.tencent.tv.qie.motorcade.view.MotorcadeRoomEntranceFloatView;
import com.tencent.tv.qie.motorcade.view.MotorcadeSummonSuccessAnimView;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.room.common.faceinput.FaceEditWidget;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.NobleWelcomeList;
import com.tencent.tv.qie.room.common.view.RoomFloadAdView;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;
import com.tencent.tv.qie.room.normal.widget.BannerAdWidget;

import errors.BindingErrors;

public final class ViewChatBinding implements ViewBinding {
  /**
   * Kept private. getRoot exposes it as TintRelativeLayout, and viewChatLayout holds the same
   * reference.
   */
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final BannerAdWidget bannerAd;

  @NonNull
  public final BottomWidgetList chatBottomList;

  @NonNull
  public final DanmukuListView chatList;

  @NonNull
  public final ExplodeLightView explodeLightView;

  @NonNull
  public final FaceEditWidget faceEditWidget;

  @NonNull
  public final FrameLayout flChestAndEgg;

  @NonNull
  public final FrameLayout flFloatAdAndLottery;

  @NonNull
  public final FrameLayout flRedPacketInfoEntrance;

  @NonNull
  public final RelativeLayout floatContent;

  @NonNull
  public final FrameLayout giftBroadcast;

  @NonNull
  public final LoveMomentView loveMomentView;

  @NonNull
  public final NobleWelcomeList nobleWelcome;

  @NonNull
  public final LotteryButtonWidget rafHolder;

  @NonNull
  public final FrameLayout recommendSchemeHolder;

  /**
   * Not a child lookup: bind fills this field with rootView itself.
   */
  @NonNull
  public final TintRelativeLayout viewChatLayout;

  @NonNull
  public final ChestView viewChestBow;

  @NonNull
  public final RoomFloadAdView viewFloatAd;

  @NonNull
  public final GiftView viewGift;

  @NonNull
  public final MotorcadeSummonSuccessAnimView viewMotorcadeAnim;

  @NonNull
  public final MotorcadeRoomEntranceFloatView viewMotorcadeEntrance;

  @NonNull
  public final TeamPkView viewTeamPk;

  /**
   * Parameters are positional and several share a type. flChestAndEgg, flFloatAdAndLottery,
   * flRedPacketInfoEntrance, giftBroadcast and recommendSchemeHolder are all FrameLayout, so a
   * reordering in bind would compile yet bind the wrong views. Keep the call in bind in this exact
   * order.
   */
  private ViewChatBinding(@NonNull TintRelativeLayout rootView, @NonNull BannerAdWidget bannerAd,
      @NonNull BottomWidgetList chatBottomList, @NonNull DanmukuListView chatList,
      @NonNull ExplodeLightView explodeLightView, @NonNull FaceEditWidget faceEditWidget,
      @NonNull FrameLayout flChestAndEgg, @NonNull FrameLayout flFloatAdAndLottery,
      @NonNull FrameLayout flRedPacketInfoEntrance, @NonNull RelativeLayout floatContent,
      @NonNull FrameLayout giftBroadcast, @NonNull LoveMomentView loveMomentView,
      @NonNull NobleWelcomeList nobleWelcome, @NonNull LotteryButtonWidget rafHolder,
      @NonNull FrameLayout recommendSchemeHolder, @NonNull TintRelativeLayout viewChatLayout,
      @NonNull ChestView viewChestBow, @NonNull RoomFloadAdView viewFloatAd, @NonNull GiftView viewGift,
      @NonNull MotorcadeSummonSuccessAnimView viewMotorcadeAnim,
      @NonNull MotorcadeRoomEntranceFloatView viewMotorcadeEntrance, @NonNull TeamPkView viewTeamPk) {
    // Every field is final and assigned once, so a binding always points at the tree it was built
    // from. Binding a new tree needs a new call to bind.
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.chatBottomList = chatBottomList;
    this.chatList = chatList;
    this.explodeLightView = explodeLightView;
    this.faceEditWidget = faceEditWidget;
    this.flChestAndEgg = flChestAndEgg;
    this.flFloatAdAndLottery = flFloatAdAndLottery;
    this.flRedPacketInfoEntrance = flRedPacketInfoEntrance;
    this.floatContent = floatContent;
    this.giftBroadcast = giftBroadcast;
    this.loveMomentView = loveMomentView;
    this.nobleWelcome = nobleWelcome;
    this.rafHolder = rafHolder;
    this.recommendSchemeHolder = recommendSchemeHolder;
    this.viewChatLayout = viewChatLayout;
    this.viewChestBow = viewChestBow;
    this.viewFloatAd = viewFloatAd;
    this.viewGift = viewGift;
    this.viewMotorcadeAnim = viewMotorcadeAnim;
    this.viewMotorcadeEntrance = viewMotorcadeEntrance;
    this.viewTeamPk = viewTeamPk;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has nothing to build the root's LayoutParams from. Prefer the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent, when given, only supplies LayoutParams.
    // addView attaches the view afterwards if requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    missingId: {
      // Lookups run in the order written and id is reassigned before each one, so the report names
      // only the first missing view. For example, if both gift_broadcast and view_gift are absent,
      // the break at gift_broadcast leaves id at that value and view_gift is never checked.
      id = R.id.bannerAd;
      // findChildViewById searches the children of rootView for the id and yields null when none
      // matches. Each null check below relies on that.
      BannerAdWidget bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.chat_bottom_list;
      BottomWidgetList chatBottomList = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomList == null) {
        break missingId;
      }

      id = R.id.chat_list;
      DanmukuListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.explode_light_view;
      ExplodeLightView explodeLightView = ViewBindings.findChildViewById(rootView, id);
      if (explodeLightView == null) {
        break missingId;
      }

      id = R.id.face_edit_widget;
      FaceEditWidget faceEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (faceEditWidget == null) {
        break missingId;
      }

      id = R.id.fl_chest_and_egg;
      FrameLayout flChestAndEgg = ViewBindings.findChildViewById(rootView, id);
      if (flChestAndEgg == null) {
        break missingId;
      }

      id = R.id.fl_float_ad_and_lottery;
      FrameLayout flFloatAdAndLottery = ViewBindings.findChildViewById(rootView, id);
      if (flFloatAdAndLottery == null) {
        break missingId;
      }

      id = R.id.fl_red_packet_info_entrance;
      FrameLayout flRedPacketInfoEntrance = ViewBindings.findChildViewById(rootView, id);
      if (flRedPacketInfoEntrance == null) {
        break missingId;
      }

      id = R.id.float_content;
      RelativeLayout floatContent = ViewBindings.findChildViewById(rootView, id);
      if (floatContent == null) {
        break missingId;
      }

      id = R.id.gift_broadcast;
      FrameLayout giftBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (giftBroadcast == null) {
        break missingId;
      }

      id = R.id.love_moment_view;
      LoveMomentView loveMomentView = ViewBindings.findChildViewById(rootView, id);
      if (loveMomentView == null) {
        break missingId;
      }

      id = R.id.noble_welcome;
      NobleWelcomeList nobleWelcome = ViewBindings.findChildViewById(rootView, id);
      if (nobleWelcome == null) {
        break missingId;
      }

      id = R.id.raf_holder;
      LotteryButtonWidget rafHolder = ViewBindings.findChildViewById(rootView, id);
      if (rafHolder == null) {
        break missingId;
      }

      id = R.id.recommend_scheme_holder;
      FrameLayout recommendSchemeHolder = ViewBindings.findChildViewById(rootView, id);
      if (recommendSchemeHolder == null) {
        break missingId;
      }

      // The root is reused for viewChatLayout without a lookup, so id stays at
      // R.id.recommend_scheme_holder. The cast throws ClassCastException if the root is not a
      // TintRelativeLayout.
      TintRelativeLayout viewChatLayout = (TintRelativeLayout) rootView;

      id = R.id.view_chest_bow;
      ChestView viewChestBow = ViewBindings.findChildViewById(rootView, id);
      if (viewChestBow == null) {
        break missingId;
      }

      id = R.id.view_float_ad;
      RoomFloadAdView viewFloatAd = ViewBindings.findChildViewById(rootView, id);
      if (viewFloatAd == null) {
        break missingId;
      }

      id = R.id.view_gift;
      GiftView viewGift = ViewBindings.findChildViewById(rootView, id);
      if (viewGift == null) {
        break missingId;
      }

      id = R.id.view_motorcade_anim;
      MotorcadeSummonSuccessAnimView viewMotorcadeAnim = ViewBindings.findChildViewById(rootView,
          id);
      if (viewMotorcadeAnim == null) {
        break missingId;
      }

      id = R.id.view_motorcade_entrance;
      MotorcadeRoomEntranceFloatView viewMotorcadeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewMotorcadeEntrance == null) {
        break missingId;
      }

      id = R.id.view_team_pk;
      TeamPkView viewTeamPk = ViewBindings.findChildViewById(rootView, id);
      // This is the last required child. Passing this check means all twenty lookups succeeded and
      // only the construction remains.
      if (viewTeamPk == null) {
        break missingId;
      }

      // The argument order mirrors the constructor. rootView and viewChatLayout are the same
      // object.
      return new ViewChatBinding((TintRelativeLayout) rootView, bannerAd, chatBottomList, chatList,
          explodeLightView, faceEditWidget, flChestAndEgg, flFloatAdAndLottery,
          flRedPacketInfoEntrance, floatContent, giftBroadcast, loveMomentView, nobleWelcome,
          rafHolder, recommendSchemeHolder, viewChatLayout, viewChestBow, viewFloatAd, viewGift,
          viewMotorcadeAnim, viewMotorcadeEntrance, viewTeamPk);
    }
    // getResourceName turns the int id into its full resource name, in the form
    // package:type/entry, so the report names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.reportMissing("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
