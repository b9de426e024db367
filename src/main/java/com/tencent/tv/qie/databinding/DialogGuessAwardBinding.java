/*
 * Wraps the views of the dialog_guess_award layout in final fields: a LinearLayout root holding a
 * content text, a title text, a get-award text and a cancel image. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order, then either builds the binding or reports
 * the first id it could not find.
 */
package com.tencent.tv.qie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tencent.tv.qie.R;

import util.BindingErrors;

public final class DialogGuessAwardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView getAward;

  @NonNull
  public final ImageView getGuessAwardCancle;

  private DialogGuessAwardBinding(@NonNull LinearLayout rootView, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull TextView getAward,
      @NonNull ImageView getGuessAwardCancle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.getAward = getAward;
    this.getGuessAwardCancle = getGuessAwardCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuessAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuessAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params. Attaching
    // happens separately below, so bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.dialog_guess_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuessAwardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found. For example, if dialog_title is absent, the report names dialog_title and
    // get_award is never searched.
    int id;
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.get_award;
      TextView getAward = ViewBindings.findChildViewById(rootView, id);
      if (getAward == null) {
        break missingId;
      }

      id = R.id.get_guess_award_cancle;
      ImageView getGuessAwardCancle = ViewBindings.findChildViewById(rootView, id);
      if (getGuessAwardCancle == null) {
        break missingId;
      }

      // All four children were found. The cast throws ClassCastException if the view passed to
      // bind is not a LinearLayout.
      return new DialogGuessAwardBinding((LinearLayout) rootView, dialogContent, dialogTitle,
          getAward, getGuessAwardCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    BindingErrors.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
