/*
 * Binds the voice room chat widget layout to typed fields. The layout is a ConstraintLayout
 * holding a RecyclerView for guests and a VoiceRoomChatItemView for the main slot. inflate builds
 * the tree and passes it to bind. bind finds both children before constructing the binding and
 * otherwise reports the first missing id.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.qie.voiceroom.view.VoiceRoomChatItemView;
import com.tencent.tv.qie.voiceroom.R;

import binding.BindingErrors;

public final class WidgetVoiceRoomChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGuest;

  /**
   * Typed as the custom VoiceRoomChatItemView, so view_main in the layout must be that class or a
   * subclass for bind's typed lookup to succeed.
   */
  @NonNull
  public final VoiceRoomChatItemView viewMain;

  private WidgetVoiceRoomChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGuest, @NonNull VoiceRoomChatItemView viewMain) {
    this.rootView = rootView;
    this.rvGuest = rvGuest;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetVoiceRoomChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetVoiceRoomChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens through addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_voice_room_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetVoiceRoomChatBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // rv_guest is checked first, so when both children are missing the message names rv_guest.
      id = R.id.rv_guest;
      RecyclerView rvGuest = ViewBindings.findChildViewById(rootView, id);
      if (rvGuest == null) {
        break missingId;
      }

      id = R.id.view_main;
      VoiceRoomChatItemView viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException here.
      return new WidgetVoiceRoomChatBinding((ConstraintLayout) rootView, rvGuest, viewMain);
    }
    // Resolves whichever id failed into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingRequiredView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
