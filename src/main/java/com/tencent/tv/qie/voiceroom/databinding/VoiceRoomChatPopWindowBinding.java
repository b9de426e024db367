/*
 * Binds the chat pop-window layout, a ConstraintLayout holding an ImageView and a TextView, to
 * typed fields. inflate creates the view tree and delegates to bind. bind must find both children
 * before it constructs the binding, and otherwise reports the missing id by name.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;

import binding.BindingErrors;

public final class VoiceRoomChatPopWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final TextView tvVoiceChatPopWindow;

  /**
   * Only bind calls this, and only with two views it has already found, so neither field is null.
   */
  private VoiceRoomChatPopWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull TextView tvVoiceChatPopWindow) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvVoiceChatPopWindow = tvVoiceChatPopWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceRoomChatPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceRoomChatPopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below keeps the parent's layout params while bind still gets the
    // layout root itself. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.voice_room_chat_pop_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceRoomChatPopWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // iv_triangle is checked before tv_voice_chat_pop_window, so when both are absent the
      // triangle's id is the one reported.
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tv_voice_chat_pop_window;
      TextView tvVoiceChatPopWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceChatPopWindow == null) {
        break missingId;
      }

      // bind accepts only a ConstraintLayout root; any other type throws ClassCastException here.
      return new VoiceRoomChatPopWindowBinding((ConstraintLayout) rootView, ivTriangle,
          tvVoiceChatPopWindow);
    }
    // The id left in the variable is the one whose lookup failed, and it is resolved to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
