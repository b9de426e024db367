/*
 * Binds the views of the fragment_portrait_chat layout to typed fields, so callers can reach them
 * without their own findViewById calls. A binding comes either from inflate, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a root that is already
 * inflated. bind looks up each required child by id in a fixed order and stops at the first one it
 * cannot find, turning that id into a resource name for the error report. Only when every lookup
 * succeeds does it call the private constructor, which copies the root and all the views into
 * final fields. The object holds no other state and does no work after construction.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.act2021.SpringTaskWidget;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.act2021.activity520.LoveMomentView;
import com.tencent.tv.qie.live.recorder.portrait.PortraitAnchorPkWidget;
import com.tencent.tv.qie.motorcade.view.MotorcadeRoomEntranceFloatView;
import com.tencent.tv.qie.motorcade.view.MotorcadeSummonSuccessAnimView;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.qiedanmu.view.GiftView;
import com.tencent.tv.qie.redpacket.widget.RoomRedPacketView;
import com.tencent.tv.qie.room.common.view.BottomWidgetList;
import com.tencent.tv.qie.room.common.view.ChestView;
import com.tencent.tv.qie.room.common.view.NobleWelcomeList;
import com.tencent.tv.qie.room.common.view.RoomFloadAdView;
import com.tencent.tv.qie.room.lottery.LotteryButtonWidget;
import com.tencent.tv.qie.room.normal.view.NewGetEggView;
import com.tencent.tv.qie.room.portrait.view.PortraitFaceEditeWidget;
import com.tencent.tv.qie.room.portrait.view.PortraitLiveTopWidget;

import errors.BindingErrors;

/**
 * An instance exists only after bind has found every required view, so each public field refers to
 * a view inside the same inflated tree, and none is null.
 */
