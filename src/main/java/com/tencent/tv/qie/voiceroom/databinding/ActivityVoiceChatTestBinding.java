/*
 * Turns the activity_voice_chat_test layout into typed view references: inflate builds the view
 * tree and passes its root to bind, which resolves every required child by ID before calling the
 * private constructor. The finished object holds the ConstraintLayout root for getRoot plus final
 * fields for the ten children, so callers reach them without repeated findViewById calls. A
 * missing child is reported through BindingErrors instead of producing a partly filled binding.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.voiceroom.view.VoiceRoomChatWidget;
import com.tencent.tv.qie.voiceroom.R;

import errors.BindingErrors;

/**
 * Objects exist only through bind, so each public view field is set to a found view by the time a
 * caller sees it.
 */
public final class ActivityVoiceChatTestBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns ConstraintLayout rather than the plain View
   * the ViewBinding interface declares.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGuestChat;

  @NonNull
  public final Button btnGuestDice;

  @NonNull
  public final Button btnLight;

  @NonNull
  public final Button btnMarquee;

  @NonNull
  public final Button btnSendGiftAll;

  @NonNull
  public final Button btnSendGiftMain;

  /**
   * Declared as a TextView, so calls on it are limited to TextView methods unless cast.
   */
  @NonNull
  public final TextView btnSendGiftPosition;

  @NonNull
  public final EditText etGuestWords;

  /**
   * bind assigns the lookup result to this type, so the layout element with this ID must be a
   * VoiceRoomChatWidget or a ClassCastException follows.
   */
  @NonNull
  public final VoiceRoomChatWidget flVoiceChatContainer;

  @NonNull
  public final LinearLayout llSendGiftParent;

  /**
   * Only stores views that bind has already found and checked; it does no lookups itself.
   */
  private ActivityVoiceChatTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnGuestChat, @NonNull Button btnGuestDice, @NonNull Button btnLight,
      @NonNull Button btnMarquee, @NonNull Button btnSendGiftAll, @NonNull Button btnSendGiftMain,
      @NonNull TextView btnSendGiftPosition, @NonNull EditText etGuestWords,
      @NonNull VoiceRoomChatWidget flVoiceChatContainer,
      @NonNull LinearLayout llSendGiftParent) {
    this.rootView = rootView;
    this.btnGuestChat = btnGuestChat;
    this.btnGuestDice = btnGuestDice;
    this.btnLight = btnLight;
    this.btnMarquee = btnMarquee;
    this.btnSendGiftAll = btnSendGiftAll;
    this.btnSendGiftMain = btnSendGiftMain;
    this.btnSendGiftPosition = btnSendGiftPosition;
    this.etGuestWords = etGuestWords;
    this.flVoiceChatContainer = flVoiceChatContainer;
    this.llSendGiftParent = llSendGiftParent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceChatTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceChatTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent
    // instead of the layout root, which bind needs.
    View root = inflater.inflate(R.layout.activity_voice_chat_test, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceChatTestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block while id still holds the missing ID; reaching the
    // return inside means all ten children were found.
    missingId: {
      id = R.id.btn_guest_chat;
      Button btnGuestChat = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestChat == null) {
        break missingId;
      }

      id = R.id.btn_guest_dice;
      Button btnGuestDice = ViewBindings.findChildViewById(rootView, id);
      if (btnGuestDice == null) {
        break missingId;
      }

      id = R.id.btn_light;
      Button btnLight = ViewBindings.findChildViewById(rootView, id);
      if (btnLight == null) {
        break missingId;
      }

      id = R.id.btn_marquee;
      Button btnMarquee = ViewBindings.findChildViewById(rootView, id);
      if (btnMarquee == null) {
        break missingId;
      }

      id = R.id.btn_send_gift_all;
      Button btnSendGiftAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGiftAll == null) {
        break missingId;
      }

      id = R.id.btn_send_gift_main;
      Button btnSendGiftMain = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGiftMain == null) {
        break missingId;
      }

      id = R.id.btn_send_gift_position;
      TextView btnSendGiftPosition = ViewBindings.findChildViewById(rootView, id);
      if (btnSendGiftPosition == null) {
        break missingId;
      }

      id = R.id.et_guest_words;
      EditText etGuestWords = ViewBindings.findChildViewById(rootView, id);
      if (etGuestWords == null) {
        break missingId;
      }

      id = R.id.fl_voice_chat_container;
      VoiceRoomChatWidget flVoiceChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceChatContainer == null) {
        break missingId;
      }

      id = R.id.ll_send_gift_parent;
      LinearLayout llSendGiftParent = ViewBindings.findChildViewById(rootView, id);
      if (llSendGiftParent == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityVoiceChatTestBinding((ConstraintLayout) rootView, btnGuestChat,
          btnGuestDice, btnLight, btnMarquee, btnSendGiftAll, btnSendGiftMain,
          btnSendGiftPosition, etGuestWords, flVoiceChatContainer, llSendGiftParent);
    }
    // getResourceName gives the full package:type/entry form, so a missing btn_light produces a
    // message ending in id/btn_light.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.raise("Missing required view with ID: ".concat(missingId));
    // Null comes back only if raise returns instead of throwing.
    return null;
  }
}
