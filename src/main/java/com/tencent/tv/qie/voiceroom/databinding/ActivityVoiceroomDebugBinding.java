/*
 * Binds the four buttons of the activity_voiceroom_debug layout, under a LinearLayout root, to
 * typed fields. Both inflate overloads inflate the layout and hand the resulting root to bind.
 * bind looks up each button by ID and builds the binding only when all four are found; otherwise
 * it reports the first missing ID through BindingErrors. The constructor is private, so bind is
 * the only place an instance is made.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;


import util.BindingErrors;

/**
 * 调试
 */
public final class ActivityVoiceroomDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnLockSeat;

  @NonNull
  public final AppCompatButton btnPlay;

  @NonNull
  public final AppCompatButton btnRoomOperation;

  @NonNull
  public final AppCompatButton btnVoiceChat;

  private ActivityVoiceroomDebugBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnLockSeat, @NonNull AppCompatButton btnPlay,
      @NonNull AppCompatButton btnRoomOperation, @NonNull AppCompatButton btnVoiceChat) {
    this.rootView = rootView;
    this.btnLockSeat = btnLockSeat;
    this.btnPlay = btnPlay;
    this.btnRoomOperation = btnRoomOperation;
    this.btnVoiceChat = btnVoiceChat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceroomDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's own layout attributes get no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceroomDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params; attaching is done by hand below. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_voiceroom_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceroomDebugBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // button not found, and the later IDs are never checked.
    missingId: {
      id = R.id.btn_lock_seat;
      AppCompatButton btnLockSeat = ViewBindings.findChildViewById(rootView, id);
      if (btnLockSeat == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_room_operation;
      AppCompatButton btnRoomOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnRoomOperation == null) {
        break missingId;
      }

      id = R.id.btn_voice_chat;
      AppCompatButton btnVoiceChat = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceChat == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other view type here throws
      // ClassCastException.
      return new ActivityVoiceroomDebugBinding((LinearLayout) rootView, btnLockSeat, btnPlay,
          btnRoomOperation, btnVoiceChat);
    }
    // Turns the numeric ID into its resource name for the message; a missing btn_play, for
    // example, yields a name of the form package:id/btn_play.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