public final class FragmentPortraitChatBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts it to RelativeLayout, so a root of any
   * other type fails at that cast with ClassCastException before a binding exists.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PortraitAnchorPkWidget anchorPkWidget;

  @NonNull
  public final BottomWidgetList bottomWidgetList;

  @NonNull
  public final AppCompatImageView btnGame;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final DanmukuListView chatList;

  @NonNull
  public final LinearLayout chatListLl;

  @NonNull
  public final LinearLayout chatLl;

  @NonNull
  public final RelativeLayout controlWidget;

  @NonNull
  public final NewGetEggView eggView;

  @NonNull
  public final ExplodeLightView explodeLightView;

  @NonNull
  public final PortraitFaceEditeWidget faceEditWidget;

  @NonNull
  public final TextView fancardEntry;

  @NonNull
  public final FrameLayout flGift;

  @NonNull
  public final FrameLayout flRedPacketInfoEntrancePortrait;

  @NonNull
  public final FrameLayout flVoiceRoomContainer;

  @NonNull
  public final ImageView ivDanmu;

  @NonNull
  public final LinearLayout llChatTop;

  @NonNull
  public final LoveMomentView loveMomentView;

  @NonNull
  public final TextView newMsgTv;

  @NonNull
  public final NobleWelcomeList nobleWelcome;

  @NonNull
  public final FrameLayout placeHolerLayout;

  @NonNull
  public final TextView portraitEdit;

  @NonNull
  public final LotteryButtonWidget rafHolder;

  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlBottomWidget;

  /**
   * This is the same object as rootView, not a child of it, because bind assigns it by casting the
   * root; this field and getRoot() therefore return the same view.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlVoiceRoomGiftAnimContainer;

  @NonNull
  public final RoomRedPacketView roomRedPacket;

  @NonNull
  public final SimpleDraweeView sdvRushHot;

  @NonNull
  public final SpringTaskWidget springTask;

  @NonNull
  public final PortraitLiveTopWidget topWidget;

  @NonNull
  public final ChestView viewChest;

  @NonNull
  public final RoomFloadAdView viewFloatAd;

  @NonNull
  public final GiftView viewGift;

  @NonNull
  public final MotorcadeSummonSuccessAnimView viewMotorcadeAnim;

  @NonNull
  public final MotorcadeRoomEntranceFloatView viewMotorcadeEntrance;

  /**
   * The constructor is private so that bind is the only way in, and it does no checks of its own
   * because bind has already rejected every missing view. The argument order must match the call
   * in bind one for one: several neighbouring LinearLayout, FrameLayout and RelativeLayout
   * parameters share a type, so a swap would still compile.
   */
  private FragmentPortraitChatBinding(@NonNull RelativeLayout rootView,
      @NonNull PortraitAnchorPkWidget anchorPkWidget, @NonNull BottomWidgetList bottomWidgetList,
      @NonNull AppCompatImageView btnGame, @NonNull ImageView btnGift,
      @NonNull DanmukuListView chatList, @NonNull LinearLayout chatListLl,
      @NonNull LinearLayout chatLl, @NonNull RelativeLayout controlWidget,
      @NonNull NewGetEggView eggView, @NonNull ExplodeLightView explodeLightView,
      @NonNull PortraitFaceEditeWidget faceEditWidget, @NonNull TextView fancardEntry,
      @NonNull FrameLayout flGift, @NonNull FrameLayout flRedPacketInfoEntrancePortrait,
      @NonNull FrameLayout flVoiceRoomContainer, @NonNull ImageView ivDanmu,
      @NonNull LinearLayout llChatTop, @NonNull LoveMomentView loveMomentView,
      @NonNull TextView newMsgTv, @NonNull NobleWelcomeList nobleWelcome,
      @NonNull FrameLayout placeHolerLayout, @NonNull TextView portraitEdit,
      @NonNull LotteryButtonWidget rafHolder, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rlBottomWidget, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlVoiceRoomGiftAnimContainer,
      @NonNull RoomRedPacketView roomRedPacket, @NonNull SimpleDraweeView sdvRushHot,
      @NonNull SpringTaskWidget springTask, @NonNull PortraitLiveTopWidget topWidget,
      @NonNull ChestView viewChest, @NonNull RoomFloadAdView viewFloatAd,
      @NonNull GiftView viewGift, @NonNull MotorcadeSummonSuccessAnimView viewMotorcadeAnim,
      @NonNull MotorcadeRoomEntranceFloatView viewMotorcadeEntrance) {
    this.rootView = rootView;
    this.anchorPkWidget = anchorPkWidget;
    this.bottomWidgetList = bottomWidgetList;
    this.btnGame = btnGame;
    this.btnGift = btnGift;
    this.chatList = chatList;
    this.chatListLl = chatListLl;
    this.chatLl = chatLl;
    this.controlWidget = controlWidget;
    this.eggView = eggView;
    this.explodeLightView = explodeLightView;
    this.faceEditWidget = faceEditWidget;
    this.fancardEntry = fancardEntry;
    this.flGift = flGift;
    this.flRedPacketInfoEntrancePortrait = flRedPacketInfoEntrancePortrait;
    this.flVoiceRoomContainer = flVoiceRoomContainer;
    this.ivDanmu = ivDanmu;
    this.llChatTop = llChatTop;
    this.loveMomentView = loveMomentView;
    this.newMsgTv = newMsgTv;
    this.nobleWelcome = nobleWelcome;
    this.placeHolerLayout = placeHolerLayout;
    this.portraitEdit = portraitEdit;
    this.rafHolder = rafHolder;
    this.rlBottom = rlBottom;
    this.rlBottomWidget = rlBottomWidget;
    this.rlContainer = rlContainer;
    this.rlVoiceRoomGiftAnimContainer = rlVoiceRoomGiftAnimContainer;
    this.roomRedPacket = roomRedPacket;
    this.sdvRushHot = sdvRushHot;
    this.springTask = springTask;
    this.topWidget = topWidget;
    this.viewChest = viewChest;
    this.viewFloatAd = viewFloatAd;
    this.viewGift = viewGift;
    this.viewMotorcadeAnim = viewMotorcadeAnim;
    this.viewMotorcadeEntrance = viewMotorcadeEntrance;
  }

  /**
   * Satisfies ViewBinding with the narrower RelativeLayout type, so callers get the root's layout
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the root gets no layout params
   * derived from a parent and is left detached for the caller to add.
   */
  @NonNull
  public static FragmentPortraitChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when a parent is given. The parent only supplies
    // layout params for the root, and adding the root is left to the attachToParent branch below,
    // so that bind receives the layout's own root rather than the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_portrait_chat, parent, false);
    // Attachment happens before bind, so if bind then reports a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind stops at the first absent id, so it reports only one id per call even when several views
   * are missing. Children are found with ViewBindings.findChildViewById, which searches below the
   * root but does not match the root itself.
   */
  @NonNull
  public static FragmentPortraitChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block stands in for a chain of nested ifs: any break jumps past the constructor
    // call to the error report, with id still holding the lookup that failed. For example, if
    // btn_game is absent, the first two lookups succeed, id is set to R.id.btn_game, the null
    // check breaks out, and the message names that id.
    missingId: {
      id = R.id.anchor_pk_widget;
      // findChildViewById is generic, so its result is assigned to the declared view type without
      // a written cast. A view with this id but a different class would fail with
      // ClassCastException at this assignment.
      PortraitAnchorPkWidget anchorPkWidget = ViewBindings.findChildViewById(rootView, id);
      if (anchorPkWidget == null) {
        break missingId;
      }

      id = R.id.bottom_widget_list;
      BottomWidgetList bottomWidgetList = ViewBindings.findChildViewById(rootView, id);
      if (bottomWidgetList == null) {
        break missingId;
      }

      id = R.id.btn_game;
      AppCompatImageView btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.chat_list;
      DanmukuListView chatList = ViewBindings.findChildViewById(rootView, id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.chat_list_ll;
      LinearLayout chatListLl = ViewBindings.findChildViewById(rootView, id);
      if (chatListLl == null) {
        break missingId;
      }

      id = R.id.chat_ll;
      LinearLayout chatLl = ViewBindings.findChildViewById(rootView, id);
      if (chatLl == null) {
        break missingId;
      }

      id = R.id.control_widget;
      RelativeLayout controlWidget = ViewBindings.findChildViewById(rootView, id);
      if (controlWidget == null) {
        break missingId;
      }

      id = R.id.egg_view;
      NewGetEggView eggView = ViewBindings.findChildViewById(rootView, id);
      if (eggView == null) {
        break missingId;
      }

      id = R.id.explode_light_view;
      ExplodeLightView explodeLightView = ViewBindings.findChildViewById(rootView, id);
      if (explodeLightView == null) {
        break missingId;
      }

      id = R.id.face_edit_widget;
      PortraitFaceEditeWidget faceEditWidget = ViewBindings.findChildViewById(rootView, id);
      if (faceEditWidget == null) {
        break missingId;
      }

      id = R.id.fancard_entry;
      TextView fancardEntry = ViewBindings.findChildViewById(rootView, id);
      if (fancardEntry == null) {
        break missingId;
      }

      id = R.id.fl_gift;
      FrameLayout flGift = ViewBindings.findChildViewById(rootView, id);
      if (flGift == null) {
        break missingId;
      }

      id = R.id.fl_red_packet_info_entrance_portrait;
      FrameLayout flRedPacketInfoEntrancePortrait = ViewBindings.findChildViewById(rootView, id);
      if (flRedPacketInfoEntrancePortrait == null) {
        break missingId;
      }

      id = R.id.fl_voice_room_container;
      FrameLayout flVoiceRoomContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceRoomContainer == null) {
        break missingId;
      }

      id = R.id.iv_danmu;
      ImageView ivDanmu = ViewBindings.findChildViewById(rootView, id);
      if (ivDanmu == null) {
        break missingId;
      }

      id = R.id.ll_chat_top;
      LinearLayout llChatTop = ViewBindings.findChildViewById(rootView, id);
      if (llChatTop == null) {
        break missingId;
      }

      id = R.id.love_moment_view;
      LoveMomentView loveMomentView = ViewBindings.findChildViewById(rootView, id);
      if (loveMomentView == null) {
        break missingId;
      }

      id = R.id.new_msg_tv;
      TextView newMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (newMsgTv == null) {
        break missingId;
      }

      id = R.id.noble_welcome;
      NobleWelcomeList nobleWelcome = ViewBindings.findChildViewById(rootView, id);
      if (nobleWelcome == null) {
        break missingId;
      }

      id = R.id.place_holer_layout;
      FrameLayout placeHolerLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeHolerLayout == null) {
        break missingId;
      }

      id = R.id.portrait_edit;
      TextView portraitEdit = ViewBindings.findChildViewById(rootView, id);
      if (portraitEdit == null) {
        break missingId;
      }

      id = R.id.raf_holder;
      LotteryButtonWidget rafHolder = ViewBindings.findChildViewById(rootView, id);
      if (rafHolder == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_bottom_widget;
      RelativeLayout rlBottomWidget = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomWidget == null) {
        break missingId;
      }

      // rlContainer is taken by casting the root instead of by lookup, because findChildViewById
      // only searches the root's descendants. Since it is the root, it cannot be missing, so no id
      // is recorded and no null check follows.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_voice_room_gift_anim_container;
      RelativeLayout rlVoiceRoomGiftAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceRoomGiftAnimContainer == null) {
        break missingId;
      }

      id = R.id.room_red_packet;
      RoomRedPacketView roomRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (roomRedPacket == null) {
        break missingId;
      }

      id = R.id.sdv_rush_hot;
      SimpleDraweeView sdvRushHot = ViewBindings.findChildViewById(rootView, id);
      if (sdvRushHot == null) {
        break missingId;
      }

      id = R.id.spring_task;
      SpringTaskWidget springTask = ViewBindings.findChildViewById(rootView, id);
      if (springTask == null) {
        break missingId;
      }

      id = R.id.top_widget;
      PortraitLiveTopWidget topWidget = ViewBindings.findChildViewById(rootView, id);
      if (topWidget == null) {
        break missingId;
      }

      id = R.id.view_chest;
      ChestView viewChest = ViewBindings.findChildViewById(rootView, id);
      if (viewChest == null) {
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
      MotorcadeSummonSuccessAnimView viewMotorcadeAnim = ViewBindings.findChildViewById(rootView, id);
      if (viewMotorcadeAnim == null) {
        break missingId;
      }

      id = R.id.view_motorcade_entrance;
      MotorcadeRoomEntranceFloatView viewMotorcadeEntrance = ViewBindings.findChildViewById(rootView, id);
      if (viewMotorcadeEntrance == null) {
        break missingId;
      }

      // Reached only when all 35 lookups have returned views. The root is cast again here for the
      // rootView field, which is the same object already stored as rlContainer.
      return new FragmentPortraitChatBinding((RelativeLayout) rootView, anchorPkWidget,
          bottomWidgetList, btnGame, btnGift, chatList, chatListLl, chatLl, controlWidget, eggView,
          explodeLightView, faceEditWidget, fancardEntry, flGift, flRedPacketInfoEntrancePortrait,
          flVoiceRoomContainer, ivDanmu, llChatTop, loveMomentView, newMsgTv, nobleWelcome,
          placeHolerLayout, portraitEdit, rafHolder, rlBottom, rlBottomWidget, rlContainer,
          rlVoiceRoomGiftAnimContainer, roomRedPacket, sdvRushHot, springTask, topWidget, viewChest,
          viewFloatAd, viewGift, viewMotorcadeAnim, viewMotorcadeEntrance);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing btn_game gives a
    // message ending in "<package>:id/btn_game" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The report is handed to BindingErrors. The return null below is reached only if that call
    // returns normally.
    BindingErrors.throwNullPointer("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
