/*
 * Gives typed access to the dialog_voice_room_notice_modify layout: a ConstraintLayout root
 * holding two TextView buttons, an EditText and a title TextView. inflate builds the view tree and
 * passes it to bind, which finds each view by ID in a fixed order. When every lookup succeeds,
 * bind returns a new binding. When one fails, bind stops at that view and passes its resource name
 * to BindingErrors.
 */
package com.tencent.tv.qie.voiceroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.voiceroom.R;


import util.BindingErrors;

public final class DialogVoiceRoomNoticeModifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogVoiceRoomNoticeModifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull EditText tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomNoticeModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceRoomNoticeModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params even though attachment is false;
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_room_notice_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceRoomNoticeModifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancel, btn_save, tv_content, tv_title, and the first null
    // breaks out. If both btn_save and tv_title are absent, only btn_save is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tv_content;
      EditText tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // ConstraintLayout.
      return new DialogVoiceRoomNoticeModifyBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          tvContent, tvTitle);
    }
    // id still holds the ID that failed, since each step assigns it before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.missingView("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
